/*
 * Shows one meeting or snippet on a details screen. It reads the launch arguments and either asks
 * the view model for the details or binds an offline entity directly. It then fills the header,
 * purpose and outcome chips, organizer, participants, company, privacy and a row of tabs. Picking
 * a tab swaps a matching child fragment into one container. Bus events patch parts of that screen
 * later, and the download manager listener drives the download progress row and menu item through
 * changeMenu, which polls once a second through loadJob. The binding only exists between
 * onCreateView and onDestroy, and loadDetails, setDetails and showTab all dereference it with !!.
 */
package com.pritara.android.screens.meetings.details

import androidx.core.content.ContextCompat
import app.tabs.TabAdapter
import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.credentials.ToastUtils
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.pritara.android.R
import com.pritara.android.domains.models.UpdatedMeetingTitle
import com.pritara.android.screens.base.ViewModelCollector
import com.pritara.android.screens.entities.PritaraTab
import com.pritara.android.screens.entities.DetailsEntity
import com.pritara.android.screens.entities.OutcomeEntity
import com.pritara.android.screens.entities.PlaylistContentEntity
import com.pritara.android.screens.entities.PrivacySettingEntity
import com.pritara.android.screens.entities.PurposeEntity
import com.pritara.android.screens.enums.PritaraType
import com.pritara.android.screens.enums.MeetingType
import com.pritara.android.screens.enums.PlayFlow
import com.pritara.android.screens.enums.TabType
import com.pritara.android.screens.events.BusEvent
import com.pritara.android.screens.meetings.details.analysis.AnalysisFragment
import com.pritara.android.screens.meetings.details.chapters.ChaptersFragment
import com.pritara.android.screens.meetings.details.comment.CommentFragment
import com.pritara.android.screens.meetings.details.copilot.CopilotBSFragment
import com.pritara.android.screens.meetings.details.keywords.KeywordsFragment
import com.pritara.android.screens.meetings.details.notes.NotesFragment
import com.pritara.android.screens.meetings.details.questions.QuestionsFragment
import com.pritara.android.screens.meetings.details.scorecard.ScorecardFragment
import com.pritara.android.screens.meetings.details.snippets.SnippetsFragment
import com.pritara.android.screens.meetings.details.transcript.TranscriptFragment
import com.pritara.android.screens.meetings.offline.OfflineDownloader
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.DetailScreenBinding
import app.json.DateUtils
import dialogs.ConfirmDialog
import javax.inject.Inject
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.pritara.android.data.DataStore
import analytics2.AnalyticsEvents
import com.bumptech.glide.initials
import com.bumptech.glide.loadAvatar
import com.bumptech.glide.toLocalDateTime
import com.bumptech.glide.uuidFromUrl

/**
 * Hilt fills the three lateinit fields in onAttach, before onCreate runs, so onCreate can already
 * use offlineDownloader.
 */
@AndroidEntryPoint
class DetailsFragment : HiltDetailsBaseFragment() {

    /**
     * View model scoped to this fragment; loadDetails starts its details fetch and onSuccess
     * receives what it returns as an Any.
     */
    val viewModel: DetailsViewModel by viewModels()

    @Inject
    lateinit var analytics: AnalyticsEvents

    @Inject
    lateinit var store: DataStore

    @Inject
    lateinit var offlineDownloader: OfflineDownloader

    /**
     * Created in onCreateView and cleared in onDestroy, not in onDestroyView; every binding!! use
     * throws if called outside that window.
     */
    var binding: DetailScreenBinding? = null
    /**
     * The single child container that showTab empties and refills each time a tab is shown.
     */
    val containerId = R.id.rt_home_container

    /**
     * Host name passed in by loadDetails; overwritten on every load.
     */
    var host: String = ""
    /**
     * Chooses which topics and start/end times the analysis tab gets; PlayFlow.SNIPPET reads them
     * from the snippet and anything else from the meeting.
     */
    var flow: PlayFlow = PlayFlow.MEETING
    @JvmField
    var pritaraType: PritaraType = PritaraType.DEFAULT
    /**
     * Loaded from START_TIME and overwritten by loadDetails; the transcript tab receives it as its
     * own START_TIME argument.
     */
    var startTime: Double? = null
    /**
     * Set only by the EnableDownload bus event and reset to null by loadDetails; both the download
     * listener filter and the progress polling key on it, so they stay idle until the event
     * arrives.
     */
    var downloadUrl: String? = null
    var downloadPlaylistUuid: String? = null
    /**
     * Reset to false on every load and set to true when an EnableDownload event arrives.
     */
    var downloadEnabled = false
    /**
     * Built once in onCreate and reused across loads; setDetails clears its items and refills them
     * for each entity.
     */
    var tabsAdapter: TabAdapter? = null
    /**
     * Holds the single pending download poll; loadDetails, every changeMenu branch and onDestroy
     * cancel it before anything new is stored, so only one poll sits in this slot.
     */
    var loadJob: Job? = null
    @JvmField
    var meetingType = MeetingType.MEETING
    /**
     * The meeting shown, as loadDetails received it; the download button's reload uses it.
     */
    @JvmField
    var meetingUuid: String? = null
    /**
     * Popup whose download item changeMenu enables and recolors; loadDetails resets it to null,
     * and while it is null the safe calls in changeMenu skip every menu update.
     */
    var menuHost: PopupMenu? = null
    /**
     * Rounded 8-unit corners shared by the purpose and outcome chips; each bind builds a fresh
     * MaterialShapeDrawable from this one model.
     */
    val shapeAppearance: ShapeAppearanceModel =
        ShapeAppearanceModel.builder().setAllCorners(CornerFamily.ROUNDED, 8f).build()
    /**
     * Dialogs this screen may hold open; onDestroy dismisses both so none outlives the fragment.
     */
    var pendingTimer: ConfirmDialog? = null
    var pendingTimerAlt: ConfirmDialog? = null
    /**
     * Changes reported by the shared download manager for this screen's download (stored under
     * its url without the query string) are routed to changeMenu. The listener is added in
     * onCreate and removed in onDestroy.
     */
    val storeListener = object : DownloadManager.Listener {
        // Called for every download the shared manager tracks, not just this one, so the id check
        // below filters the calls.
        override fun onDownloadChanged(
            downloadManager: DownloadManager,
            download: Download,
            finalException: Exception?
        ) {
            // When downloadUrl is null the let yields null, and since a request id is a non-null
            // string, no download matches.
            if (download.request.id == downloadUrl?.let { com.google.android.play.core.ktx.MiscUtils.stripQueryString(it) }) {
                changeMenu(download)
            }
        }
    }

