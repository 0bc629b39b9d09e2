/*
 * Loads, changes and searches purpose and outcome entries by running repository flows in
 * viewModelScope and turning each emitted LoadResult into uiState. Every loader sets Loading when
 * its flow starts and hands each emission to handleResult, which maps the payload to entities or
 * list items and marks the entry matching a given uuid as selected. The organisation id read once
 * at construction scopes the fetches and searches. Search filters the fetched lists locally and
 * keeps a single job, cancelling the earlier one.
 */
package com.pritara.android.screens.schedulers.purposes

import androidx.lifecycle.viewModelScope
import com.pritara.android.domains.models.PurposeOutcomes
import com.pritara.android.domains.models.Scheduler
import com.pritara.android.domains.models.SchedulerPayload
import com.pritara.android.domains.models.TypeOutCome
import com.pritara.android.domains.repositories.Repository
import com.pritara.android.screens.base.StatefulViewModel
import com.pritara.android.screens.entities.SchedulerEntity
import com.pritara.android.screens.enums.PurposeOutcome
import com.pritara.android.screens.meetings.details.types.OutcomeItem
import com.pritara.android.screens.meetings.details.types.PurposeItem
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import mappers.toOutcomeEntity
import mappers.toPurposeEntity
import mappers.toSchedulerEntity
import state.LoadResult.IdleState
import state.LoadResult
import state.LoadResult.Loading
import state.LoadResult.Success
import app.preferences.PreferenceStore
import com.pritara.android.data.DataStore

