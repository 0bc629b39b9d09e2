/*
 * Exposes CallTypeFilter's own serializer as a named object by delegating every call to it.
 */
package app.meetings.filters

import com.pritara.android.screens.meetings.filters.FilterViewItem.CallTypeFilter
import kotlinx.serialization.KSerializer

object CallTypeFilterSerializer : KSerializer<CallTypeFilter> by CallTypeFilter.serializer()
