/*
 * Shows the contents of one playlist: a header that summarises the playlist and a paged list of
 * meeting and snippet items. The arguments read in onViewCreated choose the playlist, tab and sort
 * order. loadContent and onLoadMore ask the view model for pages, and the results come back
 * through onSuccess, showMessage and onNetworkError, which update the adapter and the header. Bus
 * events received between onViewCreated and onDestroyView change items in place (titles, privacy,
 * download progress) or start a full reload. Download-state flows are collected per item on the
 * view's lifecycle scope, and the binding is valid only between onCreateView and onDestroyView.
 */
package com.pritara.android.screens.playlists

import kotlinx.coroutines.flow.distinctUntilChanged
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import androidx.credentials.ToastUtils
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import databinding.PlaylistContentBinding
import databinding.PlaylistHeaderBinding
import com.pritara.android.R
import com.pritara.android.screens.customs.recycler.PritaraRecyclerView
import com.pritara.android.screens.entities.AddToPlaylistEntity
import com.pritara.android.screens.entities.PlaylistContentEntity
import com.pritara.android.screens.entities.PlaylistEntity
import com.pritara.android.screens.enums.PritaraType
import com.pritara.android.screens.enums.Background
import com.pritara.android.screens.enums.MeetingType
import com.pritara.android.screens.enums.PlayFlow
import com.pritara.android.screens.enums.TabType
import com.pritara.android.screens.events.BusEvent
import com.pritara.android.screens.meetings.MultiCallback
import com.pritara.android.screens.meetings.offline.OfflineDownloader
import app.compat.BuildVersion
import dialogs.ConfirmDialog
import app.extras.getExtraTabType
import kotlinx.coroutines.delay
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pritara.recycler.swipe.SearchPritaraFragmentCallbacks
import app.ui.binding.DetailBinding
import analytics2.AnalyticsEvents
import com.pritara.android.databinding.EmptyStateBinding
import androidx.media3.datasource.cache.CacheDataSource.Factory
import androidx.media3.datasource.cache.CacheDataSource

/**
 * The same instance receives the recycler's page callbacks, because onViewCreated passes this to
 * setOnPageChangeListener.
 */
class PlaylistContentFragment : PlaylistContentFragmentBase(), SearchPritaraFragmentCallbacks {
    @JvmField
    var adapter: PlaylistAdapter? = null
    var clipboardManager: ClipboardManager? = null
    /**
     * Must be assigned before onViewCreated runs, because observeDownloaded is called from there
     * for any items the adapter already holds.
     */
    lateinit var offlineDownloader: OfflineDownloader

    /**
     * Set in onCreateView and cleared at the end of onDestroyView. Every binding!! in this class
     * assumes a live view.
     */
    var binding: PlaylistContentBinding? = null
    lateinit var upstreamDataSource: CacheDataSource.Factory
    var sortingOrder: String? = null
    /**
     * Uuid of the item to start playing after the first page arrives. onSuccess sets it back to
     * null once it has been looked at, so the item starts at most once.
     */
    var playingUuid: String? = null
    /**
     * Without this value loadContent and onLoadMore do nothing, so no content is ever requested.
     */
    var playlistsUuid: String? = null

    /**
     * Must be assigned before onViewCreated, which logs PLAYLIST_VIEWED with it.
     */
    lateinit var analytics: AnalyticsEvents

    val viewModel by viewModels<PlaylistViewModel>()

    var thumbnailLoader: ConfirmDialog? = null
    /**
     * Both dialogs, if shown, are dismissed in onDestroyView.
     */
    var stateLoader: ConfirmDialog? = null

    /**
     * Used when the arguments carry no tab type or carry a value of another type.
     */
    var tabType = TabType.DEFAULT

    /**
     * Collectors started by observeDownloaded. A PlaylistUpdated event cancels them before it
     * reloads, so stale items stop being observed.
     */
    private val downloadJobs = mutableListOf<Job>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Keeps this instance, and with it the adapter and the paging fields, across configuration
        // changes while the view itself is rebuilt.
        retainInstance = true
        clipboardManager = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        // Hides the profile, the playlist filter and the second menu while this screen is shown.
        postEvent(BusEvent.ShowProfile(false))
        postEvent(BusEvent.ShowPlaylistFilter(false))
        postEvent(BusEvent.ShowSecondMenu(false, PritaraType.PLAYLIST))

