/*
 * Routes each flow value to DetailsViewModel state according to kind. Kinds 0 and 1 publish the
 * result to uiState, and kinds 3 and 4 pass it to handleResult. Kind 2 turns a successful
 * Transcription into alternating header and transcript rows and appends them to
 * dataStore.transcriptItems. Every other kind rebuilds the teamUsers list from a TeamNUsers
 * result, with users first and then teams.
 */
package com.pritara.android.screens.meetings.details

import com.pritara.android.domains.models.TeamNUsers
import com.pritara.android.domains.models.Transcription
import com.pritara.android.screens.entities.TeamUserEntity
import com.pritara.android.screens.entities.TranscriptEntity
import com.pritara.android.screens.meetings.details.participants.TeamUserItem
import com.google.android.play.core.ktx.MiscUtils
import app.json.parseTranscripts
import com.pritara.android.screens.meetings.details.participants.ParticipantListItem
import kotlinx.coroutines.flow.FlowCollector
import state.LoadResult

internal class DetailsFlowCollector(private val viewModel: DetailsViewModel, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when(kind) {
            0, 1 -> viewModel.uiState.value = (value as LoadResult<*>)

            2 -> {
                val result = value as LoadResult<*>
                val localList = arrayListOf<DetailsState>()
                // Rows are built in a local list and appended in one step, only on Success.
                // Earlier items are kept, so each repeated emission appends its rows again.
                if (result is LoadResult.Success<*>) {
                    result.data.let { userData ->
                        if (userData is Transcription) {
                            userData.transcript?.let { trans ->
                                if (trans.isNotBlank()) {
                                    val sp = userData.speakers
                                    trans.parseTranscripts().forEach { per ->
                                        val key = per.speaker
                                        val speaker = sp?.get(key)
                                        // position comes from MiscUtils.parseIntOrDefault applied
                                        // to the speaker key, with the matched speaker's
                                        // speakerNumber as the other input; that number is null
                                        // when the key has no entry.
                                        val position = MiscUtils.parseIntOrDefault(key, speaker?.speakerNumber, true)
                                        // The display name falls back from name to email to a
                                        // numbered label, so with neither set and position 2 it
                                        // becomes "Speaker 2".
                                        val day = (speaker?.name ?: speaker?.email ?: "Speaker $position")
                                        // With no timestamps, date is empty and the header's start
                                        // is null; otherwise both use the first timestamp, which
                                        // is truncated to Int for date.
                                        val date = if (per.timestamps.isEmpty()) "" else MiscUtils.formatTimestamp(per.timestamps.first().toInt(), true)
                                        localList.add(HeaderItem(day = day, date = date, position = position, start = per.timestamps.firstOrNull()))
                                        val entity = TranscriptEntity(speaker = day, transcript = per.transcript, timestamps = per.timestamps)
                                        localList.add(TranscriptItem(entity))
                                    }
                                }
                            }
                        }
                    }
                    viewModel.dataStore.transcriptItems.addAll(localList)
                }
            }

            3, 4 -> viewModel.handleResult(value as LoadResult<*>)

            else -> {
                val result = (value as LoadResult<*>)
                val localList = arrayListOf<ParticipantListItem>()
                if (result is LoadResult.Success<*>) {
                    val data = result.data
                    if (data is TeamNUsers) {
                        // Only active users that have a first name are listed
                        data.users.results?.filter { it.user?.isActive == true && !it.user?.firstName.isNullOrBlank() }?.forEach { employee ->
                            if (employee.user != null) {
                                val personEntity = MiscUtils.toPersonEntitySimple(employee.user)
                                val entity = TeamUserEntity(name = personEntity.name, uuid = employee.uuid, email = personEntity.email, profilePic = personEntity.profilePic)
                                localList.add(TeamUserItem(entity))
                            }
                        }
                        // Teams are listed after users as team rows, with the team uuid reused as
                        // email. A userCount of 3 gives "3 Member(s)", while null or 0 gives "No
                        // Member(s)".
                        data.teams?.results?.forEach { team ->
                            val userCount = team.userCount ?: 0
                            localList.add(TeamUserItem(TeamUserEntity(
                                name = team.name ?: "",
                                uuid = team.uuid,
                                email = (team.uuid ?: ""),
                                profilePic = null,
                                isTeam = true,
                                description = if (userCount > 0) "$userCount Member(s)" else "No Member(s)"
                            )))
                        }
                    }
                }
                // This is assigned even on failure, so a non-Success result clears the list to
                // empty.
                viewModel.teamUsers.value = localList
            }
        }
    }
}
