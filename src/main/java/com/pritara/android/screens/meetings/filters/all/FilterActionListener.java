/*
 * Callbacks for filter editing: picking or changing an item, choosing or clearing a whole filter,
 * and the values set by toggle, range and multi-select filters. FilterAdapter holds one of these
 * as its listener.
 */
package com.pritara.android.screens.meetings.filters.all;

import com.pritara.android.domains.models.DashboardFilter;

import java.util.List;

public interface FilterActionListener {
    void onFilterSelected(DashboardFilter dashboardFilter);

    void onFiltersCleared();

    void onItemChanged(FilterItem filterItem);

    void onItemSelected(Filter filter2);

    void onMultiSelectChanged(String str, String str2, List<String> list, String str3);

    void onRangeSelected(String str, String str2, String str3, String str4, String str5, boolean z);

    void onToggleChanged(String str, String str2, boolean z);
}
