/*
 * Turns the filter rows held by the FilterableViewModel base into playlist Rules, creates the
 * playlist through the repository, can then add one meeting to it, and publishes each outcome to
 * uiState. createPlaylist and addToPlaylist both collect a repository flow into
 * handleCreateResponse. A 201 Playlist body with a meeting uuid goes back into addToPlaylist,
 * whose answers return to handleCreateResponse with the new playlist's uuid. That second pass
 * records the added content in a dataStore list chosen by playFlow. The private extension
 * properties at the end read ids, values and emails off the untyped filter rows.
 */
package com.pritara.android.screens.playlists.create

import state.LoadResult
import state.LoadResult.Loading
import state.LoadResult.Success
import com.pritara.android.data.DataStore
import androidx.lifecycle.viewModelScope
import com.pritara.android.domains.models.CreatePlaylistPayload
import com.pritara.android.domains.models.Playlist
import com.pritara.android.domains.models.PlaylistContent
import com.pritara.android.domains.models.PlaylistPayload
import com.pritara.android.domains.models.Rules
import com.pritara.android.domains.repositories.Repository
import com.pritara.android.screens.base.FilterableViewModel
import com.pritara.android.screens.entities.AddToPlaylistEntity
import com.pritara.android.screens.entities.MeetingPlaylistEntity
import com.pritara.android.screens.entities.PrivacySettingEntity
import com.pritara.android.screens.entities.PrivacyTeamEntity
import com.pritara.android.screens.enums.PlayFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import retrofit2.Response
import java.util.Locale
import com.pritara.android.screens.meetings.filters.FilterViewItem.CallTypeFilter
import com.pritara.android.screens.meetings.filters.FilterViewItem.CompanyFilter
import com.pritara.android.screens.meetings.filters.FilterViewItem.CustomCategoryFilter
import com.pritara.android.screens.meetings.filters.FilterViewItem.MemberFilter
import com.pritara.android.screens.meetings.filters.FilterViewItem.MoreFilter
import com.pritara.android.screens.meetings.filters.FilterViewItem.StageFilter
import com.pritara.android.screens.meetings.filters.FilterViewItem.TeamFilter
import com.pritara.android.screens.meetings.filters.FilterViewItem.TypeFilter

