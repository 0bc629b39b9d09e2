/*
 * Loads playlists and playlist contents from the repository and turns each result into list items,
 * which are published on uiState. It also adds meetings or snippets to playlists, removes and
 * deletes them, and toggles subscriptions. Each public call launches a coroutine in viewModelScope
 * that collects a repository flow, sets Loading when the flow starts, and usually passes each
 * result to handleResult, which branches on the payload type. Shared mutable state ties the calls
 * together: page and hasNextPage move forward with every successful page, lastCreated and
 * secondLastCreated carry date grouping from one content page to the next, and selectedPlaylists,
 * filled by addedToPlaylists, decides which playlists show as selected. A list screen should call
 * refresh with reset before loading a new list, because nothing else rewinds page.
 */
package com.pritara.android.screens.playlists

import com.pritara.android.screens.isSameDay
import com.pritara.android.screens.nextPage
import androidx.lifecycle.viewModelScope
import com.pritara.android.domains.models.Playlist
import com.pritara.android.domains.models.PlaylistContent
import com.pritara.android.domains.models.PlaylistContentParams
import com.pritara.android.domains.models.PlaylistParams
import com.pritara.android.domains.models.PlaylistPayload
import com.pritara.android.domains.models.Playlists
import com.pritara.android.domains.models.PlaylistsContent
import com.pritara.android.domains.repositories.Repository
import com.pritara.android.screens.base.StatefulViewModel
import com.pritara.android.screens.entities.AddToPlaylistEntity
import com.pritara.android.screens.entities.MeetingEntity
import com.pritara.android.screens.entities.MeetingPlaylistEntity
import com.pritara.android.screens.entities.PlaylistContentEntity
import com.pritara.android.screens.entities.PlaylistEntity
import com.pritara.android.screens.entities.PrivacySettingEntity
import com.pritara.android.screens.entities.PrivacyTeamEntity
import com.pritara.android.screens.enums.Background
import com.pritara.android.screens.enums.PlayFlow
import com.pritara.android.screens.enums.TabType
import com.pritara.android.screens.enums.WhichMeeting
import com.pritara.android.screens.meetings.offline.OfflineDownloader
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import mappers.toContinueWatching
import mappers.toMeetingEntity
import mappers.toPersonEntity
import mappers.toPlaylistEntity
import mappers.toSnippetEntity
import state.LoadResult.IdleState
import state.LoadResult
import state.LoadResult.Loading
import state.LoadResult.Offline
import state.LoadResult.Success
import state.LoadResult.UnknownState
import retrofit2.Response
import com.pritara.android.data.DataStore
import app.json.DateUtils
import com.bumptech.glide.toLocalDateTime
import com.pritara.android.domains.repositories.playlistContent
import com.pritara.android.domains.repositories.removeFromPlaylist
import com.pritara.android.domains.repositories.thumbnail
import com.pritara.android.domains.repositories.subscription
import com.pritara.android.domains.models.SubscriptionParams
import com.pritara.android.domains.models.MeetingPlaylist
import com.pritara.android.screens.entities.PersonEntity

/**
 * Holds the paging counters, the user's profile fields and the selection list that every fetch
 * reads, so one instance should serve one playlist screen at a time.
 */