    /**
     * Both registrations made here, on the bus and on the download manager, are undone in
     * onDestroy; because they happen before the view exists, callbacks can arrive while binding is
     * still null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        eventBus.register(this)
        // A tab click re-shows the selected tab with isKey true, so the screen scrolls to the
        // tabs, and recall true, which reaches the comments tab as EXTRA_SHOW.
        tabsAdapter = TabAdapter {
            showTab(null, true, true, false)
        }
        tabsAdapter?.isDetail = true
        tabsAdapter?.isSnippet = false
        // Stable ids let the RecyclerView keep tab views matched to their items when the list is
        // replaced on each load.
        tabsAdapter?.setHasStableIds(true)
        offlineDownloader.downloadManager.addListener(storeListener)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container, since the fragment manager attaches the
        // returned root itself.
        binding = DetailScreenBinding.bind(inflater.inflate(R.layout.detail_screen, container, false))
        return binding!!.root
    }

    /**
     * The poll, the dialogs, the download listener and the bus subscription are all stopped before
     * binding is nulled, so none of them calls back into a cleared binding afterwards.
     */
    override fun onDestroy() {
        loadJob?.cancel()
        pendingTimer?.dismiss()
        pendingTimerAlt?.dismiss()
        offlineDownloader.downloadManager.removeListener(storeListener)
        eventBus.unregister(this)
        super.onDestroy()
        binding = null
    }

    /**
     * Without arguments nothing is loaded and the screen stays as inflated.
     */
    override fun onViewCreated(view: View) {
        ViewModelCollector.bindCollect(this, viewModel)

        arguments?.let { extra ->
            val email = extra.getString("EXTRA_EMAIL", "")
            val host = extra.getString("EXTRA_HOST", "")
            // From API 33 the typed getSerializable is used; older releases use the untyped call
            // and a safe cast, so a missing or wrong-typed value becomes null and falls back to
            // the default on the next line.
            @Suppress("DEPRECATION")
            val flow = if (Build.VERSION.SDK_INT >= 33) {
                extra.getSerializable("EXTRA_FLOW", PlayFlow::class.java)
            } else {
                extra.getSerializable("EXTRA_FLOW") as? PlayFlow
            }
            this@DetailsFragment.flow = flow ?: PlayFlow.MEETING
            @Suppress("DEPRECATION")
            val pritaraType = if (Build.VERSION.SDK_INT >= 33) {
                extra.getSerializable("PRITARA_TYPE", PritaraType::class.java)
            } else {
                extra.getSerializable("PRITARA_TYPE") as? PritaraType
            }
            this@DetailsFragment.pritaraType = pritaraType ?: PritaraType.DEFAULT
            val uuid = extra.getString("EXTRA_UUID", "")
            val url = extra.getString("EXTRA_URL", "")
            // Reads 0.0 when the key is absent, so startTime is never null after this line.
            startTime = extra.getDouble("START_TIME", 0.0)
            // When true, loadDetails binds the OFFLINE_ENTITY below directly and makes no view
            // model request.
            val isFromOfflineSnippet = extra.getBoolean("EXTRA_OFFLINE", false)
            @Suppress("DEPRECATION")
            val meetingType = if (Build.VERSION.SDK_INT >= 33) {
                extra.getSerializable("EXTRA_TYPE", MeetingType::class.java)
            } else {
                extra.getSerializable("EXTRA_TYPE") as? MeetingType
            }
            this@DetailsFragment.meetingType = meetingType ?: MeetingType.MEETING
            @Suppress("DEPRECATION")
            val playItem = if (Build.VERSION.SDK_INT >= 33) {
                extra.getSerializable("EXTRA_ENTITY", PlaylistContentEntity::class.java)
            } else {
                extra.getSerializable("EXTRA_ENTITY") as? PlaylistContentEntity
            }
            @Suppress("DEPRECATION")
            val detailsEntity = if (Build.VERSION.SDK_INT >= 33) {
                extra.getSerializable("OFFLINE_ENTITY", DetailsEntity::class.java)
            } else {
                extra.getSerializable("OFFLINE_ENTITY") as? DetailsEntity
            }
            val playlistUuid = extra.getString("PLAYLISTS_UUID", "")
            val snippetUuid = extra.getString("EXTRA_SNIPPET_UUID", "")
            val deeplinkUrl = extra.getString("EXTRA_DEEPLINK_URL", "")
            val recordingUuid = extra.getString("EXTRA_RECORDING_UUID", "")
            // getString with a default returns that default when the key is missing or null, so
            // the !! calls hold; a missing EXTRA_UUID therefore arrives as an empty string, not
            // null.
            loadDetails(
                email!!,
                isFromOfflineSnippet,
                host!!,
                this@DetailsFragment.flow,
                uuid,
                snippetUuid,
                url!!,
                recordingUuid!!,
                this@DetailsFragment.meetingType,
                this@DetailsFragment.pritaraType,
                deeplinkUrl,
                playlistUuid,
                this@DetailsFragment.startTime,
                detailsEntity,
                playItem
            )
        }
    }

