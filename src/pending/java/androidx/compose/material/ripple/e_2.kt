/*
 * Routes values from several unrelated flows to a handler chosen by caseIndex. emit casts the
 * incoming value, the receiver and capturedArg to the types its branch expects, then passes them
 * on. Branch 0 feeds interactions into a ripple node, and branch 1 forwards a constraint state.
 * The remaining branches take load results for screen view models: they either pass them to a
 * handler method or turn a success into items sent through the model's uiState. Each index is tied
 * to its types only through these casts, so a collector built with a mismatched receiver makes
 * emit throw ClassCastException.
 */
package androidx.compose.material.ripple

import androidx.compose.ui.focus.a_2
import androidx.work.impl.constraints.g_2
import androidx.work.impl.model.p_2
import com.pritara.android.screens.meetings.details.scorecard.SortComparator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

// One collector shared by several flows; caseIndex picks the handler, receiver and capturedArg are its inputs.
class e_2(val caseIndex: Int, val receiver: Any, val capturedArg: Any?) : FlowCollector<Any?> {
    /**
     * Called once per upstream value; each branch assumes its flow emits the type it casts to.
     */
    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            0 -> {
                val interaction = value as androidx.compose.foundation.interaction.Interaction
                val node = receiver as androidx.compose.material.ripple.RippleNode
                // Presses go down the node's press path. Every other interaction goes to
                // updateStateLayer together with the captured scope.
                if (interaction is androidx.compose.foundation.interaction.PressInteraction) {
                    // A press that arrives before the node has a valid size bypasses
                    // handlePressInteraction and goes to pendingInteractions instead.
                    if (node.hasValidSize) {
                        node.handlePressInteraction(interaction)
                    } else {
                        node.pendingInteractions.h(interaction)
                    }
                } else {
                    node.updateStateLayer(interaction, capturedArg as CoroutineScope)
                }
            }
            1 -> {
                val state = value as androidx.work.impl.constraints.c_2
                (receiver as g_2).d(capturedArg as p_2, state)
            }
            2 -> {
                val result = value as loadstate.LoadResult
                val viewModel = receiver as com.pritara.android.screens.meetings.details.DetailsViewModel
                val stateFlow = viewModel.uiState
                // A success changes state only when its data is an UpdatedMeetingTitle; any
                // non-success result is passed unchanged to j.
                if (result is loadstate.Success) {
                    val data = result.data
                    if (data is com.pritara.android.domains.models.UpdatedMeetingTitle) {
                        // copy keeps every other field of the loaded data, so only the title comes
                        // from capturedArg.
                        val newData = data.copy(title = capturedArg as String)
                        val successResult = loadstate.Success(newData)
                        stateFlow.k(null, successResult)
                    }
                } else {
                    stateFlow.j(result)
                }
            }
            // Cases 3 and 4 call the same emitParticipants: this one passes a String as the second
            // argument, and case 4 passes a named participants list.
            3 -> {
                val result = value as loadstate.LoadResult
                (receiver as com.pritara.android.screens.meetings.details.participants.ParticipantViewModel).emitParticipants(result, capturedArg as String)
            }
            4 -> {
                val result = value as loadstate.LoadResult
                (receiver as com.pritara.android.screens.meetings.details.participants.ParticipantViewModel).emitParticipants(result, participants = capturedArg as List<com.pritara.android.domains.models.Person>)
            }
            5 -> {
                val result = value as loadstate.LoadResult
                val userId = capturedArg as String
                val viewModel = receiver as com.pritara.android.screens.meetings.details.share.ShareViewModel
                // Only a Success whose data is a Pair reaches uiState; any other result, including
                // a failure, sends nothing.
                if (result is loadstate.Success) {
                    val data = result.data
                    if (data is Pair<*, *>) {
                        // Both halves are cast with as?, so a value of the wrong type becomes null
                        // and is handled like a missing share or attendee set instead of throwing.
                        val share = data.second as? com.pritara.android.domains.models.Share
                        viewModel.share = share
                        val organizer = viewModel.email
                        val attendees = data.first as? com.pritara.android.domains.models.AttendeesPerOrg
                        val participants = mutableListOf<com.pritara.android.screens.meetings.details.participants.SharedItem>()
                        val participantCount = if (attendees != null) {
                            // Org groups are copied into a TreeMap ordered by SortComparator(2),
                            // so the flattened list follows that comparator's key order, not the
                            // source map's iteration order.
                            val sortedWithOrg = attendees.usersWithOrg?.let { map ->
                                val treeMap = java.util.TreeMap<String, List<com.pritara.android.domains.models.Person>?>(SortComparator(2))
                                treeMap.putAll(map)
                                treeMap
                            }
                            // Only active members of an organization are listed
                            val orgList = sortedWithOrg?.values?.flatMap { participantsList ->
                                participantsList.orEmpty().filter { it.isActive == true }.map { person ->
                                    val personEntity = com.google.android.play.core.ktx.c_2.A(organizer, person, userId)
                                    com.pritara.android.screens.meetings.details.participants.SharedItem(0, personEntity, false, true, 9)
                                }
                            } ?: emptyList()
                            // Attendees without an organization are appended after all org members
                            // and are not filtered by isActive.
                            val noOrgList = attendees.usersWithoutOrg?.map { person ->
                                val personEntity = com.google.android.play.core.ktx.c_2.A(organizer, person, userId)
                                com.pritara.android.screens.meetings.details.participants.SharedItem(0, personEntity, false, true, 9)
                            } ?: emptyList()
                            participants.addAll(orgList)
                            participants.addAll(noOrgList)
                            // participantCount is taken before share emails and teams are
                            // appended, so it counts attendees only. Example: 3 active org members
                            // and 2 without an org give 5, even if the share adds 4 emails.
                            participants.size
                        } else {
                            0
                        }
                        var publicUrl: String? = null
                        var emailCount = 0
                        var meetingId: String? = null
                        var teamCount = 0
                        if (share != null) {
                            meetingId = share.uuid
                            val emails = share.emails
                            // emailCount stays 0 when the list is null or empty. Otherwise each
                            // email becomes an item with the flags true, false, while attendees
                            // get false, true.
                            if (emails != null && emails.isNotEmpty()) {
                                emailCount = emails.size
                                emails.forEach { person ->
                                    val personEntity = com.google.android.play.core.ktx.c_2.A(organizer, person, userId)
                                    participants.add(com.pritara.android.screens.meetings.details.participants.SharedItem(0, personEntity, true, false, 9))
                                }
                            }
                            publicUrl = share.publicUrl
                            val teams = share.teams
                            if (teams != null) {
                                teamCount = teams.size
                                teams.forEach { sharedTeam ->
                                    val userCount = sharedTeam.team?.userCount ?: 0
                                    val comment = sharedTeam.comment ?: ""
                                    val id = sharedTeam.team?.uuid ?: ""
                                    val fullName = sharedTeam.team?.name ?: com.bumptech.glide.c_2.d(kotlin.text.s_2.i0(1, "team-"))
                                    val personEntity = com.pritara.android.screens.entities.PersonEntity("", id, "", comment, "", "", "", true, "", fullName, null, null, null)
                                    // Team items pass the team's userCount as the first argument,
                                    // where attendee and email items pass 0.
                                    participants.add(com.pritara.android.screens.meetings.details.participants.SharedItem(userCount, personEntity, true, false, 8))
                                }
                            }
                        }
                        val stateFlow = viewModel.uiState
                        // All share fields are read with ?., so when there is no share the entity
                        // is built with nulls and with team and email counts of 0.
                        val meeting = share?.meeting
                        val showNotes = share?.showNotes
                        val shareUntil = share?.shareUntil
                        val showSnippets = share?.showSnippets
                        val showInsights = share?.showInsights
                        val showKeywords = share?.showKeywords
                        val showQuestions = share?.showQuestions
                        val showTranscript = share?.showTranscript
                        val autoAllowSameDomainAccess = share?.autoAllowSameDomainAccess
                        val notifySharerWhenLinkViewed = share?.notifySharerWhenLinkViewed
                        val entity = com.pritara.android.screens.entities.SharedEntity(teamCount, emailCount, meeting, participantCount, publicUrl, meetingId, showNotes, shareUntil, showSnippets, showInsights, showKeywords, showQuestions, showTranscript, autoAllowSameDomainAccess, notifySharerWhenLinkViewed)
                        // This path always sets the third Triple element to false.
                        val tripleResult = Triple(entity, participants, false)
                        stateFlow.k(null, loadstate.Success(tripleResult))
                    }
                }
            }
            6 -> {
                val result = value as loadstate.LoadResult
                val defaultIds = capturedArg as List<String>?
                val viewModel = receiver as com.pritara.android.screens.meetings.filters.categories.CategoryFilterViewModel
                val stateFlow = viewModel.uiState
                if (result is loadstate.Success) {
                    val data = result.data
                    if (data is List<*>) {
                        val categories = data as List<com.pritara.android.domains.models.CustomCategory>?
                        val filterItems = mutableListOf<com.pritara.android.screens.meetings.filters.FilterViewItem.CustomCategoryFilter>()
                        // A null or empty category list still reaches a_2.y, with an empty item
                        // list.
                        if (categories != null && categories.isNotEmpty()) {
                            for (category in categories) {
                                val id = category.uuid
                                val keywordCount = category.keywords?.size ?: 0
                                val name = category.name ?: ""
                                // isDefault is true only when defaultIds is non-null and contains
                                // the id, so a null list marks no category as default.
                                val isDefault = defaultIds?.contains(id) == true
                                filterItems.add(com.pritara.android.screens.meetings.filters.FilterViewItem.CustomCategoryFilter(keywordCount, id, name, isDefault))
                            }
                        }
                        // Sorting is skipped for 0 or 1 item, since the order cannot change.
                        if (filterItems.size > 1) {
                            filterItems.sortWith(SortComparator(4))
                        }
                        a_2.y(filterItems, stateFlow, null)
                    }
                } else {
                    stateFlow.j(result)
                }
            }
            7 -> {
                val result = value as loadstate.LoadResult
                val filterType = capturedArg as com.pritara.android.screens.enums.FilterType
                val viewModel = receiver as com.pritara.android.screens.meetings.filters.type.TypeFilterViewModel
                val stateFlow = viewModel.uiState
                if (result is loadstate.Success) {
                    val data = result.data
                    if (data is com.pritara.android.domains.models.PurposeOutcomes) {
                        // PURPOSE builds items from types, and any other filter type builds them
                        // from outcomes; each uses its own placeholder label when a label is null.
                        val filterItems = if (filterType == com.pritara.android.screens.enums.FilterType.PURPOSE) {
                            val types = data.types
                            val items = mutableListOf<com.pritara.android.screens.meetings.filters.FilterViewItem.TypeFilter>()
                            if (types != null && types.isNotEmpty()) {
                                for (typeItem in types) {
                                    val id = typeItem.uuid
                                    val textColor = typeItem.foregroundColor
                                    val bgColor = typeItem.backgroundColor
                                    val name = typeItem.label ?: "SELECT PURPOSE"
                                    items.add(com.pritara.android.screens.meetings.filters.FilterViewItem.TypeFilter(id, name, textColor, bgColor))
                                }
                            }
                            items
                        } else {
                            val outcomes = data.outcomes
                            val items = mutableListOf<com.pritara.android.screens.meetings.filters.FilterViewItem.TypeFilter>()
                            if (outcomes != null && outcomes.isNotEmpty()) {
                                for (outcomeItem in outcomes) {
                                    val id = outcomeItem.uuid
                                    val textColor = outcomeItem.foregroundColor
                                    val bgColor = outcomeItem.backgroundColor
                                    val name = outcomeItem.label ?: "SELECT OUTCOME"
                                    items.add(com.pritara.android.screens.meetings.filters.FilterViewItem.TypeFilter(id, name, textColor, bgColor))
                                }
                            }
                            items
                        }
                        a_2.y(filterItems, stateFlow, null)
                    } else {
                        // A success whose data is not PurposeOutcomes sends IdleState through k
                        // instead of building items.
                        stateFlow.k(null, loadstate.IdleState)
                    }
                } else {
                    // As in cases 2 and 6, a non-success result goes to j unchanged.
                    stateFlow.j(result)
                }
            }
            // Cases 8 to 10 and the else branch each forward the result to a single view model
            // method, with capturedArg cast to the type that method expects.
            8 -> {
                val result = value as loadstate.LoadResult
                (receiver as com.pritara.android.screens.playlists.PlaylistViewModel).handleResult(-1, capturedArg as com.pritara.android.screens.enums.TabType, result)
            }
            9 -> {
                val result = value as loadstate.LoadResult
                (receiver as com.pritara.android.screens.playlists.create.CreatePlaylistViewModel).handleCreateResponse(capturedArg as String, result, null)
            }
            10 -> {
                val result = value as loadstate.LoadResult
                (receiver as com.pritara.android.screens.schedulers.SchedulerViewModel).handleResult(result, true, false, false, capturedArg as String, true)
            }
            else -> {
                val result = value as loadstate.LoadResult
                (receiver as com.pritara.android.screens.schedulers.purposes.PurposeViewModel).handleResult(capturedArg as String, result, null)
            }
        }
    }
}
