/*
 * Exposes DateRangeFilter's own serializer as a named object by delegating every call to it.
 */
package app.meetings.filters

import com.pritara.android.screens.meetings.filters.FilterViewItem.DateRangeFilter
import kotlinx.serialization.KSerializer

object DateRangeFilterSerializer : KSerializer<DateRangeFilter> by DateRangeFilter.serializer()
