/*
 * Loads and changes a meeting's participant data through the repository and publishes each outcome
 * into the inherited uiState. Each of the four public calls launches a coroutine in
 * viewModelScope, sets uiState to Loading when its flow starts, and hands every emitted result to
 * emitParticipants with the context that call has, either an organizer email or the current
 * attendee list. emitParticipants picks the UI shape from the runtime type of successful data and
 * passes other results through unchanged. The signed-in user's email and organization id are read
 * once, at construction.
 */
package com.pritara.android.screens.meetings.details.participants

import androidx.lifecycle.viewModelScope
import com.pritara.android.domains.models.AttendeesPerOrg
import com.pritara.android.domains.models.EmptyClass
import com.pritara.android.domains.models.ParticipantPayload
import com.pritara.android.domains.models.Person
import com.pritara.android.domains.models.SubscriptionParams
import com.pritara.android.domains.models.TeamNUsers
import com.pritara.android.domains.repositories.Repository
import com.pritara.android.screens.base.StatefulViewModel
import com.pritara.android.screens.entities.OrgUserEntity
import com.pritara.android.screens.entities.PersonEntity
import com.pritara.android.data.DataStore
import com.google.android.play.core.ktx.MiscUtils
import mappers.toPersonEntity
import java.util.TreeMap
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import state.LoadResult
import com.pritara.android.domains.repositories.subscription

/**
 * View model for adding participants to a meeting and for loading the meeting's attendees
 * and the organization's users.
 */