class PurposeViewModel(
    dataStore: DataStore,
    private val repository: Repository
) : StatefulViewModel() {

    /**
     * Read once in init. If the data store has no user profile it keeps its initial value, and
     * purposeOutcomes and search still pass it to the repository.
     */
    private var organizationId = ""

    init {
        dataStore.userProfile?.let {
            organizationId = it.organizationId
        }
    }

    // Publishes a repository result, marking the entry whose uuid matches as selected.
    fun handleResult(uuid: String?, it: LoadResult<*>, type: PurposeOutcome) {
        // Only Success is unpacked. Loading and every other result are published unchanged by the
        // last branch.
        when (it) {
            is Success<*> -> {
                when (it.data) {
                    is List<*> -> {
                        // Every element is cast to TypeOutCome, so this branch expects a list of
                        // those. The items are published as bare entities, not wrapped in
                        // PurposeItem.
                        val resultPurposes = it.data.map { dt ->
                            (dt as TypeOutCome).toPurposeEntity(true).apply {
                                selected = dt.uuid == uuid
                            }
                        }
                        uiState.value = Success(resultPurposes)
                    }

                    is PurposeOutcomes -> {
                        // Any type other than PURPOSE takes the outcomes list. A null list becomes
                        // an empty Success rather than IdleState.
                        if (type == PurposeOutcome.PURPOSE) {
                            val resultPurposes = it.data.types.orEmpty().map { dt ->
                                dt.toPurposeEntity(true).apply {
                                    selected = dt.uuid == uuid
                                }
                            }.map {
                                PurposeItem(it).apply {
                                    entity = it
                                }
                            }
                            uiState.value = Success(resultPurposes)
                        } else {
                            val resultOutcomes = it.data.outcomes.orEmpty().map { dt ->
                                dt.toOutcomeEntity(true).apply {
                                    selected = dt.uuid == uuid
                                }
                            }.map {
                                OutcomeItem(it).apply {
                                    entity = it
                                }
                            }
                            uiState.value = Success(resultOutcomes)
                        }
                    }

                    is Scheduler -> {
                        // A scheduler response, such as one from changeSchedulerPurpose, is
                        // converted to a SchedulerEntity without any selection marking.
                        uiState.value = Success(
                            it.data.toSchedulerEntity(false, false, false, null, null, null, null)
                        )
                    }

                    is TypeOutCome -> {
                        uiState.value = Success(it.data)
                    }

                    else -> {
                        // Unrecognised data, including null, resets the screen to IdleState.
                        uiState.value = IdleState
                    }
                }
            }

            else -> {
                uiState.value = it
            }
        }
    }


    fun changeTypeOutcome(
        uuid: String,
        meetingUuid: String,
        type: PurposeOutcome,
        updateAll: Boolean,
        updateFuture: Boolean
    ) {
        // Passing uuid on to handleResult marks the changed entry as selected when the repository
        // answers with a list.
        viewModelScope.launch {
            repository.changeTypeOutcome(
                uuid,
                meetingUuid,
                type,
                updateAll,
                updateFuture
            )
                .onStart { uiState.value = Loading }
                .collect {
                    handleResult(uuid, it, type)
                }
        }
    }

    fun purposeOutcomes(uuid: String?, type: PurposeOutcome) {
        viewModelScope.launch {
            repository.getPurposeOutcomes(organizationId)
                .onStart { uiState.value = Loading }
                .collect {
                    handleResult(uuid, it, type)
                }
        }
    }

    fun purposes(uuid: String?) {
        viewModelScope.launch {
            repository.purposes()
                .onStart { uiState.value = Loading }
                .collect {
                    handleResult(uuid, it, PurposeOutcome.PURPOSE)
                }
        }
    }

    fun changeSchedulerPurpose(scheduler: SchedulerEntity?, purposeUuid: String) {
        viewModelScope.launch {
            val payload = SchedulerPayload(
                uuid = scheduler?.uuid,
                name = scheduler?.name,
                slug = scheduler?.slug,
                locationType = scheduler?.locationType,
                purposeUuid = purposeUuid
            )
            // Without a scheduler, the path id falls back to an empty string and the payload
            // carries null fields plus the purpose uuid.
            repository.changeSchedulerPurpose(
                scheduler?.uuid.orEmpty(),
                payload
            ).onStart { uiState.value = Loading }
                .collect {
                    // The new purposeUuid is the one marked selected if the response is a list of
                    // purposes.
                    handleResult(purposeUuid, it, PurposeOutcome.PURPOSE)

                }
        }
    }


    /**
     * Only search holds and cancels this job. The other loaders never cancel one another, so the
     * last emission from any of them decides uiState.
     */
    private var searchJob: Job? = null

    /**
     * The organisation's purposes whose name holds the typed text, all of them for blank text,
     * leaving out the one already chosen ([selectedUuid]); a newer search replaces one still
     * running.
     */
    fun searchPurpose(query: String?, selectedUuid: String?) = search(query, selectedUuid, PurposeOutcome.PURPOSE)

    /** The same search over the organisation's outcomes. */
    fun searchOutcome(query: String?, selectedUuid: String?) = search(query, selectedUuid, PurposeOutcome.OUTCOME)

    private fun search(query: String?, selectedUuid: String?, type: PurposeOutcome) {
        searchJob?.cancel()
        // A null or whitespace-only query becomes empty text, and contains with empty text is
        // true, so every entry except the selected one matches.
        val text = query?.trim().orEmpty()
        fun matches(entry: TypeOutCome) =
            entry.uuid != selectedUuid && entry.label.orEmpty().contains(text, ignoreCase = true)
        searchJob = viewModelScope.launch {
            repository.getPurposeOutcomes(organizationId)
                .onStart { uiState.value = Loading }
                .collect {
                    val data = (it as? Success<*>)?.data
                    if (data is PurposeOutcomes) {
                        // Both lists are filtered whatever the type, and handleResult then reads
                        // just the one that type selects. Example: the query " demo " keeps labels
                        // "Demo call" and "demos" and drops the entry whose uuid equals
                        // selectedUuid.
                        val found = data.copy(
                            types = data.types?.filter(::matches),
                            outcomes = data.outcomes?.filter(::matches)
                        )
                        // The selected entry was filtered out, so no published item ends up marked
                        // selected.
                        handleResult(selectedUuid, Success(found), type)
                    } else {
                        // Loading, failures and any success whose data is not PurposeOutcomes go
                        // through handleResult unfiltered.
                        handleResult(selectedUuid, it, type)
                    }
                }
        }
    }
}