        adapter = PlaylistAdapter().apply {
            // Stable ids are turned on before any recycler gets the adapter, since RecyclerView
            // does not allow changing them once observers are registered.
            setHasStableIds(true)
            listener = androidx.media3.exoplayer.hls.c_2(this@PlaylistContentFragment)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.playlist_content, container, false)
        // Each required child is looked up in turn; the first missing id is reported
        var id = R.id.emptyState
        val emptyView = ViewBindings.findChildViewById<View>(view, R.id.emptyState)
        if (emptyView != null) {
            val emptyState = EmptyStateBinding.bind(emptyView)
            id = R.id.recycler
            val recycler = ViewBindings.findChildViewById(view, R.id.recycler) as PritaraRecyclerView?
            if (recycler != null) {
                id = R.id.swipeRefresh
                val swipeRefresh = ViewBindings.findChildViewById(view, R.id.swipeRefresh) as SwipeRefreshLayout?
                if (swipeRefresh != null) {
                    id = R.id.detail
                    val detailView = ViewBindings.findChildViewById<View>(view, R.id.detail)
                    if (detailView != null) {
                        val detail = PlaylistHeaderBinding.bind(detailView)
                        val root = view as ConstraintLayout
                        // Later code reads these views back through fields a, b, c and d, cast to
                        // these same types, so the order of constructor arguments must match those
                        // casts.
                        binding = PlaylistContentBinding(root, emptyState, recycler, swipeRefresh, detail)
                        return root
                    }
                }
            }
        }
        // Example: if the recycler is missing, id is R.id.recycler at this point, so the message
        // names that view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // If there are no arguments, the defaults stay in place and playlistsUuid stays null.
        arguments?.let { incomingBundle ->
            val type = if (BuildVersion.isAtLeast(33)) {
                incomingBundle.getExtraTabType() as TabType?
            } else {
                incomingBundle.getSerializable("EXTRA_TYPE") as? TabType
            }
            tabType = type ?: TabType.DEFAULT

            playingUuid = incomingBundle.getString("PLAYING_UUID", null)
            sortingOrder = incomingBundle.getString("SORTING_ORDER", null)
            playlistsUuid = incomingBundle.getString("PLAYLISTS_UUID", null)
        }

        // The same adapter from onCreate is attached to each new recycler.
        val recycler = binding!!.b as PritaraRecyclerView
        recycler.adapter = adapter
        recycler.setOnPageChangeListener(this)
        (binding!!.c as SwipeRefreshLayout).setOnRefreshListener(MultiCallback(this, 11))
        // Paired with the unregister in onDestroyView, which runs before binding is cleared, so
        // onBusEvent's binding!! finds a view.
        EventBusHelper.register(this)
        // Items kept in the retained adapter need new collectors, because collectors from an
        // earlier view ended with that view's lifecycle scope.
        adapter?.let { observeDownloaded(it.items) }

