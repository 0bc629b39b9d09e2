/*
 * Exposes CompanyFilter's own serializer as a named object by delegating every call to it.
 */
package app.meetings.filters

import com.pritara.android.screens.meetings.filters.FilterViewItem.CompanyFilter
import kotlinx.serialization.KSerializer

object CompanyFilterSerializer : KSerializer<CompanyFilter> by CompanyFilter.serializer()