class CreatePlaylistViewModel(
    val dataStore: DataStore,
    val repository: Repository,
) : FilterableViewModel() {
    /**
     * Set once in init from the stored user profile; it stays empty when no profile is stored.
     */
    var organizationName = ""
    var organizationId = ""
    /**
     * True only when org settings exist and disablePublicSharing is true; a null flag counts as
     * false.
     */
    var publicSharingDisabled = false
    var integrationEnabled = false
    /**
     * Read when an add response arrives: SNIPPET sends the new entry to dataStore's snippet list,
     * and any other value, null included, sends it to the meeting list.
     */
    var playFlow: PlayFlow? = null

    /**
     * Runs once at construction, so later changes to the stored profile or settings are not seen
     * by this instance.
     */
    init {
        dataStore.userProfile?.let {
            integrationEnabled = it.integration
            organizationName = it.organization
            organizationId = it.organizationId
            it.integrationType
        }
        dataStore.orgSettings?.let {
            publicSharingDisabled = it.disablePublicSharing ?: false
        }
    }

    /**
     * The rules are taken from the base class's current filter selections when the coroutine runs,
     * not from the arguments. A non-blank meetingUuid makes a successful create go on into an add
     * of that meeting.
     */
    fun createPlaylist(
        privacyTeams: List<PrivacyTeamEntity>,
        name: String,
        privacy: String,
        description: String,
        type: Int,
        autoAddPastMeetings: Boolean,
        meetingUuid: String?
    ) {
        viewModelScope.launch {
            // Runs only when labels has rows, and then gives a one-element list holding "false",
            // "true" or the text "null", never a Kotlin null.
            val callTypes = if (labels.isNotEmpty()) {
                val calls = labels.any { it.value == "calls" }
                val meetings = labels.any { it.value == "meetings" }
                // "meetings" wins over "calls"; neither selected gives "null"
                listOf((if (meetings) false else if (calls) true else null).toString())
            } else null
            // Each id list is null when its source list is empty. A non-empty list whose rows all
            // lack an id becomes an empty list, not null. Rows of other filter types read as null
            // through the extension properties and are dropped here.
            val teamUuids = if (teams.isNotEmpty()) teams.map { it.uuid.orEmpty() }.filter { it.isNotBlank() } else null
            val members = if (users.isNotEmpty()) users.map { it.email.orEmpty() }.filter { it.isNotBlank() } else null
            val meetingTypeUuids = if (meetingTypes.isNotEmpty()) meetingTypes.map { it.uuid.orEmpty() }.filter { it.isNotBlank() } else null
            val categoryUuids = if (categories.isNotEmpty()) categories.map { it.uuid.orEmpty() }.filter { it.isNotBlank() } else null
            val statusIds = if (statuses.isNotEmpty()) statuses.map { it.externalId.orEmpty() }.filter { it.isNotBlank() } else null
            // This flag rule, like others, shared and snippets below, is a one-element list only
            // when a matching row is present and null otherwise; e.g. a sources row with value
            // "ended,inprogress" gives others = ["false"].
            val answered = if (labels.any { it.value == "answered" }) listOf("true") else null
            val minDurations = minDuration?.let { listOf(it.toString()) }
            val maxDurations = maxDuration?.let { listOf(it.toString()) }
            val others = if (sources.any { it.value == "ended,inprogress" }) listOf("false") else null
            val shared = if (sources.any { it.value == "shared" }) listOf("true") else null
            val dateIds = if (dates.isNotEmpty()) dates.map { it.externalId.orEmpty() }.filter { it.isNotBlank() } else null
            // Counts are multiplied by 60 while durations are sent unchanged; e.g. minCount 5 is
            // sent as ["300"].
            val minCounts = minCount?.let { listOf((it * 60).toString()) }
            val maxCounts = maxCount?.let { listOf((it * 60).toString()) }
            val snippets = if (sources.any { it.value == "external" }) listOf("false") else null
            val tags = if (selectedItems.isNotEmpty()) selectedItems.map { it.uuid.orEmpty() }.filter { it.isNotBlank() } else null
            val engagements = if (companies.isNotEmpty()) companies.map { it.uuid.orEmpty() }.filter { it.isNotBlank() } else null
            // Only members flagged as organizers yield an email here, so picking only
            // non-organizers gives an empty list rather than null.
            val engagersTypes = if (users.isNotEmpty()) users.asSequence()
                .filter { it.userType != null }
                .map { it.userType.orEmpty() }
                .filter { it.isNotBlank() }
                .toList() else null
            // Each selected direction is sent in lowercase and capitalized form; with both picked
            // the list is ["outbound", "Outbound", "inbound", "Inbound"], and labels with neither
            // give null through takeIf.
            val directions = if (labels.isNotEmpty()) {
                val data = mutableListOf<String>()
                val outbound = labels.any { it.value == "outbound" }
                val inbound = labels.any { it.value == "inbound" }
                if (outbound) {
                    data.add("outbound")
                    data.add("outbound".first().titlecase(Locale.getDefault()).plus("utbound"))
                }
                if (inbound) {
                    data.add("inbound")
                    data.add("inbound".first().titlecase(Locale.ROOT).plus("nbound"))
                }
                data.takeIf { it.isNotEmpty() }
            } else null
            // Arguments are positional, so their order must follow Rules' constructor; swapping
            // two lists of the same type still compiles but files the values under the wrong rule.
            val rules = Rules(
                callTypes,
                teamUuids,
                members,
                engagements,
                snippets,
                answered,
                tags,
                engagersTypes,
                meetingTypeUuids,
                categoryUuids,
                directions,
                shared,
                statusIds,
                minCounts,
                maxCounts,
                others,
                dateIds,
                minDurations,
                maxDurations,
            )
            // Every emission, error results included, goes to handleCreateResponse with a null
            // playlist uuid; onStart sets Loading before the first one.
            repository.createPlaylist(
                CreatePlaylistPayload(
                    name = name,
                    privacy = privacy,
                    organization = organizationId,
                    rules = rules,
                    description = description,
                    type = type,
                    addPastMeetings = autoAddPastMeetings,
                    privacyTeams = privacyTeams.map { it.uuid })
            )
                .onStart { uiState.value = Loading }
                .collect {
                    handleCreateResponse(meetingUuid, it, null)
                }
        }
    }

    /**
     * Sends a single meeting. It is called both directly and from handleCreateResponse after a
     * create, which passes changePermission false. The playlist uuid is handed on so a stored
     * entry can name the playlist.
     */
    fun addToPlaylist(playlistUuid: String, meetingUuid: String, changePermission: Boolean) {
        viewModelScope.launch {
            repository.addToPlaylist(
                PlaylistPayload(
                    playlistUuid = playlistUuid,
                    meetingUuids = listOf(meetingUuid),
                    changePermission = changePermission
                )
            )
                .onStart { uiState.value = Loading }
                .collect {
                    handleCreateResponse(meetingUuid, it, playlistUuid)
                }
        }
    }

    /**
     * Serves both calls: a create answers with a Playlist body, an add with a list of contents.
     * Any code other than 201 and 400 is a failure, passed on with its status text as the
     * repository passes an HTTP error (DownloadsError).
     */
    fun handleCreateResponse(meetingUuid: String?, response: LoadResult<*>, playlistUuid: String?) {
        // Any result that is not Success is published as it is; a Success whose data is not a
        // Retrofit Response changes nothing.
        when (response) {
            is Success<*> -> {
                val data = response.data
                if (data is Response<*>) {
                    when (data.code()) {
                        201 -> {
                            // A 201 whose body is null, or is neither a Playlist nor a List,
                            // leaves uiState as it was, which may still be Loading.
                            data.body()?.let {
                                if (it is Playlist) {
                                    // With a meeting uuid, no Success is published for the create
                                    // itself: addToPlaylist's onStart sets Loading again and the
                                    // final state comes from the add response.
                                    if (!meetingUuid.isNullOrBlank()) {
                                        addToPlaylist(it.uuid.orEmpty(), meetingUuid, false)
                                    } else {
                                        uiState.value = Success(
                                            AddToPlaylistEntity(data.code(), -1, null, null, null, null, it.uuid)
                                        )
                                    }
                                }
                                // An empty list (nothing new was added) stores nothing and
                                // completes without a privacy setting.
                                if (it is List<*>) {
                                    // The cast is unchecked; only the first element is read, for
                                    // its uuid, its snippet and its privacy setting.
                                    val playlists = it as List<PlaylistContent>
                                    if (playlists.isNotEmpty()) {
                                        // The store below is picked by playFlow, while the privacy
                                        // setting is taken from the snippet or the meeting
                                        // according to whether this first element carries a
                                        // snippet.
                                        val isSnippet = playlists.first().snippet != null
                                        val contentUuid = playlists.first().uuid
                                        if (playFlow == PlayFlow.SNIPPET) {
                                            dataStore.snippetPlaylists.add(
                                                MeetingPlaylistEntity(
                                                    uuid = playlistUuid,
                                                    contentUuid = contentUuid
                                                )
                                            )
                                        } else {
                                            dataStore.meetingPlaylists.add(
                                                MeetingPlaylistEntity(
                                                    uuid = playlistUuid,
                                                    contentUuid = contentUuid
                                                )
                                            )
                                        }
                                        val privacySetting =
                                            if (!isSnippet) playlists.first().meeting?.privacySetting else playlists.first().snippet?.privacySetting
                                        // When neither the content nor its setting is present, the
                                        // result falls back to "private" with no teams.
                                        val privacy = privacySetting?.privacy ?: "private"
                                        val teamsWithAccess = privacySetting?.teamsWithAccess?.map {
                                            PrivacyTeamEntity(it.uuid, it.name)
                                        } ?: emptyList()
                                        uiState.value = Success(
                                            AddToPlaylistEntity(
                                                data.code(),
                                                -1,
                                                null,
                                                null,
                                                null,
                                                null,
                                                null,
                                                PrivacySettingEntity(privacy, teamsWithAccess)
                                            )
                                        )
                                    } else {
                                        uiState.value = Success(
                                            AddToPlaylistEntity(data.code(), -1, null, null, null, null, null)
                                        )
                                    }
                                }
                            }
                        }
                        400 -> {
                            // string() reads the error body stream; the message is null when there
                            // is no error body.
                            val message = data.errorBody()?.string()
                            uiState.value = Success(
                                AddToPlaylistEntity(
                                    data.code(),
                                    -1,
                                    null,
                                    message,
                                    meetingUuid,
                                    null,
                                    playlistUuid
                                )
                            )
                        }
                        else -> uiState.value = LoadResult.DownloadsError(data.message())
                    }
                }
            }
            else -> {
                // Loading and error results from the repository reach the UI unchanged, including
                // those from a chained add.
                uiState.value = response
            }
        }
    }
}

// The filter lists hold the rows that the filter sheets hand back (FilterViewItem rows, untyped in
// FilterableViewModel); the rules read each row's id, value, stage id or email through these.
private val Any?.uuid: String?
    get() = when (this) {
        is TeamFilter -> this.uuid
        is MemberFilter -> this.uuid
        is CompanyFilter -> this.uuid
        is TypeFilter -> this.uuid
        is CustomCategoryFilter -> this.uuid
        is StageFilter -> this.uuid
        else -> null
    }

/**
 * Labels and sources rows are matched on this value; rows of any other type never match a label.
 */
private val Any?.value: String?
    get() = when (this) {
        is CallTypeFilter -> this.value
        is MoreFilter -> this.value
        else -> null
    }

/**
 * Both statuses and dates read this, so only StageFilter rows give an id and all others are
 * dropped.
 */
private val Any?.externalId: String?
    get() = (this as? StageFilter)?.externalId

/**
 * Rows other than MemberFilter give null here and are left out of the members rule.
 */
private val Any?.email: String?
    get() = (this as? MemberFilter)?.email

// A picked member who organizes meetings goes into the rules' organizer list, by email.
private val Any?.userType: String?
    get() = (this as? MemberFilter)?.takeIf { it.organizer }?.email