    /**
     * Every piece of per-item state is reset first, so nothing from a previous meeting leaks into
     * the next one. The method then logs a view event and either requests details from the view
     * model, with the result coming back through onSuccess, or binds a supplied offline entity at
     * once. updateDetails forwards here unchanged, so the same reset order applies when the screen
     * is reused.
     */
    fun loadDetails(
        mail: String,
        isFromSnippet: Boolean,
        passedHost: String,
        passedFlow: PlayFlow,
        meeting: String?,
        snippet: String?,
        recordingUrl: String,
        recordingUuid: String,
        passedType: MeetingType,
        passedPritaraType: PritaraType,
        deepLink: String?,
        playlistUuid: String? = null,
        startTime: Double? = null,
        detailsEntity: DetailsEntity? = null,
        contentEntity: PlaylistContentEntity?
    ) {
        // Dropping the popup and the url stops the listener and changeMenu from touching the
        // previous item's download.
        menuHost = null
        downloadUrl = null
        // Cancels any poll still running for the previous item's download.
        loadJob?.cancel()
        host = passedHost
        flow = passedFlow
        downloadEnabled = false
        meetingType = passedType
        // Kept false until setDetails recomputes it from the action button's visibility.
        store.downloadVisible = false
        pritaraType = passedPritaraType
        meetingUuid = meeting
        // Needs the view to exist; calling this before onCreateView throws.
        binding!!.actionButton.visibility = View.GONE
        downloadPlaylistUuid = playlistUuid
        this@DetailsFragment.startTime = startTime
        binding!!.downloadContainer.visibility = View.GONE

        // A blank id counts as no snippet, so the empty string that onViewCreated passes for a
        // missing EXTRA_SNIPPET_UUID logs MEETING_VIEWED.
        if (snippet == null || snippet.isBlank()) {
            analytics.trackEvent(
                "MEETING_VIEWED",
                buildJsonObject {
                    put("meeting_id", meeting)
                }
            )
        } else {
            analytics.trackEvent(
                "SNIPPET_VIEWED",
                buildJsonObject {
                    put("meeting_id", meeting)
                    put("snippet_id", snippet)
                    put("snippet_view", false)
                }
            )
        }

        // The offline path never calls the view model; if no detailsEntity was supplied, the
        // screen keeps the reset state set above and nothing is bound.
        if (!isFromSnippet) {
            viewModel.details(
                meetingUuid = meeting,
                snippetUuid = snippet,
                deepLinkUrl = deepLink,
                recordingUrl = recordingUrl,
                recordingUuid = recordingUuid,
                mail = mail,
                startTimestamp = startTime,
                entity = contentEntity,
                playFlow = passedFlow,
                meetingType = passedType
            )
        } else {
            detailsEntity?.let { item ->
                setDetails(item, isFromSnippet)
            }
        }
    }

    /**
     * Shows another meeting or snippet in the details already on screen, with the values the
     * activity hands a new details screen in its arguments.
     */
    fun updateDetails(
        email: String,
        offline: Boolean,
        hostName: String,
        playFlow: PlayFlow,
        meetingUuid: String?,
        snippetUuid: String?,
        meetingUrl: String,
        recordingUuid: String,
        meetingType: MeetingType,
        pritaraType: PritaraType,
        deepLinkUrl: String?,
        playlistUuid: String? = null,
        startTimestamp: Double? = null,
        details: DetailsEntity? = null,
        entity: PlaylistContentEntity?
    ) = loadDetails(
        email,
        offline,
        hostName,
        playFlow,
        meetingUuid,
        snippetUuid,
        meetingUrl,
        recordingUuid,
        meetingType,
        pritaraType,
        deepLinkUrl,
        playlistUuid,
        startTimestamp,
        details,
        entity
    )

    fun showLoading() {
        binding!!.loading.root.visibility = View.VISIBLE
    }

    /**
     * Unlike the other show methods, this leaves the loading view visible and places the access
     * blocker over it.
     */
    fun showBlocked() {
        binding!!.loading.root.visibility = View.VISIBLE
        binding!!.accessLayout.blocker.visibility = View.VISIBLE
    }

    /**
     * Hides the loading view before the toast, so a failed request does not leave the spinner up.
     */
    override fun showError(message: String) {
        binding!!.loading.root.visibility = View.GONE
        ToastUtils.showToast(requireContext(), message)
    }

    fun hideLoading() {
        binding!!.loading.root.visibility = View.GONE
    }

    fun showRemoved() {
        binding!!.loading.root.visibility = View.GONE
        ToastUtils.showToast(requireContext(), getString(R.string.data_removed_content))
    }

    fun showNotFound() {
        binding!!.loading.root.visibility = View.GONE
        ToastUtils.showToast(requireContext(), getString(R.string.snippet_not_found))
    }

    fun showUpdateFailure() {
        binding!!.loading.root.visibility = View.GONE
        ToastUtils.showToast(requireContext(), getString(R.string.answer_and_title_update_failure))
    }

    /**
     * Checks the runtime type of the result; the three checks are independent ifs, so a value
     * matching none of them is ignored.
     */
    override fun onSuccess(value: Any) {
        if (value is DetailsEntity) {
            // The transcription prefetch only runs when a meeting is present; setDetails below
            // runs for any DetailsEntity and binds the access layout even without one.
            value.meetingEntity?.let { meeting ->
                val privacy = meeting.public
                // Flow and meetingType here are the field values that the most recent loadDetails
                // set.
                viewModel.let {
                    val isPlaylist = flow
                    val transcript = meeting.transcription
                    val type = meetingType
                    it.prefetch(
                        transcription = transcript.uuidFromUrl(),
                        playFlow = isPlaylist,
                        meetingType = type,
                        public = privacy
                    )
                }
            }
            setDetails(value, false)
            binding!!.loading.root.visibility = View.GONE
        }
        // True posts MeetingDeleted; false hides the loader and shows the generic error toast.
        if (value is Boolean) {
            binding!!.loading.root.visibility = View.GONE
            if (value) {
                postEvent(BusEvent.MeetingDeleted)
            } else {
                showError(getString(R.string.general_error_message))
            }
        }
        if (value is UpdatedMeetingTitle) {
            binding!!.loading.root.visibility = View.GONE
            // A null subject only hides the loader; a new one updates the title and is broadcast
            // with the meeting uuid.
            value.updatedSubject?.let {
                binding!!.title.text = it
                eventBus.post(BusEvent.TitleChanged(value.uuid, it))
            }
        }
    }

    /**
     * Opens the Copilot bottom sheet with CONTEXT_TYPE 0 and the meeting's uuid and name, tagged
     * by the sheet's class name.
     */
    fun openCopilot(uuid: String, name: String) {
        val fragment = CopilotBSFragment()
        fragment.arguments = bundleOf(
            "CONTEXT_TYPE" to 0,
            "EXTRA_UUID" to uuid,
            "EXTRA_NAME" to name
        )
        fragment.show(childFragmentManager, CopilotBSFragment::class.java.name)
    }

