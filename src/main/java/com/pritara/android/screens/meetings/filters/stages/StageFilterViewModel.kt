/*
 * Backs a stage filter screen. It fetches stages through the repository's stagesPipelines flow,
 * keeps every loaded page in stages, and rebuilds a flat list of pipeline headers and stage rows
 * that it publishes on uiState. pipelines issues a one-off request flagged true, and loadStages
 * issues paged requests flagged false. Each request is collected by a StageFilterCollector built
 * from this view model, the selected stage ids and 1 or 2. handleStagesResult turns a loaded
 * result into list state, reading pipelineNames for labels and keeping selectedFilters in step
 * with the selection.
 */
package com.pritara.android.screens.meetings.filters.stages

import com.pritara.android.screens.nextPage
import androidx.lifecycle.viewModelScope
import com.pritara.android.domains.models.StageFilters
import com.pritara.android.domains.models.Stages
import com.pritara.android.domains.models.StagesParams
import com.pritara.android.domains.repositories.Repository
import com.pritara.android.screens.base.StatefulViewModel
import com.pritara.android.screens.meetings.details.scorecard.SortComparator
import com.pritara.android.screens.meetings.filters.FilterViewItem
import com.pritara.android.data.DataStore
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import state.LoadResult
import state.LoadResult.Loading
import state.LoadResult.Success
import com.pritara.android.domains.repositories.stagesPipelines

class StageFilterViewModel(
    dataStore: DataStore,
    @JvmField
    val repository: Repository,
) : StatefulViewModel() {

    /**
     * Holds every stage loaded since the last refresh. Each page is appended, and after
     * construction only a refreshing loadStages call clears it.
     */
    val stages = ArrayList<Stages>()

    var hasMore = false

    @JvmField
    var page = 1

    @JvmField
    var crmProviderUuid: String = ""

    @JvmField
    val selectedFilters = ArrayList<FilterViewItem.StageFilter>()

    /**
     * Keyed by pipeline id. Each pair supplies both labels of a pipeline's header, and its Int
     * also goes into every stage row of that pipeline.
     */
    @JvmField
    val pipelineNames = LinkedHashMap<String, Pair<String, Int>>()

    private var loadJob: Job? = null

    init {
        stages.clear()
        selectedFilters.clear()
        pipelineNames.clear()
        // Without a user profile the provider uuid keeps its initial value, and every request is
        // built with that value.
        dataStore.userProfile?.let { crmProviderUuid = it.crmProviderUuid }
    }

    /**
     * Rebuilds the whole row list from all accumulated stages, not just the new page, so earlier
     * pages and selections stay visible after paging.
     */
    fun handleStagesResult(
        result: LoadResult<*>,
        selectedStages: List<String>?,
    ) {
        if (result is Success<*>) {
            val data = result.data as? StageFilters ?: return
            // hasMore is true exactly when the response carries a non-blank next link.
            hasMore = !data.next.isNullOrBlank()
            page = nextPage(page, data.next)
            data.results.orEmpty().let { results ->
                val stagesList = ArrayList<FilterViewItem>()
                if (results.isNotEmpty()) {
                    stages.addAll(results)
                }
                run {
                    // All loaded stages, grouped under a header per pipeline
                    stages.groupBy { it.pipelineId }.forEach {
                        val pipelineName = pipelineNames[it.key]

                        stagesList.add(
                            FilterViewItem.StageFilterHeader(
                                pipelineName?.second,
                                pipelineName?.first,
                                it.key,
                            ),
                        )

                        it.value.forEach { stage ->
                            val defaultProbability = stage.defaultProbability.let { probability ->
                                if (!probability.isNullOrBlank()) probability.toDouble().toInt() else 0
                            }

                            val stageType = when (defaultProbability) {
                                0 -> "Closed Lost"
                                100 -> "Closed"
                                else -> "Open"
                            }

                            // An explicit non-empty selectedStages list wins and matches on
                            // externalId alone. Otherwise a row stays selected only if an earlier
                            // filter matches its pipeline, externalId and uuid.
                            val isSelected = when {
                                !selectedStages.isNullOrEmpty() -> {
                                    selectedStages.contains<String?>(stage.externalId)
                                }

                                else -> (
                                    selectedFilters.find { filter ->
                                        filter.pipelineId == it.key &&
                                            filter.externalId == stage.externalId &&
                                            filter.uuid == stage.uuid
                                    } != null
                                    )
                            }

                            val stage = FilterViewItem.StageFilter(
                                pipelineName?.second,
                                stage.uuid,
                                stage.masterLabel ?: "",
                                "$stageType, $defaultProbability%",
                                it.key,
                                stage.externalId,
                                isSelected,
                            )
                            // Rows picked through selectedStages are recorded once per externalId,
                            // so a later call without selectedStages still finds them in
                            // selectedFilters.
                            if (!selectedStages.isNullOrEmpty() &&
                                selectedStages.contains(stage.externalId)
                            ) {
                                if (selectedFilters.find { filter ->
                                        filter.externalId == stage.externalId
                                    } == null
                                ) {
                                    selectedFilters.add(stage)
                                }
                            }
                            stagesList.add(stage)
                        }
                        // Sorting runs after each pipeline group on the list built so far, so
                        // headers and rows are placed by SortComparator(5).
                        if (stagesList.size > 1) {
                            stagesList.sortWith(SortComparator(5))
                        }
                    }
                    uiState.value = Success(stagesList)
                }
            }
        } else {
            // Any non-success result, such as Loading or a failure, is passed to uiState
            // unchanged.
            uiState.value = result
        }
    }

    fun pipelines(selectedStages: List<String>?) {
        viewModelScope.launch {
            // Pipelines are requested only while no names are known, so repeated calls after the
            // first load do nothing.
            if (pipelineNames.isEmpty()) {
                val params = StagesParams(1, true, crmProviderUuid = crmProviderUuid)
                repository.stagesPipelines(params)
                    .onStart {
                        uiState.value = Loading
                    }
                    .collect(
                        StageFilterCollector(
                            this@StageFilterViewModel,
                            selectedStages,
                            1,
                        ),
                    )
            }
        }
    }

    fun loadStages(isRefresh: Boolean = true, search: String? = null, selectedStages: ArrayList<String>? = null) {
        if (isRefresh) {
            // The previous load is cancelled before the reset, so a page still being fetched is
            // not merged into the cleared list.
            loadJob?.cancel()
            stages.clear()
            page = 1
        }
        loadJob = viewModelScope.launch {
            // On a non-refresh call this uses the page number that handleStagesResult advanced
            // from the previous response.
            val params = StagesParams(page, false, search, crmProviderUuid)

            repository.stagesPipelines(params)
                .onStart {
                    uiState.value = Loading
                }
                .collect(
                    StageFilterCollector(
                        this@StageFilterViewModel,
                        selectedStages,
                        2,
                    ),
                )
        }
    }
}
