/*
 * Drives the share screen of a meeting or snippet. Each public method launches a coroutine in
 * viewModelScope, collects a repository flow and sends every emitted LoadResult into handleResult,
 * which reshapes successes into what the screen shows and publishes them through uiState. Every
 * flow sets uiState to Loading when it starts, and shared and participants can hold that Loading
 * state for a delay the caller chooses before the request runs. The signed-in user's profile is
 * copied into email, domain, organization and organizationId once, at construction. users queries
 * by organizationId, and every person row is built against email. handleResult stores the Share
 * from each pair result that carries one, and later pair results read it back when no share uuid
 * is given.
 */
package com.pritara.android.screens.meetings.details.share

import androidx.lifecycle.viewModelScope
import com.pritara.android.domains.models.AttendeesPerOrg
import com.pritara.android.domains.models.PrivacyPayload
import com.pritara.android.domains.models.Share
import com.pritara.android.domains.models.ShareInvitePayload
import com.pritara.android.domains.models.ShareUntilParams
import com.pritara.android.domains.models.TeamNUserSharing
import com.pritara.android.domains.models.TeamNUsers
import com.pritara.android.domains.repositories.Repository
import com.pritara.android.screens.base.StatefulViewModel
import com.pritara.android.screens.entities.PersonEntity
import com.pritara.android.screens.entities.ShareUntil
import com.pritara.android.screens.entities.SharedEntity
import com.pritara.android.screens.meetings.details.participants.SharedItem
import com.pritara.android.screens.meetings.details.scorecard.SortComparator
import com.google.android.play.core.ktx.MiscUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import state.LoadResult
import com.pritara.android.data.DataStore
import app.json.ChatPatterns
import app.json.DateUtils
import app.json.EmailValidator
import com.bumptech.glide.capitalized