    /**
     * Maps a download's state onto the progress row and the menu item. Only downloading,
     * completed, stopped and failed are handled; any other state changes nothing and schedules no
     * poll. While downloading, it re-reads the download a second later through refreshDownload,
     * which calls back here, so the loop runs until the state changes or the job is cancelled.
     */
    fun changeMenu(download: Download) {
        when (download.state) {
            Download.STATE_DOWNLOADING -> {
                loadJob?.cancel()
                val progress = download.percentDownloaded
                binding!!.downloadContainer.visibility = View.VISIBLE
                binding!!.downloadText.text = getString(R.string.downloading)
                menuHost?.menu?.findItem(R.id.download)?.isEnabled = false
                // An unknown percentage is reported as a negative value, which this check catches
                // along with zero; the poll then goes by the request id because no percentage can
                // be shown yet.
                if (progress <= 0f) {
                    loadJob = lifecycleScope.launch {
                        delay(1000)
                        refreshDownload(download.request.id)
                    }
                    return
                }
                // The label shows the rounded percentage; for example, 41.6 percent becomes "42%".
                binding!!.downloadText.text =
                    getString(R.string.downloading) + " " + progress.roundToInt() + "%"
                // Polls by the screen's own downloadUrl; if the url is null, no further poll is
                // scheduled.
                downloadUrl?.let { url ->
                    loadJob = lifecycleScope.launch {
                        delay(1000)
                        refreshDownload(url)
                    }
                }
            }

            // Signals the completion on the bus and marks the menu item done, with its icon and
            // title tinted in the success color.
            Download.STATE_COMPLETED -> {
                loadJob?.cancel()
                postEvent(BusEvent.OfflineCompleted)
                binding!!.downloadContainer.visibility = View.GONE
                menuHost?.menu?.findItem(R.id.download)?.let { item ->
                    item.isEnabled = true
                    val color = requireContext().getColor(R.color.success)
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_download_done)?.let {
                        it.setTint(color)
                        item.icon = it
                    }
                    val title = SpannableString(getString(R.string.downloaded))
                    title.setSpan(ForegroundColorSpan(color), 0, title.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    item.title = title
                    // The item was enabled just above, so the icon is drawn fully opaque at 255.
                    item.icon?.alpha = if (item.isEnabled) 255 else 108
                }
            }

            // Re-enables the download item so the user can start again, and toasts which of the
            // two states ended the download.
            Download.STATE_STOPPED, Download.STATE_FAILED -> {
                loadJob?.cancel()
                binding!!.downloadContainer.visibility = View.GONE
                menuHost?.menu?.findItem(R.id.download)?.isEnabled = true
                val message = if (download.state == Download.STATE_FAILED) {
                    getString(R.string.download_failed)
                } else {
                    getString(R.string.download_stopped)
                }
                ToastUtils.showToast(requireContext(), message)
            }
        }
    }

    /**
     * Launches a one-off read that is not kept in loadJob, so loadDetails does not cancel it.
     */
    fun checkStatus(url: String) {
        lifecycleScope.launch {
            refreshDownload(url)
        }
    }

    // Reads the stored download off the main thread and updates the menu from it.
    private suspend fun refreshDownload(id: String) {
        // Reads the index on the IO dispatcher and swallows any failure into null; a download that
        // is missing or failed to read leaves the screen unchanged.
        val download = withContext(Dispatchers.IO) {
            runCatching { offlineDownloader.downloadManager.downloadIndex.getDownload(id) }.getOrNull()
        }
        download?.let { changeMenu(it) }
    }