class ParticipantViewModel(dataStore: DataStore, private val repository: Repository) :
    StatefulViewModel() {

    private val userProfile = dataStore.userProfile
    private var userEmail = ""
    private var organization = ""
    private var organizationId = ""

    /**
     * Without a stored profile, all three fields stay empty strings, so users() then sends an
     * empty organization id.
     */
    init {
        if (userProfile != null) {
            userEmail = userProfile.mail
            organization = userProfile.organization
            organizationId = userProfile.organizationId
        }
    }

    /**
     * The single participant is wrapped in a one-element payload list, and results are mapped with
     * no organizer email.
     */
    fun addParticipants(uuid: String, name: String?, email: String?, share: Boolean) {
        viewModelScope.launch {
            repository.addParticipants(uuid, listOf(ParticipantPayload(name, email, share)))
                .onStart {
                    uiState.value = LoadResult.Loading
                }.collect {
                    emitParticipants(this@ParticipantViewModel, it)
                }
        }
    }

    /**
     * A null uuid is sent as an empty string, and each emission is cast to LoadResult<*> before
     * mapping.
     */
    fun subscription(uuid: String?, subscribe: Boolean) {
        viewModelScope.launch {
            repository.subscription(SubscriptionParams(uuid.orEmpty(), subscribe))
                .onStart {
                    uiState.value = LoadResult.Loading
                }.collect {
                    emitParticipants(this@ParticipantViewModel, it as LoadResult<*>)
                }
        }
    }

    /**
     * organizerEmail is not used here and only travels to toPersonEntity for each attendee built
     * from the result.
     */
    fun participants(uuid: String, organizerEmail: String?) {
        viewModelScope.launch {
            repository.participants(uuid)
                .onStart {
                    uiState.value = LoadResult.Loading
                }.collect {
                    emitParticipants(this@ParticipantViewModel, it, organizerEmail)
                }
        }
    }

    /**
     * The given attendees are later used to leave out organization users who already attend.
     */
    fun users(attendees: List<PersonEntity>?) {
        viewModelScope.launch {
            repository.users(organizationId, false)
                .onStart {
                    uiState.value = LoadResult.Loading
                }.collect {
                    emitParticipants(this@ParticipantViewModel, it, null, attendees)
                }
        }
    }

    companion object {
        /** Maps a repository result to the list or entity shown by the participants UI. */
        internal fun emitParticipants(
            model: ParticipantViewModel,
            result: LoadResult<*>,
            organizerEmail: String? = null,
            attendees: List<PersonEntity>? = null,
        ) {
            // The companion function reads the model's private fields directly, which Kotlin
            // allows inside the same class.
            val userEmail = model.userEmail
            val uiState = model.uiState
            if (result is LoadResult.Success<*>) {
                val data = result.data
                when (data) {
                    is EmptyClass -> uiState.value = LoadResult.Success(data)
                    is AttendeesPerOrg -> {
                        val participants = mutableListOf<ParticipantListItem>()
                        val usersWithOrg = data.usersWithOrg
                        if (usersWithOrg != null) {
                            // Group headers are ordered ignoring case. Keys that differ only in
                            // case stay separate entries.
                            val sortedResponse = TreeMap<String, List<Person>?> { first, second ->
                                first.compareTo(second, ignoreCase = true).takeIf { it != 0 }
                                    ?: first.compareTo(second)
                            }.also {
                                it.putAll(usersWithOrg)
                            }

                            // Example: the keys "beta", "alpha" and "Alpha" iterate as "Alpha",
                            // "alpha", "beta". "Alpha" and "alpha" tie without case and then split
                            // on case, where 'A' sorts before 'a'.
                            for ((header, users) in sortedResponse) {
                                // A group whose list is null or empty gets no header, so the
                                // screen never shows an empty section.
                                if (!users.isNullOrEmpty()) {
                                    participants.add(HeaderItem(header))
                                    for (user in users) {
                                        val attendee = MiscUtils.toPersonEntity(userEmail, user, organizerEmail)
                                        participants.add(AttendeeItem(attendee))
                                    }
                                }
                            }
                        }
                        val usersWithoutOrg = data.usersWithoutOrg
                        if (!usersWithoutOrg.isNullOrEmpty()) {
                            // Users without an organization always come last under a fixed "Other"
                            // header and are not part of the sorted map.
                            participants.add(HeaderItem("Other"))
                            for (user in usersWithoutOrg) {
                                val attendee = MiscUtils.toPersonEntity(userEmail, user, organizerEmail)
                                participants.add(AttendeeItem(attendee))
                            }
                        }

                        // If both sources are empty, this publishes Success with an empty list
                        // rather than IdleState.
                        uiState.value = LoadResult.Success(participants)
                    }

                    is TeamNUsers -> {
                        val organizationUsers: MutableList<ParticipantListItem> = mutableListOf()
                        val results = data.users.results
                        if (!results.isNullOrEmpty()) {
                            // Active users that are not attendees already
                            for (org in results) {
                                if (org.user != null
                                    && org.active == true
                                    && (attendees.isNullOrEmpty()
                                            || attendees.none { it.email == org.user.email })
                                ) {
                                    organizationUsers.add(
                                        OrgUserItem(
                                            OrgUserEntity(
                                                org.uuid, org.status,
                                                MiscUtils.toPersonEntitySimple(org.user), org.organization,
                                            )
                                        )
                                    )
                                }
                            }
                            // Only OrgUserItem values are added above, so the cast holds. Lists of
                            // zero or one item skip the sort.
                            if (organizationUsers.size > 1) {
                                organizationUsers.sortWith(
                                    compareBy { (it as OrgUserItem).entity.user.name }
                                )
                            }

                        }
                        // A null or empty result list still publishes Success with an empty list.
                        uiState.value = LoadResult.Success(organizationUsers)
                    }

                    is List<*> -> {
                        // Only the first element is examined. An empty list, or a first element
                        // that is not a Person, falls back to IdleState.
                        val first = data.firstOrNull()
                        if (first is Person) {
                            val participant = first.toPersonEntity()
                            uiState.value = LoadResult.Success(participant)
                        } else uiState.value = LoadResult.IdleState
                    }

                    else -> uiState.value = LoadResult.IdleState
                }
            } else {
                // Loading and every other non-success result reach the UI unchanged.
                uiState.value = result
            }
        }
    }
}