class PlaylistViewModel(
    private val repository: Repository,
    private val dataStore: DataStore,
    private val offlineDownloader: OfflineDownloader
) : StatefulViewModel() {

    /**
     * Set true only when the last page response had a non-blank next value, and set back to false
     * only by refresh with reset.
     */
    var hasNextPage = false
    /**
     * Used as the page number in every PlaylistParams and PlaylistContentParams, so playlist
     * fetches and content fetches share one counter; each successful page moves it on through
     * nextPage.
     */
    var page = 1
    /**
     * This and the profile fields below are copied once in init and stay empty or false when
     * dataStore has no user profile.
     */
    private var userEmail = ""
    private var userName = ""
    private var profile = ""
    private var integration = false
    private var isAdmin = false
    private var integrationType = ""
    /**
     * Chooses the source for the selected flag: SNIPPET reads dataStore.meetingPlaylists, and any
     * other value, null included, reads selectedPlaylists or dataStore.snippetPlaylists.
     */
    var playFlow: PlayFlow? = null
    /**
     * Cleared when addedToPlaylists starts and filled from its Success, so it stays empty after a
     * failure; while it is empty, selection falls back to dataStore.snippetPlaylists.
     */
    @JvmField val selectedPlaylists = arrayListOf<MeetingPlaylistEntity>()
    /**
     * Holds the created time of the last ContentItem on the previous content page, so the first
     * day group of the next page can continue that day without a second header.
     */
    private var lastCreated: String? = null
    private var secondLastCreated: String? = null
    var job: Job? = null
    /**
     * Receives each raw result of searchPlaylistsCount, without any mapping.
     */
    private val playlistsState = MutableStateFlow<LoadResult<*>>(IdleState)
    /**
     * thumbnail writes each non-idle result here; because thumbnailState is this same instance,
     * the latest write across all meetings replaces the earlier ones for both names.
     */
    @JvmField val playlistContentState = MutableStateFlow<LoadResult<*>>(IdleState)
    /** The search counts per tab, for the list screen's tab badges (PlaylistTabCountCollector). */
    val tabCounts: StateFlow<LoadResult<*>> get() = playlistsState
    /** The recordings' thumbnails for the content screen (on the content flow, as Success data). */
    @JvmField val thumbnailState: MutableStateFlow<LoadResult<*>> = playlistContentState
    /** The meetings' conference states for the content screen (the same flow as the thumbnails). */
    val conferenceState: StateFlow<LoadResult<*>> get() = playlistContentState

    init {
        // Starts paging at the first page for a new view model.
        page = 1
        dataStore.userProfile?.apply {
            userEmail = mail
            userName = name
            this@PlaylistViewModel.profile = this.profile
            this@PlaylistViewModel.integration = this.integration
            this@PlaylistViewModel.integrationType = this.integrationType
            // The role is trimmed and lowercased, so a value such as " Admin " also grants admin
            // rights, and those rights let the user delete any playlist.
            isAdmin = role.trim().lowercase() == "admin"
        }
    }

    /**
     * A reset rewinds paging before the fetch; without one the fetch continues from the current
     * page. The search count is always requested here.
     */
    fun refresh(type: TabType, search: String? = null, reset: Boolean = false, uuid: String? = null, showOffline: Boolean = false) {
        if (reset) {
            page = 1
            hasNextPage = false
        }
        fetch(type, search, uuid, true, showOffline)
    }

    /**
     * Starts two independent coroutines, so the count result and the page result can arrive in
     * either order. The count runs only when searchCount is true and the search text is not blank.
     */
    fun fetch(type: TabType, search: String?, meetingUuid: String?, searchCount: Boolean, showOfflineItem: Boolean) {
        viewModelScope.launch {
            if (searchCount && !search.isNullOrBlank()) {
                repository.searchPlaylistsCount(PlaylistParams(page, type, search))
                    .collect {
                        playlistsState.value = it
                    }
            }
        }
        viewModelScope.launch {
            // Page results go through handleResult with index 0, and showOfflineItem controls
            // whether the Downloads row is added on the MY tab.
            repository.playlists(PlaylistParams(page, type, search))
                .onStart { uiState.value = Loading }
                .collect {
                    handleResult(0, type, it, meetingUuid, showDownloadItem = showOfflineItem)
                }
        }
    }

    /**
     * position and the uuids are copied back into the AddToPlaylistEntity, so the screen can
     * update the row that started the call.
     */
    fun addToPlaylist(position: Int, meetingUuid: String, playlistUuid: String?, snippetUuid: String?, changePermission: Boolean) {
        viewModelScope.launch {
            // A blank or null snippet uuid sends null snippetUuids, so only the meeting is added.
            val snippets = if (snippetUuid.isNullOrBlank()) null else listOf(snippetUuid)
            repository.addToPlaylist(
                PlaylistPayload(
                    playlistUuid = playlistUuid,
                    meetingUuids = listOf(meetingUuid),
                    snippetUuids = snippets,
                    changePermission = changePermission
                )
            ).onStart { uiState.value = Loading }
                .collect {
                    handleResult(position, TabType.MY, it, meetingUuid, snippetUuid)
                }
        }
    }

    fun removeFromPlaylist(position: Int, playlistContentUuid: String) {
        viewModelScope.launch {
            repository.removeFromPlaylist(
                PlaylistPayload(playlistContentUuids = listOf(playlistContentUuid))
            ).onStart { uiState.value = Loading }
                .collect {
                    // The result is routed as the MY tab with no meeting or snippet uuid, so those
                    // fields of the resulting AddToPlaylistEntity are null.
                    handleResult(position, TabType.MY, it)
                }
        }
    }

    fun deletePlaylist(uuid: String) {
        viewModelScope.launch {
            // Results are published unchanged, with no mapping through handleResult.
            repository.deletePlaylist(uuid)
                .onStart { uiState.value = Loading }
                .collect {
                    uiState.value = it
                }
        }
    }

    /**
     * The add-to list's load: the playlists of tab [type] for the meeting [targetUuid] (from the
     * first page when [reset]); without a tab nothing is loaded.
     */
    fun refresh(type: TabType?, targetUuid: String?, reset: Boolean = false) {
        refresh(type ?: return, reset = reset, uuid = targetUuid)
    }

    /**
     * page is not rewound here, so the first call loads whatever page the shared counter holds;
     * each Pair result then advances it.
     */
    fun fetchContent(
        uuid: String,
        defaultOrder: String?,
        type: TabType
    ) {
        viewModelScope.launch {
            repository.playlistContent(PlaylistContentParams(page, uuid, defaultOrder))
                .onStart { uiState.value = Loading }
                .collect {
                    handleResult(0, type, it)
                }
        }
    }

    /**
     * Skips IdleState and hands every other conference result to a new PlaylistFlowCollector
     * created with this view model and 3.
     */
    private suspend fun statesConference(uuid: String?) {
        repository.statesWithConferenceData(WhichMeeting.MEETING, uuid)
            .collect {
                when (it) {
                    is IdleState -> Unit
                    else -> PlaylistFlowCollector(this@PlaylistViewModel, 3).emit(it)
                }
            }
    }

    /**
     * Only a Success whose data is a list is used; elements that are not MeetingPlaylist are
     * dropped, and each kept one is stored as its uuid and content uuid.
     */
    fun addedToPlaylists(meetingUuid: String?) {
        viewModelScope.launch {
            repository.addedToPlaylists(meetingUuid)
                .onStart { selectedPlaylists.clear() }
                .collect {
                    if (it is Success<*>) {
                        (it.data as? List<*>)?.filterIsInstance<MeetingPlaylist>()?.map { MeetingPlaylistEntity(it.uuid, it.contentUuid) }?.let { playlists ->
                            selectedPlaylists.addAll(playlists)
                        }
                    }
                }
        }
    }

    /**
     * Subscribes the user to the playlist [uuid], or unsubscribes them when [subscribe] is false.
     * A Success carries [subscribe], so the info sheet knows which way the toggle went; a failure
     * is published as it comes.
     */
    fun updateSubscription(uuid: String, subscribe: Boolean) {
        viewModelScope.launch {
            repository.subscription(SubscriptionParams(uuid, subscribe))
                .onStart { uiState.value = Loading }
                .collect {
                    uiState.value = if (it is Success<*>) Success(subscribe) else it
                }
        }
    }

    /** Whether the user is among the playlist's [subscribers]. */
    fun isSubscribed(subscribers: List<PersonEntity>): Boolean = subscribers.any { it.email == userEmail }

    /** The playlist's [subscribers] after the user subscribed ([subscribe]) or unsubscribed. */
    fun subscribersAfter(subscribers: List<PersonEntity>, subscribe: Boolean): List<PersonEntity> {
        // The user's own entries are removed first, so subscribing twice never adds the user
        // twice. For example, [A, user] with subscribe false gives [A], and with subscribe true
        // gives [A, new user entry].
        val others = subscribers.filter { it.email != userEmail }
        return if (!subscribe) others else others + PersonEntity(
            userName, "", userEmail, "", "", "", "", true, userName, userName, profile, null, null
        )
    }

    /**
     * Each non-idle thumbnail result replaces the value of playlistContentState.
     */
    private suspend fun thumbnail(uuid: String?) {
        repository.thumbnail(uuid)
            .collect {
                when (it) {
                    is IdleState -> Unit
                    else -> playlistContentState.value = it
                }
            }
    }

    fun continueWatching(entity: MeetingEntity, snippetUuid: String?) {
        viewModelScope.launch {
            // The entry is stamped with the current timestamp; the collector body is empty, so
            // collecting only runs the flow and every result is discarded.
            repository.continueWatching(entity.toContinueWatching(DateUtils.timestamp(), snippetUuid))
                .collectLatest { }
        }
    }

    /**
     * Every list and add/remove result passes through here. A Success is handled by its payload
     * type: Playlists, a Response, or a Pair of playlist and content page. Any other state is
     * published unchanged, except that an Offline result on the MY tab with showDownloadItem
     * becomes a local Downloads list.
     */
    fun handleResult(
        index: Int,
        type: TabType,
        state: LoadResult<*>,
        meetingUuid: String? = null,
        snippetUuid: String? = null,
        showDownloadItem: Boolean = false
    ) {
        when (state) {
            is Success<*> -> {
                when (val result = state.data) {
                    is Playlists -> {
                        // A page of playlists becomes PlaylistItems, and paging moves on through
                        // next.
                        handleFetchState(
                            result.results,
                            type,
                            result.next,
                            meetingUuid = meetingUuid,
                            showDownloadItem = showDownloadItem
                        )
                    }
                    is Response<*> -> {
                        val code = result.code()
                        // 200 carries no content uuid or privacy, and 400 carries the error body
                        // text. Any other code publishes UnknownState.
                        when (code) {
                            200 -> uiState.value = Success(
                                AddToPlaylistEntity(code, index, type, null, meetingUuid, snippetUuid, null)
                            )
                            201 -> {
                                // A null body publishes nothing, so uiState keeps the Loading
                                // value that onStart set.
                                val body = result.body()
                                if (body != null) {
                                    // Only the first PlaylistContent is read, for both the content
                                    // uuid and the privacy setting.
                                    val contents = body as? List<PlaylistContent>
                                    val content = contents?.firstOrNull()
                                    val contentUuid = if (!contents.isNullOrEmpty()) contents.first().uuid else null
                                    // Privacy comes from the snippet when one was added, else from the meeting
                                    val privacy = (if (!snippetUuid.isNullOrBlank()) {
                                        content?.snippet?.privacySetting?.privacy
                                    } else {
                                        content?.meeting?.privacySetting?.privacy
                                    }) ?: "private"
                                    val teams = (if (!snippetUuid.isNullOrBlank()) {
                                        content?.snippet?.privacySetting?.teamsWithAccess?.map { PrivacyTeamEntity(it.uuid, it.name) }
                                    } else {
                                        content?.meeting?.privacySetting?.teamsWithAccess?.map { PrivacyTeamEntity(it.uuid, it.name) }
                                    }) ?: emptyList()
                                    uiState.value = Success(
                                        AddToPlaylistEntity(
                                            code,
                                            index,
                                            type,
                                            null,
                                            meetingUuid,
                                            snippetUuid,
                                            contentUuid,
                                            PrivacySettingEntity(privacy, teams)
                                        )
                                    )
                                }
                            }
                            400 -> uiState.value = Success(
                                AddToPlaylistEntity(
                                    code,
                                    index,
                                    type,
                                    result.errorBody()?.string(),
                                    meetingUuid,
                                    snippetUuid,
                                    null
                                )
                            )
                            else -> uiState.value = UnknownState
                        }
                    }
                    is Pair<*, *> -> {
                        var playlistEntity: PlaylistEntity? = null
                        val playlist = result.first as? Playlist
                        if (playlist != null) {
                            var owner: String? = ""
                            playlist.createdBy?.let { owner = it.email }
                            val entity = playlist.toPlaylistEntity()
                            val subscribers = entity.subscribers.toMutableList()
                            // The creator is removed from the displayed subscribers, matched by
                            // email.
                            subscribers.removeIf { it.email == owner }
                            // contentId keeps the content uuid of the last entry checked
                            var contentId: String? = null
                            // Unlike handleFetchState, the selected flag here is computed even
                            // when no meeting uuid is given.
                            val subscribed = if (playFlow == PlayFlow.SNIPPET) {
                                dataStore.meetingPlaylists.any { meeting ->
                                    contentId = meeting.contentUuid
                                    meeting.uuid == entity.uuid
                                }
                            } else {
                                (if (selectedPlaylists.isEmpty()) dataStore.snippetPlaylists else selectedPlaylists).any { meeting ->
                                    contentId = meeting.contentUuid
                                    meeting.uuid == entity.uuid
                                }
                            }
                            entity.selected = subscribed
                            entity.subscribers = subscribers
                            // Admins can delete any playlist; other users can delete only the
                            // playlists they created.
                            entity.canDelete = isAdmin || userEmail == owner
                            entity.playlistContentUuid = contentId
                            playlistEntity = entity
                        }
                        val items = arrayListOf<Any>()
                        val playlistsContent = result.second as? PlaylistsContent
                        if (playlistsContent != null) {
                            // Paging works as in handleFetchState, so the next fetchContent call
                            // requests the following page.
                            hasNextPage = playlistsContent.next?.isNotBlank() == true
                            page = nextPage(page, playlistsContent.next)
                            val results = playlistsContent.results
                            if (!results.isNullOrEmpty()) {
                                // Items are grouped by the calendar day of their created time;
                                // groupBy keeps groups in the order their first item appears.
                                results.groupBy {
                                    DateUtils.parseDateTime(it.created.toLocalDateTime()).toLocalDate()
                                }.forEach { content ->
                                    val itemCount = content.value.size
                                    // A date header is added unless this group continues the day
                                    // the previous page ended on.
                                    if (lastCreated.isNullOrBlank() || !isSameDay(lastCreated, content.key)) {
                                        val dateFormatToday = DateUtils.dayLabel(content.key)
                                        val dateFormatMonth = DateUtils.formatDate(content.key)
                                        items.add(ContentHeaderItem(dateFormatToday, dateFormatMonth, true))
                                    }
                                    // On the MY tab each author is shown as "You" with an empty
                                    // last name.
                                    val activity = type == TabType.MY
                                    content.value.forEachIndexed { index, value ->
                                        var topThreshold = Background.DEFAULT
                                        var bottomThreshold: Background = Background.BOTTOM
                                        if (itemCount > 1) {
                                            if (index == 0) {
                                                bottomThreshold = Background.MIDDLE
                                                if (lastCreated.isNullOrBlank()) Unit
                                                else {
                                                    val date = DateUtils.parseDateTime(value.created.toLocalDateTime()).toLocalDate()
                                                    if (isSameDay(lastCreated, date)) {
                                                        topThreshold = Background.MIDDLE
                                                        if (!secondLastCreated.isNullOrBlank()) {
                                                            isSameDay(secondLastCreated, date)
                                                        }
                                                    }
                                                }
                                            } else if (index in 1..(itemCount - 2)) {
                                                bottomThreshold = Background.MIDDLE
                                            } else {
                                                bottomThreshold = Background.BOTTOM
                                            }
                                        } else {
                                            if (lastCreated.isNullOrBlank()) Unit
                                            else {
                                                val date = DateUtils.parseDateTime(value.created.toLocalDateTime()).toLocalDate()
                                                if (isSameDay(lastCreated, date)) {
                                                    topThreshold = Background.MIDDLE
                                                    if (!secondLastCreated.isNullOrBlank()) {
                                                        isSameDay(secondLastCreated, date)
                                                    }
                                                }
                                            }
                                        }
                                        // Author, meeting and snippet are mapped separately; the
                                        // meeting mapping also receives the snippet title, the
                                        // user's email and the integration settings.
                                        val createdBy = value.createdBy?.toPersonEntity()
                                        val meetingEntity = value.meeting?.toMeetingEntity(userEmail, integration, value.snippet?.title, integrationType)
                                        val snippetEntity = value.snippet?.toSnippetEntity()
                                        PlaylistContentEntity(
                                            uuid = value.uuid ?: "",
                                            created = value.created ?: "",
                                            additionType = value.additionType ?: 1,
                                            isSnippet = value.snippet != null,
                                            meetingUuid = value.meetingUuid ?: "",
                                            createdBy = createdBy,
                                            meetingEntity = meetingEntity,
                                            snippetEntity = snippetEntity
                                        ).apply {
                                            // created is replaced by its toLocalDateTime form, so
                                            // the lastCreated value taken from these entities
                                            // later uses that form.
                                            this.created = value.created.toLocalDateTime()
                                            if (activity) {
                                                this.createdBy?.firstName = "You"
                                                this.createdBy?.lastName = ""
                                            }
                                            items.add(ContentItem(true, true, true, this, DateUtils.formatDate(content.key)))
                                            val conferenceUuid = this.meetingEntity?.uuid
                                            // Conference states are loaded for every item, but a
                                            // thumbnail only for a meeting with a positive
                                            // duration.
                                            viewModelScope.launch { statesConference(conferenceUuid) }
                                            if (this.meetingEntity != null && this.meetingEntity.durationDouble > 0.0) {
                                                val thumbnailUuid = this.meetingEntity.uuid
                                                viewModelScope.launch { thumbnail(thumbnailUuid) }
                                            }
                                            this.meetingEntity?.previous = topThreshold
                                            this.meetingEntity?.background = bottomThreshold
                                            // The divider is shown on every row of a multi-item
                                            // day except the last one.
                                            this.meetingEntity?.divider = itemCount > 1 && bottomThreshold != Background.BOTTOM
                                        }
                                    }
                                    // After the first group, both dates are cleared, so every
                                    // later group on the same page gets a header and keeps the
                                    // DEFAULT top.
                                    lastCreated = null
                                    secondLastCreated = null
                                }
                                // Remember the dates of the last items so the next page can continue their group
                                val size = items.size
                                // This runs only with more than two items. For example, with
                                // [Header, Item, Header, Item] (size 4), lastCreated comes from
                                // index 3; index 2 is a header, so secondLastCreated comes from
                                // index 1. With fewer than three items, both dates stay null from
                                // the loop.
                                if (size > 2) {
                                    if (items[size - 1] is ContentItem) {
                                        lastCreated = (items[size - 1] as ContentItem).entity.created
                                    }
                                    if (items[size - 2] is ContentItem) {
                                        secondLastCreated = (items[size - 2] as ContentItem).entity.created
                                    } else if (size > 3) {
                                        if (items[size - 3] is ContentItem) {
                                            secondLastCreated = (items[size - 3] as ContentItem).entity.created
                                        }
                                    }
                                }
                            }
                        }
                        // The Pair is published even when the header is null and the item list is
                        // empty.
                        uiState.value = Success(Pair(playlistEntity, items))
                    }
                    else -> uiState.value = UnknownState
                }
            }
            else -> {
                when (type) {
                    TabType.MY -> {
                        // The Downloads list replaces the offline state only on the MY tab and
                        // only when the caller asked for it.
                        if (showDownloadItem && state is Offline) {
                            val items = arrayListOf<Any>()
                            val offlinePlaylist = offlineDownloader.getOfflinePlaylist()
                            // The empty-state marker comes first and the Downloads row follows it.
                            items.add(PlaylistEmptyState.instance)
                            // The Downloads entry is built from local offline data: meeting and
                            // snippet counts, total duration, and the current user as owner.
                            val downloads = PlaylistEntity(
                                "",
                                "Downloads",
                                "",
                                userName,
                                userName,
                                "",
                                1,
                                offlinePlaylist.meetings,
                                offlinePlaylist.snippets,
                                "",
                                offlinePlaylist.duration.toDouble(),
                                userEmail,
                                userEmail,
                                profile,
                                profile,
                                subscribers = emptyList()
                            )
                            // The row's count is set to 0 and its entity is set to the same
                            // downloads object that was passed in.
                            items.add(OfflineItem(0, downloads).apply {
                                count = 0
                                entity = downloads
                            })
                            uiState.value = Success(items)
                        } else {
                            uiState.value = state
                        }
                    }
                    else -> {
                        uiState.value = state
                    }
                }
            }
        }
    }

    /**
     * Turns one page of playlists into PlaylistItems, with an optional Downloads row first, and
     * moves paging forward through next before building the items.
     */
    private fun handleFetchState(
        results: List<Playlist>?,
        type: TabType,
        next: String? = null,
        meetingUuid: String? = null,
        showDownloadItem: Boolean = false
    ) {
        hasNextPage = next?.isNotBlank() == true
        page = nextPage(page, next)
        val items = arrayListOf<Any>()
        // The Downloads row is added only on the MY tab and only when the caller asked for it.
        if (type == TabType.MY && showDownloadItem) {
            val offlinePlaylist = offlineDownloader.getOfflinePlaylist()
            val downloads = PlaylistEntity(
                "",
                "Downloads",
                "",
                userName,
                userName,
                "",
                1,
                offlinePlaylist.meetings,
                offlinePlaylist.snippets,
                "",
                offlinePlaylist.duration.toDouble(),
                userEmail,
                userEmail,
                profile,
                profile,
                subscribers = emptyList()
            )
            items.add(OfflineItem(0, downloads).apply {
                count = 0
                entity = downloads
            })
        }
        if (!results.isNullOrEmpty()) {
            results.forEach { playlist ->
                var owner: String? = ""
                playlist.createdBy?.let { owner = it.email }
                val entity = playlist.toPlaylistEntity()
                var subscribed = false
                val subscribers = entity.subscribers.toMutableList()
                subscribers.removeIf { it.email == owner }
                // contentId keeps the content uuid of the last entry checked
                var contentId: String? = null
                // Selection is checked only when a meeting uuid is given; otherwise every playlist
                // stays unselected with a null playlistContentUuid.
                if (!meetingUuid.isNullOrBlank()) {
                    subscribed = if (playFlow == PlayFlow.SNIPPET) {
                        dataStore.meetingPlaylists.any { meeting ->
                            contentId = meeting.contentUuid
                            meeting.uuid == entity.uuid
                        }
                    } else {
                        (if (selectedPlaylists.isEmpty()) dataStore.snippetPlaylists else selectedPlaylists).any { meeting ->
                            contentId = meeting.contentUuid
                            meeting.uuid == entity.uuid
                        }
                    }
                }
                entity.subscribers = subscribers
                entity.selected = subscribed
                entity.canDelete = isAdmin || userEmail == owner
                entity.playlistContentUuid = contentId
                items.add(PlaylistItem(entity))
            }
        }
        // The list is published even when it is empty, which clears the Loading state.
        uiState.value = Success(items)
    }
}
