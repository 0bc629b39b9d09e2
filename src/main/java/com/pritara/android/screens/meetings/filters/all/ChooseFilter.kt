/*
 * Pairs a display title with a DashboardFilter as one FilterItem entry.
 */
package com.pritara.android.screens.meetings.filters.all

import com.pritara.android.domains.models.DashboardFilter

data class ChooseFilter(
    val title: String,
    val filter: DashboardFilter
) : FilterItem()