    /**
     * Binds one entity into the header and tabs. The isSnippet argument marks an offline snippet
     * load; a snippet that arrives inside the entity is detected separately through hasSnippet.
     * Everything below the access layout runs only when a meeting entity is present. The entity is
     * stored in tabs.tag before showTab is called, because showTab reads it back from there.
     */
    fun setDetails(entity: DetailsEntity, isSnippet: Boolean) = with(binding!!) {
        val playFlow = entity.playFlow
        val snippetEntity = entity.snippetEntity
        val hasSnippet = snippetEntity != null
        // Any of the three flags counts as restricted; that shows the blocker and disables the
        // tabs marked with !store.restricted below.
        val hasAccess = entity.accessRequire || entity.blocked || entity.notFound

        accessLayout.blocker.visibility = if (hasAccess) View.VISIBLE else View.GONE
        accessLayout.requestAccess.visibility = if (entity.blocked) View.VISIBLE else View.GONE
        accessLayout.accessMessage.visibility = if (entity.blocked) View.VISIBLE else View.GONE
        // The message names a clip when the entity carries a snippet uuid and a recording
        // otherwise.
        val label =
            if (entity.snippetUuid.isNullOrBlank()) getString(R.string.recording)
            else getString(R.string.detail_clip)
        accessLayout.accessMessage.text = getString(R.string.no_admin_request_access_direct, label.lowercase())
        accessLayout.requestAccess.setOnClickListener(
            DetailsClickListener(
                this@DetailsFragment,
                entity,
                playFlow
            )
        )
        // Must be written before the tab list is built, since the tabs read store.restricted.
        store.restricted = hasAccess

        entity.meetingEntity?.let { meetingEntity ->
            val isAdmin = viewModel.isAdmin
            store.playlists = meetingEntity.playlists
            // Only a snippet viewed online gets a tappable meeting name leading back to the full
            // meeting.
            val isClickable = hasSnippet && !isSnippet
            val isMeetingOwner = meetingEntity.selfMeeting && !hasAccess
            // An admin counts as owner even when access is restricted; otherwise the user must own
            // the meeting and have no restriction.
            val isOwner = if (isAdmin) true else isMeetingOwner
            // For a snippet titled "Demo" from meeting "Sync" the text is "Demo from Sync";
            // indexOf finds "Sync" at 10 and the span covers 10 to 14.
            val meeting =
                if (hasSnippet) "${snippetEntity!!.title} from ${meetingEntity.name}" else meetingEntity.name
            val spannable = SpannableString(meeting)
            if (isClickable) {
                val start = spannable.indexOf(meetingEntity.name)
                spannable.setSpan(
                    MeetingClickableSpan(
                        this@DetailsFragment,
                        meetingEntity,
                        entity
                    ),
                    start,
                    spannable.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            title.text = spannable
            if (isClickable) {
                // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
                title.movementMethod = LinkMovementMethod.getInstance()
            }
            // The title itself becomes clickable only for meeting-type items without a snippet,
            // viewed online by an owner or admin.
            if (pritaraType == PritaraType.MEETING && (snippetEntity?.uuid.isNullOrBlank()) && isOwner && !isSnippet) {
                title.setOnClickListener(
                    MeetingActionClickListener(
                        this@DetailsFragment,
                        meetingEntity,
                        1
                    )
                )
            }
            // Hidden, but the click listener is still attached.
            openMeeting.visibility = View.GONE
            openMeeting.setOnClickListener(MeetingActionClickListener(meetingEntity, this@DetailsFragment))
            expandButton.apply {
                setImageResource(R.drawable.ic_expand)
                setOnClickListener(TabClickListener(this@DetailsFragment, 1))
            }
            // Starts disabled; the EnableSkipTo event turns it on once store.skipItems is
            // non-empty.
            with(skipTo) {
                isEnabled = false
                setImageResource(R.drawable.ic_forward_step)
                setOnClickListener(
                    DetailsActionClickListener(
                        this@DetailsFragment,
                        meetingEntity,
                        hasSnippet,
                        snippetEntity
                    )
                )
            }
            more.apply {
                setImageResource(R.drawable.ic_more)
                setOnClickListener(
                    MeetingMenuClickListener(
                        meetingEntity,
                        snippetEntity,
                        this@DetailsFragment,
                        isSnippet,
                        entity
                    )
                )
            }

            // The tag row, holding the purpose and outcome chips, appears only for meetings, and
            // those chips are bound only then.
            tagsContainer.visibility = if (hasSnippet) View.GONE else View.VISIBLE

            if (!hasSnippet) {
                bindPurpose(meetingEntity.purpose, meetingEntity.uuid, meetingEntity.recurring, isSnippet)
                bindOutcome(meetingEntity.outcome, meetingEntity.uuid, isSnippet)
            }

            calendarIcon.setImageResource(
                if (meetingEntity.recurring) {
                    R.drawable.ic_documents_time
                } else {
                    R.drawable.ic_calendar_time
                }
            )

            // A snippet shows its creation date plus its own duration; a meeting with no duration
            // shows only its start date.
            dateTime.text = if (hasSnippet) {
                DateUtils.format(
                    snippetEntity!!.created.toLocalDateTime()
                ) + " (" + com.google.android.play.core.ktx.MiscUtils.formatDurationSeconds(snippetEntity.durationDouble, true) + ")"
            } else {
                if (meetingEntity.durationDouble > 0) {
                    buildString {
                        append(DateUtils.format(meetingEntity.startAt.toLocalDateTime()))
                        val time = com.google.android.play.core.ktx.MiscUtils.formatDurationSeconds(meetingEntity.durationDouble, true)
                        // A formatted duration containing "0 sec" as a whole word adds nothing;
                        // "10 sec" has no word boundary before the 0, so it is still shown.
                        if (Regex("\\b0 sec").containsMatchIn(time)) {
                            append("")
                        } else {
                            append(" (").append(time).append(")")
                        }
                    }
                } else {
                    DateUtils.format(meetingEntity.startAt.toLocalDateTime())
                }
            }

            val profile = if (hasSnippet) {
                snippetEntity!!.createdBy.profilePic
            } else {
                meetingEntity.profile
            }

            // ifBlank turns whitespace-only names into empty strings, and trim drops the joining
            // space, so a creator with only a first name gets no trailing space.
            val organizer = if (hasSnippet) {
                "${snippetEntity!!.createdBy.firstName.ifBlank { "" }} ${
                    snippetEntity.createdBy.lastName.ifBlank { "" }
                }".trim()
            } else {
                meetingEntity.organizer
            }

            // Deep-link opens broadcast the plain title text and the organizer name.
            if (playFlow == PlayFlow.DEEPLINK) eventBus.post(
                BusEvent.UpdateNotification(
                    meeting,
                    playFlow,
                    organizer
                )
            )

            // With no picture URL, the organizer's initials take the avatar's place.
            if (profile.isNullOrBlank()) {
                organizerAvatar.initials.visibility = View.VISIBLE
                organizerAvatar.avatar.visibility = View.GONE
                organizerAvatar.initials.text = organizer.initials()
            } else {
                organizerAvatar.initials.visibility = View.GONE
                organizerAvatar.avatar.visibility = View.VISIBLE
                organizerAvatar.avatar.loadAvatar(profile, R.drawable.no_user)
            }

            organizerLabel.text = getString(R.string.organizer)
            organizerName.text = organizer
            // INVISIBLE keeps the row's space when there is no organizer, while the participants
            // row collapses with GONE when the count is 0.
            organizerContainer.visibility = if (organizer.isBlank()) View.INVISIBLE else View.VISIBLE
            participantsContainer.visibility = if (meetingEntity.count > 0) View.VISIBLE else View.GONE
            participantsIcon.setImageResource(R.drawable.ic_users)
            participantsCount.text = meetingEntity.count.toString()
            // The plural label is used for counts above 1; a count of 1 uses the singular.
            participantsLabel.text =
                getString(if (meetingEntity.count > 1) R.string.participants else R.string.participant)
            participantsLabel.setTextColor(requireContext().getColor(R.color.purple))
            participantsLabel.setOnClickListener(
                NavigationClickListener(
                    isSnippet,
                    this@DetailsFragment,
                    isOwner,
                    meetingEntity
                )
            )
            val company = meetingEntity.company
            // Company details appear only for meetings with a non-blank company name.
            if (!hasSnippet && company.companyName.isNotBlank()) {
                companyContainer.visibility = View.VISIBLE
                // The integration icon is set only when a tag exists; an "Internal" company then
                // gets the app icon instead.
                if (company.companyTag.isNotBlank()) {
                    companyIcon.setImageResource(
                        com.google.android.play.core.ktx.MiscUtils.getIntegrationIcon(
                            company.companyTag,
                            company.integrationType
                        )
                    )
                }
                if (company.companyName == "Internal") {
                    companyIcon.setImageResource(R.drawable.ic_pritara)
                }
                if (company.companyName.isBlank() && company.companyTag.isBlank()) {
                    companyName.text = "No Associations"
                    companyIcon.setImageResource(R.drawable.linked_account)
                }
                // The visible company name always comes from the entity and is written last.
                companyName.text = company.companyName
            } else {
                companyContainer.visibility = View.GONE
            }

            val privacySetting = if (hasSnippet) {
                snippetEntity!!.privacySettingEntity
            } else {
                meetingEntity.privacySettingEntity
            }
            // bindPrivacy stores this setting in privacy.tag, which the snippets tab later reads
            // as MEETING_PRIVACY.
            bindPrivacy(privacySetting)
            privacy.setOnClickListener(
                VisibilityClickListener(
                    this@DetailsFragment,
                    isSnippet,
                    isOwner,
                    meetingEntity,
                    snippetEntity,
                    hasSnippet
                )
            )

            tabsContent.view.visibility = View.VISIBLE
            emptyState.view.visibility = View.GONE

            // Decided by the meetingType from the load arguments, not by whether this entity
            // carries a snippet.
            tabsAdapter?.isSnippet = meetingType == MeetingType.SNIPPET

            tabs.apply {
                // showTab reads the entity back from this tag, so it has to be set before showTab
                // runs below.
                tag = entity
                layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                adapter = tabsAdapter
            }

            // Empties the old list and notifies the removal before the new tabs are added.
            tabsAdapter?.let {
                val size = it.items.size
                it.items.clear()
                it.notifyItemRangeRemoved(0, size)
            }

            // Snippets get three tabs and meetings get nine. Tabs passed enabled =
            // !store.restricted are disabled under restriction; the rest use PritaraTab's default.
            tabsAdapter?.replaceAll(
                if (hasSnippet) arrayListOf(
                    PritaraTab(
                        getString(R.string.analysis),
                        R.drawable.agenda,
                        type = TabType.ANALYSIS,
                        enabled = !store.restricted
                    ),
                    PritaraTab(
                        getString(R.string.transcript),
                        R.drawable.ic_metadata_dynamic,
                        type = TabType.TRANSCRIPT,
                        enabled = !store.restricted
                    ),
                    PritaraTab(
                        getString(R.string.comments),
                        R.drawable.ic_chat,
                        type = TabType.COMMENTS
                    )
                ) else arrayListOf(
                    PritaraTab(
                        getString(R.string.analysis),
                        R.drawable.agenda,
                        type = TabType.ANALYSIS,
                        enabled = !store.restricted
                    ),
                    PritaraTab(
                        getString(R.string.transcript),
                        R.drawable.ic_metadata_dynamic,
                        type = TabType.TRANSCRIPT,
                        enabled = !store.restricted
                    ),
                    PritaraTab(
                        getString(R.string.chapters),
                        R.drawable.ic_check_list,
                        type = TabType.CHAPTERS,
                        enabled = !store.restricted
                    ),
                    PritaraTab(
                        getString(R.string.notes),
                        R.drawable.ic_comment,
                        type = TabType.NOTES
                    ),
                    PritaraTab(
                        getString(R.string.comments),
                        R.drawable.ic_chat,
                        type = TabType.COMMENTS
                    ),
                    PritaraTab(
                        getString(R.string.snippets),
                        R.drawable.ic_scissors,
                        type = TabType.SNIPPETS,
                        enabled = !store.restricted
                    ),
                    PritaraTab(
                        getString(R.string.scorecards),
                        R.drawable.ic_medal_star,
                        type = TabType.SCORECARDS
                    ),
                    PritaraTab(
                        getString(R.string.questions),
                        R.drawable.ic_message_question,
                        type = TabType.QUESTIONS
                    ),
                    PritaraTab(
                        getString(R.string.keywords),
                        R.drawable.ic_text,
                        type = TabType.KEYWORDS
                    )
                )
            )
            // The initial tab comes from the entity's tabType.
            tabsAdapter?.setSelectedTab(entity.tabType, false)
            // Written for each entity; showTab itself reads entity.size from the tag instead.
            store.size = entity.size
            // Shows the selected tab's fragment without scrolling the screen to the tabs.
            showTab(isKey = false)
            actionButton.visibility = if (hasSnippet) View.GONE else View.VISIBLE
            actionButton.setOnClickListener(MeetingActionClickListener(this@DetailsFragment, meetingEntity, 0))
            // Mirrors the action button, so it is true only for meetings, never for snippets.
            store.downloadVisible = actionButton.visibility == View.VISIBLE
            // Checks the download state right away when a url is already known, instead of waiting
            // for the listener to report a change.
            downloadUrl?.let {
                checkStatus(it)
            }
            val deepLinkUrl = entity.deepLinkUrl
            if (!deepLinkUrl.isNullOrBlank()) {
                // A deep link ending in "/ask-pritara", in any letter case, opens Copilot for
                // meetings only.
                if (deepLinkUrl.endsWith("/ask-pritara", true) && !hasSnippet) {
                    lifecycleScope.launch {
                        openCopilot(meetingEntity.uuid, meetingEntity.name)
                    }
                }
            }
        }
    }

    /**
     * Colors the purpose chip and stores the entity in the view's tag. The exact name "SELECT
     * PURPOSE" is the placeholder and uses theme colors; every other name parses server color
     * strings, and Color.parseColor throws IllegalArgumentException on a value it cannot read. The
     * comparison uses the raw name, so only that exact uppercase spelling selects the placeholder
     * look.
     */
    fun bindPurpose(entity: PurposeEntity, uuid: String, recurring: Boolean, isSnippet: Boolean) {
        binding!!.purpose.also {
            it.tag = entity
            it.text = entity.purposeName.uppercase()
            val shape = MaterialShapeDrawable(shapeAppearance)
            if (entity.purposeName != "SELECT PURPOSE") {
                it.setTextColor(Color.parseColor(entity.purposeForeground))
                shape.fillColor = ColorStateList.valueOf(Color.parseColor(entity.purposeBackground))
            } else {
                it.setTextColor(requireContext().getColor(R.color.onSurfaceVariant))
                shape.fillColor = ColorStateList.valueOf(requireContext().getColor(R.color.outlineVariant))
            }
            it.background = shape
            it.setOnClickListener(
                TypeAddClickListener(
                    isSnippet,
                    this,
                    entity,
                    uuid,
                    recurring
                )
            )
        }
    }

    /**
     * Mirrors bindPurpose for the outcome chip, with "SELECT OUTCOME" as the placeholder name and
     * the same rule that any other name's color strings must parse.
     */
    fun bindOutcome(entity: OutcomeEntity, uuid: String, isSnippet: Boolean) {
        binding!!.outcome.also {
            it.tag = entity
            it.text = entity.outcomeName.uppercase()
            val shape = MaterialShapeDrawable(shapeAppearance)
            if (entity.outcomeName != "SELECT OUTCOME") {
                it.setTextColor(Color.parseColor(entity.outcomeForeground))
                shape.fillColor =
                    ColorStateList.valueOf(Color.parseColor(entity.outcomeBackground))
            } else {
                it.setTextColor(requireContext().getColor(R.color.onSurfaceVariant))
                shape.fillColor =
                    ColorStateList.valueOf(requireContext().getColor(R.color.outlineVariant))
            }
            it.background = shape
            it.setOnClickListener(
                DetailsActionClickListener(
                    isSnippet,
                    this,
                    entity,
                    uuid
                )
            )
        }
    }

    /**
     * Takes the display name and icon from the looked-up triple and ignores its middle value. A
     * blank name hides the icon, and a null entity is looked up with a null privacy value. The
     * entity stays in the view's tag either way.
     */
    fun bindPrivacy(entity: PrivacySettingEntity?) {
        val (name, _, drawable) = com.google.android.play.core.ktx.MiscUtils.getPrivacyDisplay(entity?.privacy, viewModel.organization)
        binding!!.privacy.also {
            it.tag = entity
            it.setImageResource(drawable)
            it.visibility = if (name.isNotBlank()) View.VISIBLE else View.GONE
        }
    }

    /**
     * The tag under which every tab fragment is added; it is the lowercased tab_key string.
     */
    fun getTabTag(): String = getString(R.string.tab_key).lowercase()

    /**
     * Delivered on the main thread; each event type is checked independently, and unhandled types
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    fun onBusEvent(event: BusEvent) {
        if (event is BusEvent.ParticipantCount) {
            binding!!.participantsCount.text = event.count.toString()
        }
        // A null uuid is bound as an empty string.
        if (event is BusEvent.TypeChanged) {
            bindPurpose(event.entity, event.uuid.orEmpty(), event.recurring, false)
        }
        if (event is BusEvent.OutcomeChanged) {
            bindOutcome(event.entity, event.uuid.orEmpty(), false)
        }
        // Rebinds the privacy icon and then forwards the change to the snippet side as
        // InformToSnippet.
        if (event is BusEvent.PrivacyChanged) {
            val privacySettingEntity = event.privacySettingEntity
            bindPrivacy(privacySettingEntity)
            eventBus.post(
                BusEvent.InformToSnippet(
                    event.privacy,
                    privacySettingEntity
                )
            )
        }
        if (event is BusEvent.ScrollToPosition) {
            // Posted so the scroll runs after pending layout; the binding?.let guards against the
            // view being gone by then. The scroll target is forwarded as a separate event.
            binding!!.scrollView.post {
                binding?.let { it.scrollView.smoothScrollTo(0, it.tabs.top) }
            }
            eventBus.post(BusEvent.ScrollToComment(event.y, event.position))
        }
        // Only tab changes for the meeting flow switch the tab here, passing the event's time to
        // the fragment without scrolling.
        if (event is BusEvent.ChangeTab && event.playFlow == PlayFlow.MEETING) {
            tabsAdapter?.setSelectedTab(event.tabType, false)
            showTab(event.time, false, true)
        }
        if (event is BusEvent.EnableSkipTo) {
            // Enabled only when store.skipItems holds at least one item.
            binding!!.skipTo.isEnabled = !store.skipItems.isNullOrEmpty()
        }
        if (event is BusEvent.UpdateMeetingTitle) {
            if (event.flow == PritaraType.MEETING) {
                event.uuid?.let {
                    viewModel.updateMeetingTitle(it, event.updated)
                }
            }
        }
        // Stores the url and playlist uuid that the listener filter and polling use, then wires
        // the download button.
        if (event is BusEvent.EnableDownload) {
            downloadEnabled = true
            downloadUrl = event.url
            downloadPlaylistUuid = event.playlistUuid
            binding!!.downloadButton.setOnClickListener(
                TabClickListener(
                    this@DetailsFragment,
                    0
                )
            )
        }
        // Applies only while the blocker is showing; it hides the request button and says access
        // was already requested for the clip or the recording.
        if (event is BusEvent.AccessRequested) {
            if (binding!!.accessLayout.blocker.visibility == View.VISIBLE) {
                binding!!.accessLayout.requestAccess.visibility = View.GONE
                binding!!.accessLayout.accessMessage.text = getString(
                    R.string.access_already_requested_direct,
                    if (event.isSnippet) getString(R.string.detail_clip).lowercase() else getString(R.string.recording).lowercase()
                )
            }
        }
        if (event is BusEvent.CopilotDismissed) {
            postEvent(BusEvent.LightenStatusBar)
        }
    }

    /**
     * Removes whatever fragment is in the container, then adds the fragment for the selected tab
     * using the entity stored in tabs.tag. Both commits are asynchronous but run in order, so the
     * removal happens before the add. With no stored entity, no meeting entity, or no selection,
     * the container is left empty. isKey asks for a scroll to the tabs once the new fragment is in
     * place.
     */
    fun showTab(
        time: Int? = null,
        isKey: Boolean,
        recall: Boolean = false,
        isDetail: Boolean = false
    ) {
        childFragmentManager.findFragmentById(containerId)?.let {
            childFragmentManager.beginTransaction().remove(it).commit()
        }

        val entity = binding!!.tabs.tag as? DetailsEntity
        val type = tabsAdapter?.selected
        when (type) {
            TabType.ANALYSIS -> {
                // An entity whose size is above 1 turns the field itself into MEETING, so later
                // tabs see it too; size 3 gives MEETING, while a missing entity counts as 1 and
                // keeps the current type.
                meetingType =
                    if ((entity?.size ?: 1) > 1) {
                        MeetingType.MEETING
                    } else meetingType
                val keywords = if (flow == PlayFlow.SNIPPET) {
                    entity?.snippetEntity?.topics
                } else {
                    entity?.meetingEntity?.topics
                }
                // Only the snippet flow passes real bounds; every other flow passes 0 for both
                // start and end.
                val start: Long? = if (flow == PlayFlow.SNIPPET) {
                    entity?.snippetEntity?.startTime
                } else {
                    0L
                }
                val end: Long? = if (flow == PlayFlow.SNIPPET) {
                    entity?.snippetEntity?.endTime
                } else {
                    0L
                }
                entity?.meetingEntity?.let { meeting ->
                    val fragment = AnalysisFragment().apply {
                        arguments = bundleOf(
                            "EXTRA_FLOW" to flow,
                            "EXTRA_TOPICS" to keywords,
                            "START_TIME" to start,
                            "EXTRA_END_TIME" to end,
                            "EXTRA_TYPE" to meetingType,
                            "EXTRA_UUID" to meeting.uuid
                        )
                    }
                    childFragmentManager.beginTransaction()
                        .add(containerId, fragment, getTabTag())
                        .commit()
                }
            }

            TabType.TRANSCRIPT -> {
                meetingType = if ((entity?.size ?: 1) > 1) MeetingType.MEETING else meetingType

                entity?.meetingEntity?.let { meeting ->
                    val fragment = TranscriptFragment().apply {
                        arguments = bundleOf(
                            "EXTRA_FLOW" to flow,
                            "EXTRA_TYPE" to meetingType,
                            "EXTRA_UUID" to meeting.uuid,
                            "START_TIME" to startTime,
                            "EXTRA_PUBLIC" to meeting.public,
                            "EXTRA_TRANSCRIPT" to meeting.transcription
                        )
                    }
                    childFragmentManager.beginTransaction()
                        .add(containerId, fragment, getTabTag())
                        .commit()
                }
            }

            TabType.CHAPTERS -> {
                entity?.meetingEntity?.let { meeting ->
                    val fragment = ChaptersFragment().apply {
                        arguments = bundleOf(
                            "EXTRA_FLOW" to flow,
                            "EXTRA_TYPE" to meetingType,
                            "EXTRA_UUID" to meeting.uuid,
                            "MEETING_PRIVACY" to meeting.privacy
                        )
                    }
                    childFragmentManager.beginTransaction()
                        .add(containerId, fragment, getTabTag())
                        .commit()
                }
            }

            TabType.NOTES -> {
                entity?.meetingEntity?.let { meeting ->
                    val fragment = NotesFragment().apply {
                        arguments = bundleOf(
                            "EXTRA_FLOW" to flow,
                            "EXTRA_TYPE" to meetingType,
                            "EXTRA_UUID" to meeting.uuid
                        )
                    }
                    childFragmentManager.beginTransaction()
                        .add(containerId, fragment, getTabTag())
                        .commit()
                }
            }

            TabType.COMMENTS -> {
                // Collapses the app bar with animation so the comments get the screen's space.
                binding!!.appBar.setExpanded(false, true)
                entity?.let { returned ->
                    entity.meetingEntity?.let { meeting ->
                        val fragment = CommentFragment().apply {
                            arguments = bundleOf(
                                "EXTRA_FLOW" to flow,
                                "EXTRA_SHOW" to recall,
                                "EXTRA_TIME" to time,
                                "EXTRA_TYPE" to meetingType,
                                "EXTRA_UUID" to meeting.uuid,
                                "EXTRA_KEYBOARD" to isDetail,
                                "EXTRA_COMMENT_UUID" to returned.commentId,
                                "EXTRA_END_TIME" to returned.snippetEntity?.endTime,
                                "EXTRA_MILLISECONDS" to returned.snippetEntity?.milliseconds
                            )
                        }
                        childFragmentManager.beginTransaction()
                            .add(containerId, fragment, getTabTag())
                            .commit()
                    }
                }
            }

            TabType.SNIPPETS -> {
                entity?.meetingEntity?.let { meeting ->
                    val privacy = binding!!.privacy.tag as? PrivacySettingEntity
                    val fragment = SnippetsFragment().apply {
                        arguments = bundleOf(
                            "EXTRA_FLOW" to flow,
                            "EXTRA_TYPE" to meetingType,
                            "EXTRA_UUID" to meeting.uuid,
                            "MEETING_PRIVACY" to privacy,
                            "HAS_RECORDING" to (meeting.durationDouble > 0)
                        )
                    }
                    childFragmentManager.beginTransaction()
                        .add(containerId, fragment, getTabTag())
                        .commit()
                }
            }

            TabType.SCORECARDS -> {
                entity?.meetingEntity?.let { meeting ->
                    val fragment = ScorecardFragment().apply {
                        arguments = bundleOf(
                            "EXTRA_FLOW" to flow,
                            "EXTRA_TYPE" to meetingType,
                            "EXTRA_UUID" to meeting.uuid
                        )
                    }
                    childFragmentManager.beginTransaction()
                        .add(containerId, fragment, getTabTag())
                        .commit()
                }
            }

            TabType.QUESTIONS -> {
                entity?.meetingEntity?.let { meeting ->
                    val fragment = QuestionsFragment().apply {
                        arguments = bundleOf(
                            "EXTRA_FLOW" to flow,
                            "EXTRA_TYPE" to meetingType,
                            "EXTRA_UUID" to meeting.uuid
                        )
                    }
                    childFragmentManager.beginTransaction()
                        .add(containerId, fragment, getTabTag())
                        .commit()
                }
            }

            TabType.KEYWORDS -> {
                entity?.meetingEntity?.let { meeting ->
                    val fragment = KeywordsFragment().apply {
                        arguments = bundleOf(
                            "EXTRA_FLOW" to flow,
                            "EXTRA_TYPE" to meetingType,
                            "EXTRA_UUID" to meeting.uuid
                        )
                    }
                    childFragmentManager.beginTransaction()
                        .add(containerId, fragment, getTabTag())
                        .commit()
                }
            }

            else -> {}
        }
        if (isKey) {
            val scrollView = binding!!.scrollView
            val tabsView = binding!!.tabs
            // After a 21 ms delay, scrolls over 500 ms to the tabs' top plus the difference
            // between the scroll view's height and its measured height.
            scrollView.postDelayed({
                scrollView.smoothScrollTo(
                    0,
                    tabsView.top + (scrollView.height - scrollView.measuredHeight),
                    500
                )
            }, 21)
        }
    }
}