        // flowWithLifecycle collects only while the view is at least STARTED, stopping below that
        // and starting again on return.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.thumbnailState
                    .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                    .collect(ContentFlowCollector(this@PlaylistContentFragment, 2))
        }

        flowCollector(this, viewModel)

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.conferenceState
                    .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                    .collect(ContentFlowCollector(this@PlaylistContentFragment, 1))
        }

        // A non-blank playingUuid resets paging to page 1. Otherwise fetchContent continues from
        // whatever page the view model already holds.
        loadContent(playingUuid.isNullOrBlank().not())
        analytics.trackEvent("PLAYLIST_VIEWED", buildJsonObject {
            put("playlist_id", playlistsUuid)
        })
    }

    /**
     * downloadJobs.clear only drops the references. The jobs themselves end with the view's
     * lifecycle scope, which super.onDestroyView tears down.
     */
    override fun onDestroyView() {
        EventBusHelper.unregister(this)
        downloadJobs.clear()
        thumbnailLoader?.dismiss()
        stateLoader?.dismiss()
        super.onDestroyView()
        binding = null
    }

    /**
     * Stops the swipe spinner and adds a top loader. The scroll runs 21 ms later on the view
     * scope, so it is dropped if the view is destroyed first.
     */
    override fun onCenterLoading() {
        (binding!!.c as SwipeRefreshLayout).isRefreshing = false
        adapter?.apply {
            addTopLoader()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            delay(21)
            adapter?.apply {
                val size = items.size
                (binding!!.b as PritaraRecyclerView).smoothScrollToPosition(size)
            }
        }
    }

    /**
     * Ends any loading state and appends the failed_to_upgrade_data status row to the list.
     */
    override fun onHidden() {
        clearLoadingState()
        adapter?.apply {
            addBottomStatus(getString(R.string.failed_to_upgrade_data), true)
        }
    }

    /**
     * Same handling as onHidden.
     */
    override fun onShown() {
        clearLoadingState()
        adapter?.apply {
            addBottomStatus(getString(R.string.failed_to_upgrade_data), true)
        }
    }

    /**
     * The index is ignored. The next page is requested only while the view model reports
     * hasNextPage, using the same playlist, sort and tab as loadContent but without resetting the
     * page.
     */
    override fun onLoadMore(index: Int?) {
        val uuid = playlistsUuid
        if (uuid != null) {
            val tab = tabType
            val sort = sortingOrder
            with(viewModel) {
                if (hasNextPage) {
                    fetchContent(uuid, sort, tab)
                }
            }
        }
    }

    /**
     * Same sequence as onCenterLoading.
     */
    override fun onLoading() {
        (binding!!.c as SwipeRefreshLayout).isRefreshing = false
        adapter?.apply {
            addTopLoader()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            delay(21)
            adapter?.apply {
                val size = items.size
                (binding!!.b as PritaraRecyclerView).smoothScrollToPosition(size)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(value: Any) {
        val contentBinding = binding!!
        val emptyState = contentBinding.a as EmptyStateBinding
        val swipeRefresh = contentBinding.c as SwipeRefreshLayout

        (emptyState.root as RelativeLayout).visibility = View.GONE
        swipeRefresh.visibility = View.VISIBLE

        if (value is Pair<*, *>) {
            clearLoadingState()

            // The header is filled only when first is a PlaylistEntity. The entity is kept in
            // badge.tag so that onBusEvent can later update its subscribers.
            val playlistEntity = value.first as? PlaylistEntity
            if (playlistEntity != null) {
                val detail = contentBinding.d as PlaylistHeaderBinding
                (detail.root as ConstraintLayout).visibility = View.VISIBLE
                detail.badge.tag = playlistEntity

                with(detail.badge.tag as? PlaylistEntity) {
                    if (this != null) {
                        (detail.loaderHolder as ImageView).setImageResource(com.google.android.play.core.ktx.MiscUtils.getPrivacyIconRes(privacySettingEntity))
                        detail.badge.text = name
                        (detail.action as TextView).visibility = if (playlistType == 2) View.VISIBLE else View.GONE
                        (detail.preview as ImageView).setOnClickListener(PlaylistContentMenuClickListener(this@PlaylistContentFragment, this, 0))
                        (detail.divider as ImageView).setOnClickListener(PlaylistContentMenuClickListener(this@PlaylistContentFragment, this, 1))

                        (detail.sliderPanel as RelativeLayout).visibility = if (totalMeeting > 0) View.VISIBLE else View.GONE
                        // getQuantityString picks the plural form for totalMeeting and formats the
                        // same number into it. Each stat row is hidden at zero, and the toolbar
                        // only when all three stats are zero: with totalMeeting 3 and the others
                        // 0, the meeting row and the toolbar show.
                        detail.caption.text = resources.getQuantityString(R.plurals.meeting_plural, totalMeeting, totalMeeting)

                        (detail.notes as RelativeLayout).visibility = if (totalHighlight > 0) View.VISIBLE else View.GONE
                        (detail.footerPanel as TextView).text = resources.getQuantityString(R.plurals.notes_plural, totalHighlight, totalHighlight)

                        (detail.inputLayout as RelativeLayout).visibility = if (totalPlayTime > 0.0) View.VISIBLE else View.GONE
                        (detail.inputFrame as TextView).text = com.google.android.play.core.ktx.MiscUtils.formatDurationSeconds(totalPlayTime, true)

                        (detail.toolbar as LinearLayoutCompat).visibility = if (totalMeeting > 0 || totalHighlight > 0 || totalPlayTime > 0.0) View.VISIBLE else View.GONE
                    }
                }
            }

            // Because of erasure, as? checks only that second is a MutableList. The element types
            // are not checked at runtime.
            val listItem = value.second as? MutableList<PlaylistListItem>
            if (listItem != null) {
                if (listItem.isNotEmpty()) {

                    // Update last shown item
                    adapter?.apply {
                        val nextItem = listItem.first()

                        if (items.size > 0) {
                            val lastIndex = items.size - 1
                            val lastItem = items[lastIndex]

                            if (lastItem is ContentItem && nextItem is ContentItem) {
                                val nextEntity = nextItem.entity
                                // Joins the page boundary: when the new first item's
                                // meetingEntity.previous is not DEFAULT, the old last item gets a
                                // divider and takes that background, then is redrawn. If the new
                                // item has no meetingEntity, the comparison is null != DEFAULT, so
                                // the divider is set and the background is left as it was.
                                if (nextEntity.meetingEntity?.previous != Background.DEFAULT) {
                                    lastItem.entity.meetingEntity?.apply {
                                        divider = true

                                        if (nextEntity.meetingEntity != null) {
                                            background = nextEntity.meetingEntity!!.previous
                                        }
                                    }

                                    refreshItem(lastIndex)
                                }
                            }
                        }
                    }

                    // Insert new entries
                    adapter?.apply {
                        val offset = items.size
                        items.addAll(listItem)
                        // The second argument is the new total size. Example: 10 existing items
                        // plus 5 new ones gives notifyRangeInserted(10, 15).
                        notifyRangeInserted(offset, items.size)
                    }

                    // These collectors run on the view's scope, and one starts per content item
                    // whose duration is positive.
                    observeDownloaded(listItem)
                } else {
                    // Any empty page hides the list. The empty-state panel is filled and shown
                    // only when the adapter holds no items.
                    swipeRefresh.visibility = View.GONE

                    adapter?.apply {
                        if (items.size == 0) {
                            (emptyState.root as RelativeLayout).visibility = View.VISIBLE
                            (emptyState.title as TextView).text = getString(R.string.playslist_video_empty)
                            (emptyState.icon as ImageView).setImageResource(R.drawable.ic_pill)
                            (emptyState.subtitle as TextView).text = getString(R.string.playslist_video_empty_desc)
                        }
                    }
                }
            }

            // Once a page has arrived, the item whose uuid matches playingUuid is played if it is
            // already in the adapter and the playlist uuid is non-blank. playingUuid is cleared in
            // every case, so later pages never retry.
            val uuid = playingUuid
            if (uuid != null) {
                val playlistUuid = playlistsUuid
                if (playlistUuid != null && !playlistUuid.isBlank()) {
                    adapter?.apply {
                        items.firstOrNull { it is ContentItem && it.entity.uuid == uuid }?.run {
                            trackPlaylistWatched((this as ContentItem).entity)
                        }
                    }
                }

                playingUuid = null
            }
        }

        if (value is Boolean) {
            // true means the delete succeeded: other screens are told the playlist changed and
            // this screen is popped. false shows a toast.
            if (value) {
                postEvent(BusEvent.PlaylistUpdated)
                postEvent(BusEvent.PopScreen)
            } else {
                ToastUtils.showToast(requireContext(), getString(R.string.failed_to_delete_playlist))
            }
        }

        if (value is AddToPlaylistEntity) {
            clearLoadingState()
            postEvent(BusEvent.PlaylistUpdated)
        }
    }

    /**
     * A retry request is answered only by posting ClearSession on the bus.
     */
    override fun onRetryRequested() {
        postEvent(BusEvent.ClearSession)
    }

    /**
     * Shows the message as a toast, then appends the same failed_to_upgrade_data status row as
     * onHidden.
     */
    override fun showMessage(message: String) {
        clearLoadingState()
        ToastUtils.showToast(requireContext(), message)
        adapter?.apply {
            addBottomStatus(getString(R.string.failed_to_upgrade_data), true)
        }
    }

    /**
     * Like showMessage, but the status row uses int_invalid_internet.
     */
    override fun onNetworkError() {
        clearLoadingState()
        adapter?.apply {
            addBottomStatus(getString(R.string.int_invalid_internet), true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBusEvent(event: BusEvent) {
        if (event is BusEvent.SubscribersUpdated) {
            // Only the entity stored in the header tag is changed. Nothing is redrawn here.
            val entity = (binding!!.d as PlaylistHeaderBinding).badge.tag as? PlaylistEntity
            if (entity != null) {
                entity.subscribers = event.subscribers
                return
            }
        }

        if (event is BusEvent.TitleChanged) {
            adapter?.let { adapter ->
                val uuid = event.uuid
                val newTitle = event.title
                // Every matching PlaylistItem is renamed, but position keeps only the last
                // matching index, and only that row is refreshed.
                var position = -1

                if (adapter.items.size > 0) {
                    adapter.items.forEachIndexed { i, item ->
                        if (item is PlaylistItem && item.entity.uuid == uuid) {
                            item.entity.name = newTitle
                            position = i
                        }
                    }

                    if (position != -1) {
                        adapter.refreshItem(position)
                        return
                    }
                }
            }
        }

        if (event is BusEvent.PlaylistUpdated) {
            adapter?.let { adapter ->
                if (!adapter.loading) {
                    playingUuid = null
                    downloadJobs.forEach { it.cancel() }
                    downloadJobs.clear()
                    adapter.clearItems()
                    loadContent(true)
                    return
                }
            }
        }

        if (event is BusEvent.DownloadStarted) {
            // Progress is observed immediately, with no delay.
            showDownloadProgress(event.meetingUuid, event.recordingUrl, false)
            return
        }

        if (event is BusEvent.PrivacyChanged) {
            adapter?.let { adapter ->
                val privacy = event.privacy
                val uuid = event.uuid
                val snippetUuid = event.snippetUuid
                val privacyEntity = event.privacySettingEntity

                var position = -1
                if (adapter.items.size > 0) {
                    // A blank snippetUuid means a change at meeting level, matched on the meeting
                    // uuid alone. Otherwise both the meeting uuid and the snippet uuid must match.
                    // If several rows match, only the last one is refreshed.
                    val isMeeting = snippetUuid.isNullOrBlank()
                    adapter.items.forEachIndexed { i, item ->

                        if (item is ContentItem) {
                            if (isMeeting && item.entity.meetingEntity?.uuid == uuid) {
                                item.entity.meetingEntity?.privacy = privacy
                                item.entity.meetingEntity?.privacySettingEntity = privacyEntity
                                position = i
                            }

                            if (!isMeeting && item.entity.meetingEntity?.uuid == uuid && item.entity.snippetEntity?.uuid == snippetUuid) {
                                item.entity.snippetEntity!!.privacy = privacy
                                item.entity.snippetEntity!!.privacySettingEntity = privacyEntity
                                position = i
                            }
                        }

                    }
                }

                if (position != -1) {
                    adapter.refreshItem(position)
                }
            }
        }
    }

    /**
     * With fresh true, the view model's paging is reset to page 1 with hasNextPage false before
     * the fetch. Nothing happens while playlistsUuid is null.
     */
    fun loadContent(fresh: Boolean) {
        val uuid = playlistsUuid
        if (uuid != null) {
            val tab = tabType
            val sort = sortingOrder

            with(viewModel) {
                if (fresh) {
                    hasNextPage = false
                    page = 1
                }

                fetchContent(uuid, sort, tab)
            }
        }
    }

    /**
     * Logs PLAYLIST_WATCHED, then posts a PlayVideo event built from the meeting, or from the
     * snippet when isSnippet is true.
     */
    fun trackPlaylistWatched(next: PlaylistContentEntity) {
        val isSnippet = next.isSnippet

        analytics.trackEvent("PLAYLIST_WATCHED", buildJsonObject {
            put("playlist_id", playlistsUuid)

            if (isSnippet) {
                put("meeting_id", next.meetingEntity?.uuid)
                put("snippet_id", next.snippetEntity?.uuid)
            } else {
                put("meeting_id", next.meetingEntity?.uuid)
            }
        })

        // With a non-blank firstName the result is firstName, a space and lastName. With a blank
        // firstName it is lastName alone, and with no createdBy it is empty.
        val createdBy = next.createdBy?.run {
            (if (firstName.isNotBlank()) "$firstName " else "") + lastName
        } ?: ""

        // For a snippet with a blank or null title, the highlights string is used, followed by "
        // from " and the meeting name.
        val title = (if (isSnippet) {
            (next.snippetEntity?.title.takeIf { !it.isNullOrBlank() } ?: getString(R.string.highlights)) + " from " + next.meetingEntity?.name
        } else {
            next.meetingEntity?.name
        }) ?: ""
        val recordingUrl = (if (isSnippet) next.snippetEntity?.recordingUrl else next.meetingEntity?.recordingUrl) ?: ""
        val recordingUuid = if (isSnippet) next.snippetEntity?.recordingUuid else next.meetingEntity?.recordingUuid
        val uuid = next.meetingEntity?.uuid
        val snippetUuid = next.snippetEntity?.uuid
        val flow = if (isSnippet) PlayFlow.SNIPPET else PlayFlow.MEETING
        val meeting = if (isSnippet) MeetingType.SNIPPET else MeetingType.MEETING

        postEvent(
                BusEvent.PlayVideo(next.meetingEntity?.mail
                        ?: "", createdBy, title, uuid, snippetUuid, recordingUrl, recordingUuid ?: "",
                        playlistUuid = playlistsUuid,
                        entity = next,
                        playFlow = flow,
                        pritaraType = PritaraType.PLAYLIST,
                        meetingType = meeting)
        )

        // Continue-watching progress is recorded only for full meetings, never for snippets.
        if (!isSnippet) {
            val meetingEntity = next.meetingEntity
            if (meetingEntity != null) {
                viewModel.continueWatching(meetingEntity, null)
            }
        }
    }


    /**
     * Starts one collector for each ContentItem whose meetingEntity has a positive durationDouble.
     * distinctUntilChanged passes on only changes in the downloaded state.
     */
    private fun observeDownloaded(listItem: List<PlaylistListItem>) {
        listItem.forEach {
            if (it is ContentItem) {
                val entity = it.entity.meetingEntity

                if (entity != null && entity.durationDouble > 0.0) {
                    downloadJobs += viewLifecycleOwner.lifecycleScope.launch {
                        offlineDownloader.observeIsDownloaded(
                                it.entity.meetingEntity!!.uuid,
                                it.entity.snippetEntity?.uuid).distinctUntilChanged()
                                .collect(ContentFlowCollector(this@PlaylistContentFragment, 0))
                    }
                }
            }
        }
    }

    /**
     * Removes the top loader only while the adapter reports loading, so repeated calls have no
     * further effect.
     */
    fun clearLoadingState() {
        adapter?.apply {
            if (loading) {
                removeTopLoader()
            }
        }
    }

    fun showDownloadProgress(meetingUuid: String?, recordingUrl: String?, withDelay: Boolean) {
        // Does nothing for a null or blank recording URL.
        if (recordingUrl != null && recordingUrl.isNotBlank()) {

            // This job is not added to downloadJobs, so a PlaylistUpdated reload does not cancel
            // it. It ends with the view's lifecycle scope.
            viewLifecycleOwner.lifecycleScope.launch {

                if (withDelay) {
                    delay(251L)
                }

                // collectLatest abandons handling of an older progress value when a newer one
                // arrives.
                offlineDownloader.observeDownloadProgressById(recordingUrl, meetingUuid).distinctUntilChanged().collectLatest { pair ->
                    val progress = pair.second

                    // Null or negative progress values are skipped.
                    if (progress != null && progress >= 0) {

                        adapter?.also { adapter ->
                            val downloadUuid = pair.first
                            if (adapter.items.size > 0) {
                                adapter.items.forEachIndexed { i, item ->

                                    if (item is ContentItem && item.entity.meetingEntity?.uuid == downloadUuid) {

                                        item.entity.meetingEntity?.downloadProgress = progress

                                        // Example: progress 99.5 marks the meeting downloaded,
                                        // while 98.0 only updates downloadProgress. Every row
                                        // whose meeting uuid matches pair.first is refreshed.
                                        if (progress >= 99f) {
                                            item.entity.meetingEntity?.downloaded = true
                                        }

                                        adapter.refreshItem(i)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