class ShareViewModel(
    dataStore: DataStore,
    private val repository: Repository,
) : StatefulViewModel() {

    /**
     * The last Share carried by a pair result. It stays null until handleResult receives one, and
     * only handleResult assigns it.
     */
    var share: Share? = null
        private set

    /**
     * The profile fields keep their empty defaults when dataStore.userProfile is null, because
     * they are assigned only in init.
     */
    var email: String = ""
        private set
    var domain: String = ""
        private set
    var organization: String = ""
        private set
    var organizationId: String = ""
        private set

    /**
     * The profile is read once, so this instance keeps the values it copied at construction.
     */
    init {
        dataStore.userProfile?.let {
            email = it.mail
            domain = it.domain
            organization = it.organization
            organizationId = it.organizationId
        }

        dataStore.orgSettings?.let {
            val isDisablePrivacySettings = it.disablePublicSharing == true
        }
    }

    /**
     * Sends an invite. It splits the added entries into two lists by format, builds one
     * ShareInvitePayload with the visibility flags from shareUntil, and posts it with privacy set
     * to null. The result goes to handleResult with the user's own email as organizer and no share
     * uuid. A pair result therefore shows the Share it carries, or the previously stored one when
     * it carries none.
     */
    fun invite(
        shareUntil: ShareUntil,
        added: List<String>?,
        comment: String?,
        shareUuid: String?,
        meetingUuid: String?,
        snippetUuid: String?,
    ) {
        viewModelScope.launch {
            // The expiry is formatted with DateUtils.ISO_PATTERN and gets a Z appended. A null
            // expiry leaves shareUntil null in the payload.
            val shareUntilDate =
                shareUntil.expiry?.let { DateUtils.format(it, DateUtils.ISO_PATTERN) + "Z" }
            // Keeps the entries that contain the separator and that ChatPatterns.isUrl accepts;
            // these go out as teams. The separator trims to a single hyphen, so any entry with a
            // hyphen passes that part of the test.
            val allowedEmails = added?.filter { mail ->
                mail.contains(" - ".trim(), true) &&
                        ChatPatterns.isUrl(mail)
            }
            // Keeps the entries that EmailValidator accepts; these go out as emails.
            val allowedChats = added?.filter {
                EmailValidator.isValid(it)
            }

            // Empty lists are sent as null, so a null added list and a list with no matching
            // entries produce the same payload.
            val payload = ShareInvitePayload(
                comment = comment,
                teams = if (allowedEmails.isNullOrEmpty()) null else allowedEmails,
                emails = if (allowedChats.isNullOrEmpty()) null else allowedChats,
                shareUntil = shareUntilDate,
                showNotes = shareUntil.notes,
                showSnippets = shareUntil.snippets,
                showInsights = shareUntil.insights,
                showKeywords = shareUntil.keywords,
                showQuestions = shareUntil.questions,
                showTranscript = shareUntil.transcript,
                autoAllowSameDomainAccess = shareUntil.autoAccessDomain,
                notifySharerWhenLinkViewed = shareUntil.notification
            )

            // privacy is null here, so an invite leaves the share's privacy setting as it is.
            repository.inviteShare(
                ShareUntilParams(
                    shareUuid = shareUuid,
                    meetingUuid = meetingUuid,
                    snippetUuid = snippetUuid,
                    privacy = null,
                    shareInvite = payload
                )
            ).onStart {
                // Loading is set before the request flow is collected, so the screen shows
                // progress until the first emission arrives.
                uiState.value = LoadResult.Loading
            }.collect {
                handleResult(it, email)
            }
        }
    }

    /**
     * Saves the share settings for the uuids carried inside shareUntil. Unlike invite, it sends no
     * comment, teams or emails. It attaches a PrivacyPayload only when privacyChanged is true.
     */
    fun shareUntil(
        shareUntil: ShareUntil
    ) {
        viewModelScope.launch {
            // Formats the expiry the same way as invite.
            val shareUntilDate =
                shareUntil.expiry?.let { DateUtils.format(it, DateUtils.ISO_PATTERN) + "Z" }
            val shareInvite = ShareInvitePayload(
                shareUntil = shareUntilDate,
                showNotes = shareUntil.notes,
                showSnippets = shareUntil.snippets,
                showInsights = shareUntil.insights,
                showKeywords = shareUntil.keywords,
                showQuestions = shareUntil.questions,
                showTranscript = shareUntil.transcript,
                autoAllowSameDomainAccess = shareUntil.autoAccessDomain,
                notifySharerWhenLinkViewed = shareUntil.notification
            )

            // Stays null unless the privacy choice changed, so an unchanged privacy setting is not
            // resent with every settings save.
            var privacyPayload: PrivacyPayload? = null
            if (shareUntil.privacyChanged) {
                privacyPayload = PrivacyPayload(
                    privacy = shareUntil.privacy,
                    privacyTeams = shareUntil.privacyTeams
                )
            }

            repository.shareUntil(
                ShareUntilParams(
                    shareUuid = shareUntil.shareUuid,
                    meetingUuid = shareUntil.meetingUuid,
                    snippetUuid = shareUntil.snippetUuid,
                    shareInvite = shareInvite,
                    privacy = privacyPayload
                )
            ).onStart {
                uiState.value = LoadResult.Loading
            }.collect {
                handleResult(it, email)
            }
        }
    }

    /**
     * Loads the current share of a meeting snippet. The optional delay runs inside onStart after
     * Loading is set, so the request itself starts later. For example, a passedDelay of 500 keeps
     * Loading on screen for at least 500 ms. No shareUuid is passed on, so a pair result falls
     * back to the stored share.
     */
    fun shared(
        meetingUuid: String,
        snippetUuid: String,
        passedDelay: Long = 0L,
        organizerEmail: String,
    ) {
        viewModelScope.launch {
            repository.shared(meetingUuid = meetingUuid, snippetUuid)
                .onStart {
                    uiState.value = LoadResult.Loading
                    // A zero or negative delay skips the wait.
                    if (passedDelay > 0L) {
                        delay(passedDelay)
                    }
                }.collect {
                    handleResult(it, organizerEmail)
                }
        }
    }

    /**
     * Lists the users and teams of the signed-in user's organization. passed holds the rows
     * already on screen, so in the TeamNUsers branch a user keeps the shared and selected flags of
     * a matching passed row.
     */
    fun users(
        organizerEmail: String,
        passed: List<SharedItem> = listOf()
    ) {
        viewModelScope.launch {
            repository.users(organizationId, true).onStart {
                uiState.value = LoadResult.Loading
            }.collect {
                handleResult(it, organizerEmail, selectedItems = passed)
            }
        }
    }

    /**
     * Works like shared but loads the participants. snippetUuid is handed to handleResult as its
     * shareUuid argument. A non-blank snippetUuid therefore makes a pair result use only the Share
     * it carries, which is null when it carries none.
     */
    fun participants(
        meetingUuid: String,
        snippetUuid: String,
        passedDelay: Long = 0L,
        organizerEmail: String,
    ) {
        viewModelScope.launch {
            repository.sharedParticipants(meetingUuid = meetingUuid, snippetUuid)
                .onStart {
                    uiState.value = LoadResult.Loading
                    if (passedDelay > 0L) {
                        delay(passedDelay)
                    }
                }.collect {
                    handleResult(it, organizerEmail, snippetUuid)
                }
        }
    }

    /**
     * Routes a LoadResult. Any result that is not a success goes to uiState unchanged. A success
     * is dispatched on the runtime type of its data: a Pair becomes a Triple of a SharedEntity, a
     * row list and false; a Triple is cut to a Pair; TeamNUsers becomes a row list;
     * TeamNUserSharing is passed through. Data of any other type leaves uiState at its previous
     * value.
     */
    fun handleResult(
        sharedResult: LoadResult<*>,
        organizerEmail: String,
        shareUuid: String? = null, selectedItems: List<SharedItem>? = null
    ) {
        if (sharedResult is LoadResult.Success<*>) {
            val shareResult = sharedResult.data
            when (shareResult) {
                is Pair<*, *> -> {
                    val share2: Share?
                    val attend2 = shareResult.first as? AttendeesPerOrg
                    // A loaded share is kept: the save, the link and the invite read it later.
                    (shareResult.second as? Share)?.let { share = it }
                    // With a blank shareUuid this is the stored share, which the line above has
                    // just refreshed if this result carries a Share.
                    share2 = if (shareUuid.isNullOrBlank()) share else
                        shareResult.second as? Share
                    // Rows are added in a fixed order: attendees grouped by organization, then
                    // attendees without one, then shared emails, then shared teams.
                    val items = mutableListOf<SharedItem>()
                    var usersCount = 0
                    attend2?.let {
                        attend2.usersWithOrg?.let {
                            // Groups are ordered by SortComparator(1), and persons inside a group
                            // keep their list order.
                            val hashMap = it.toSortedMap(SortComparator(1))
                            hashMap.forEach {
                                val person = it.value
                                // Null or empty groups are skipped. Within a group, only persons
                                // whose isActive is true become rows, so a null isActive counts as
                                // inactive.
                                if (!person.isNullOrEmpty()) {
                                    person.forEach { person ->
                                        if (person.isActive == true)
                                            items.add(
                                                SharedItem(
                                                    entity = MiscUtils.toPersonEntity(
                                                        email, person, organizerEmail
                                                    ),
                                                    shared = false,
                                                    selected = true
                                                )
                                            )
                                    }
                                }
                            }
                        }
                        // Attendees without an organization are added with no isActive check. All
                        // of them are selected and not yet shared.
                        attend2.usersWithoutOrg?.forEach { person ->
                            items.add(
                                SharedItem(
                                    entity = MiscUtils.toPersonEntity(
                                        email, person, organizerEmail
                                    ),
                                    shared = false,
                                    selected = true
                                )
                            )
                        }
                        // Counts only the attendee rows, because it is taken before any share rows
                        // are added. For example, three active organization members plus one
                        // attendee without an organization give 4.
                        usersCount = items.size
                    }

                    val shareEntity: SharedEntity

                    var emailCount = 0
                    var teamsCount = 0
                    var privateUuid: String? = null
                    var privateUrl: String? = null

                    // With no share, the uuid and url stay null, both counts stay 0, and every
                    // flag in the entity is null.
                    share2?.let {
                        privateUuid = share2.uuid
                        val emails = share2.emails
                        privateUrl = share2.publicUrl

                        if (!emails.isNullOrEmpty()) {
                            emails.forEach { person ->
                                items.add(
                                    SharedItem(
                                        entity = MiscUtils.toPersonEntity(
                                            email, person, organizerEmail
                                        ),
                                        shared = true,
                                        selected = false
                                    )
                                )
                            }
                            // Counts email entries including duplicates. For example, two emails
                            // give shared = 2 and add two rows.
                            emailCount = emails.size
                        }

                        // Each team becomes a shared, unselected row whose count is the team's
                        // userCount, or 0 when that is missing. The team's uuid, the share comment
                        // and the team name fill the PersonEntity, and a team without a name gets
                        // a built label.
                        share2.teams?.let {
                            teamsCount = it.size
                            it.forEach { sharedTeam ->
                                items.add(
                                    SharedItem(
                                        count = sharedTeam.team?.userCount ?: 0,
                                        entity = PersonEntity(
                                            "",
                                            sharedTeam.team?.uuid ?: "",
                                            "",
                                            sharedTeam.comment ?: "",
                                            "",
                                            "",
                                            "",
                                            true,
                                            "",
                                            sharedTeam.team?.name
                                                ?: "team-".dropLast(1).capitalized(),
                                            null,
                                            null,
                                            null,
                                        ),
                                        shared = true,
                                        selected = false
                                    )
                                )
                            }
                        }
                    }

                    // Worked example: 4 attendee rows and a share with 2 emails and 1 team give
                    // participants 4, shared 2, team 1, and a list of 7 rows.
                    shareEntity = SharedEntity(
                        publicUrl = privateUrl,
                        shareUuid = privateUuid,
                        shared = emailCount,
                        team = teamsCount,
                        participants = usersCount,
                        meeting = share2?.meeting,
                        showNotes = share2?.showNotes,
                        shareUntil = share2?.shareUntil,
                        showSnippets = share2?.showSnippets,
                        showInsights = share2?.showInsights,
                        showKeywords = share2?.showKeywords,
                        showQuestions = share2?.showQuestions,
                        showTranscript = share2?.showTranscript,
                        allowSameDomainAccess = share2?.autoAllowSameDomainAccess,
                        notifySharerWhenLinkViewed = share2?.notifySharerWhenLinkViewed
                    )

                    uiState.value = LoadResult.Success(
                        Triple(shareEntity, items, false)
                    )
                }

                is Triple<*, *, *> -> {
                    // The third element of the triple is dropped, and the first two are
                    // republished as a Pair.
                    val pair = Pair(shareResult.first, shareResult.second)
                    uiState.value = LoadResult.Success(pair)
                }

                is TeamNUsers -> {
                    // Rebuilds the picker list. Active users come first, keeping the flags of
                    // passed rows that match by email, and every team follows.
                    val list = mutableListOf<SharedItem>()
                    shareResult.users.results?.let { users ->
                        if (users.isNotEmpty()) {
                            users.filter {
                                // Users whose user object is null, or whose isActive is not true,
                                // are left out.
                                it.user?.isActive == true
                            }.forEach { person ->
                                person.user?.let { user ->
                                    run {
                                        var shared = false
                                        var selected = false
                                        // Stops at the first selected item with the same email and keeps its state
                                        val isFriendly = selectedItems.orEmpty().any { shareItem ->
                                            shared = shareItem.shared
                                            selected = shareItem.selected
                                            shareItem.entity.email == user.email
                                        }

                                        // When no passed row matches, the flags left behind by the
                                        // last row that any visited are cleared. For example,
                                        // passed rows that all have other emails give shared false
                                        // and selected false.
                                        shared = if (isFriendly) shared else false
                                        selected = if (isFriendly) selected else false
                                        list.add(
                                            SharedItem(
                                                entity = MiscUtils.toPersonEntity(
                                                    email, user, organizerEmail
                                                ),
                                                shared = shared,
                                                selected = selected
                                            )
                                        )
                                    }
                                }

                            }
                        }
                    }

                    // Team rows are always marked shared and unselected here, whatever passed
                    // contained. Only user rows carry over flags from passed.
                    shareResult.teams?.results?.forEach {
                        list.add(
                            SharedItem(
                                count = it.userCount ?: 0,
                                entity = PersonEntity(
                                    "",
                                    it.uuid ?: "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    true,
                                    "",
                                    it.name ?: "team-".dropLast(1).capitalized(),
                                    null,
                                    null,
                                    null,
                                ),
                                shared = true,
                                selected = false
                            )
                        )
                    }

                    // Only the list is published, with no SharedEntity around it.
                    uiState.value = LoadResult.Success(list)
                }

                is TeamNUserSharing -> {
                    // The sharing data is published unchanged for the screen to read.
                    uiState.value = LoadResult.Success(shareResult)
                }
            }
        } else {
            // Loading and error results reach the screen unchanged.
            uiState.value = sharedResult
        }
    }
}
