/*
 * Turns a loaded pair of pinned views and dashboard filters into the tab list published on the
 * view model's uiState. Each emitted value is cast to LoadResult; on a Success whose data is a
 * Pair, the filters are stored in the view model's dataStore, and the active pinned views are
 * sorted and mapped to built-in or custom tabs. Each tab's filter groups are resolved through
 * viewModel.resolveRules. Those calls share the view model's invalidRules list, so it is cleared
 * before every group and copied after it. Whatever the load outcome, meeting screens get a leading
 * Continue Watching tab, and the state is then replaced with a Triple.
 */
package com.pritara.android.screens.meetings.pinned

import state.LoadResult
import state.LoadResult.Success
import com.pritara.android.domains.models.DashboardFilters
import com.pritara.android.domains.models.FilterGroup
import com.pritara.android.domains.models.PinnedView
import com.pritara.android.screens.entities.PritaraTab
import com.pritara.android.screens.enums.PritaraType
import com.pritara.android.screens.enums.TabType
import com.pritara.android.screens.meetings.details.scorecard.SortComparator
import kotlinx.coroutines.flow.FlowCollector

/**
 * isSynced is not inspected here; it is passed through unchanged as the third element of the
 * published state.
 */
internal class PinnedTabsCollector(
    private val viewModel: PinnedViewModel,
    private val pritaraType: PritaraType,
    private val isSynced: Boolean
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // A null value or any non-LoadResult value throws ClassCastException here, before any
        // state is touched.
        val r = value as LoadResult<*>
        val tabs = mutableListOf<PritaraTab>()
        val dataStore = viewModel.dataStore
        val invalidRules = viewModel.invalidRules
        // A non-Success result, or data that is not a Pair, leaves dataStore untouched and
        // publishes no pinned tabs, only the optional watching tab.
        if (r is Success<*>) {
            val data = r.data
            if (data is Pair<*, *>) {
                @Suppress("UNCHECKED_CAST")
                val pinnedViews = data.first as? List<PinnedView>
                @Suppress("UNCHECKED_CAST")
                dataStore.dashboardFilters = data.second as? List<DashboardFilters>
                // All groups' filters are merged into one flat list; a group whose filters are
                // null adds nothing to it.
                dataStore.filterRules = dataStore.dashboardFilters?.flatMap { it.filters ?: emptyList() }
                if (!pinnedViews.isNullOrEmpty()) {
                    pinnedViews.filter {
                        // Views with a null dashboardView fail this test too, so every view that
                        // reaches the mapping has a dashboardView.
                        it.dashboardView?.isActive == true
                    }.sortedWith(
                        SortComparator(7)
                    ).forEach { pinnedView ->
                        val dashboardView = pinnedView.dashboardView
                        // Trimming lets a name such as " My Calls " still match a built-in tab
                        // type.
                        val viewName = dashboardView?.name?.trim()
                        // Built-in views map to fixed tab types; anything else is a custom view
                        val viewType =
                            when (viewName) {
                                "My Calls",
                                "My Meetings",
                                    -> TabType.MY

                                "Team Calls",
                                "Team Meetings",
                                    -> TabType.TEAM

                                "All Calls",
                                "All Meetings",
                                    -> TabType.ALL

                                "Shared Calls",
                                "Shared Meetings",
                                    -> TabType.SHARED

                                else -> null
                            }
                        // A non-null viewName can only come from a non-null dashboardView, which
                        // is why the !! below cannot throw.
                        if (viewName != null && viewType != null) {
                            val filtersGroup =
                                dashboardView!!.filtersGroup?.map {
                                    // The list is cleared so that this group's removedRules holds
                                    // only what was collected while resolving this group's rules.
                                    invalidRules.clear()
                                    val rules = viewModel.resolveRules(viewModel, it.rules)
                                    FilterGroup(
                                        rules = rules,
                                        removedRules = ArrayList(invalidRules),
                                        groupUuid = it.groupUuid,
                                        groupName = it.groupName,
                                        groupOperator = it.groupOperator
                                    )
                                }?.toCollection(ArrayList())
                            // A null isDefault gives closeable = false and default = false, so
                            // such a tab is neither closeable nor default.
                            tabs.add(
                                PritaraTab(
                                    name = viewName,
                                    uuid = dashboardView.uuid,
                                    closeable = dashboardView.isDefault == false,
                                    queryUrl = dashboardView.query,
                                    default = dashboardView.isDefault == true,
                                    type = viewType,
                                    orderBy = dashboardView.orderBy,
                                    filtersGroup = filtersGroup,
                                )
                            )
                        } else {
                            // Custom tabs carry no queryUrl, and a null name becomes an empty
                            // string.
                            tabs.add(
                                PritaraTab(
                                    name = viewName.orEmpty(),
                                    uuid = dashboardView?.uuid,
                                    closeable = dashboardView?.isDefault == false,
                                    orderBy = dashboardView?.orderBy,
                                    default = dashboardView?.isDefault == true,
                                    type = TabType.CUSTOM,
                                    filtersGroup =
                                        dashboardView?.filtersGroup?.map { group ->
                                            invalidRules.clear()
                                            val rules = viewModel.resolveRules(viewModel, group.rules)
                                            FilterGroup(
                                                rules = rules,
                                                removedRules = ArrayList(invalidRules),
                                                groupUuid = group.groupUuid,
                                                groupName = group.groupName,
                                                groupOperator = group.groupOperator
                                            )
                                        }?.toCollection(ArrayList())
                                )
                            )
                        }
                    }
                }
            }
        }
        // Inserted at index 0 after the loop, so this tab comes first even when no pinned tabs
        // were built.
        if (pritaraType === PritaraType.MEETING) {
            tabs.add(
                0,
                PritaraTab(
                    name = "Continue Watching",
                    closeable = false,
                    queryUrl = "",
                    default = true,
                    type = TabType.WATCHING
                )
            )
        }
        // The whole state is replaced on every emission, pairing the current dateFilterActive with
        // the freshly built tabs.
        viewModel.uiState.value =
            Success(
                Triple(viewModel.dateFilterActive, tabs, isSynced)
            )
    }
}
