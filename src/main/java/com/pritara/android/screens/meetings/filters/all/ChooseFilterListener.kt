/*
 * Reacts only to a filter being picked in ChooseFilterFragment. onFilterSelected posts a
 * FilterChosen event on the default EventBus carrying the fragment's rule, extra, filter and group
 * identifiers, its operator flag and the chosen filter, then closes the sheet. Every other
 * callback is left empty.
 */
package com.pritara.android.screens.meetings.filters.all

import com.pritara.android.domains.models.DashboardFilter
import com.pritara.android.screens.events.BusEvent
import org.greenrobot.eventbus.EventBus

class ChooseFilterListener(private val fragment: ChooseFilterFragment) : FilterActionListener {
    override fun onItemSelected(filterLevel1: Filter?) {
    }

    override fun onItemChanged(item: FilterItem) {
    }

    override fun onFilterSelected(filter: DashboardFilter) {
        EventBus.getDefault().post(
                BusEvent.FilterChosen(fragment.ruleUid, fragment.extraUuid, fragment.filterUuid, fragment.operator, fragment.groupUuid, filter))
        fragment.dismiss()
    }

    override fun onToggleChanged(field: String?, value: String?, changed: Boolean) {}

    override fun onFiltersCleared() {}

    override fun onRangeSelected(field: String?, operator: String?, fromDate: String?, toDate: String?, value: String?, startDate: Boolean) {
    }

    override fun onMultiSelectChanged(field: String?, operator: String?, values: List<String>?, value: String?) {
    }

}
