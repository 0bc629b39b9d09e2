/*
 * Plays a meeting snippet, or the full recording behind it, through an injected ExoPlayer and a
 * MediaController, and fills a details panel with a header, a privacy button and switchable child
 * tabs. onViewCreated reads the arguments, resets any previous playback and asks the view model
 * for the snippet; onValueChanged then takes the resulting FromSnippetEntity, builds a progressive
 * MP4 or HLS source in setMediaSource, connects the controller and populates the panel and tabs
 * through showTab. Event bus messages drive privacy, tab switches, seeks, speed changes and the
 * watched analytics, which sendWatchedAnalytics computes from the window held in lastPosition and
 * watchStartTime. Offline download progress arrives through downloadListener into changeMenu,
 * which polls again every second through playbackJob. binding exists only from onCreateView until
 * onDestroyView ends, so every binding!! call must run in that span.
 */
package com.pritara.android.screens.meetings.player

import androidx.media3.session.MediaController
import androidx.appcompat.widget.PopupMenu
import dialogs.ConfirmDialog
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import androidx.credentials.ToastUtils
import analytics2.AnalyticsEvents
import android.content.Intent
import android.graphics.Matrix
import android.graphics.PointF
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.MimeTypes
import androidx.media3.common.PlaybackParameters
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.hls.DefaultHlsExtractorFactory
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.extractor.DefaultExtractorsFactory
import androidx.activity.result.contract.ActivityResultContracts
import com.google.common.util.concurrent.ListenableFuture
import androidx.recyclerview.widget.LinearLayoutManager
import com.pritara.android.screens.entities.PritaraTab
import com.pritara.android.screens.entities.DetailsEntity
import com.pritara.android.screens.entities.FromSnippetEntity
import com.pritara.android.screens.entities.PrivacySettingEntity
import com.pritara.android.screens.entities.SnippetEntity
import com.pritara.android.screens.enums.MeetingType
import com.pritara.android.screens.enums.PlayFlow
import com.pritara.android.screens.enums.TabType
import com.pritara.android.screens.enums.ZoomMode
import com.pritara.android.screens.events.BusEvent
import com.pritara.android.screens.extensions.applySubtitleStyle
import com.pritara.android.screens.meetings.MultiCallback
import com.pritara.android.screens.meetings.details.DownloadCompletionListener
import com.pritara.android.screens.meetings.details.DetailsActionClickListener
import com.pritara.android.screens.meetings.details.ScrollRunnable
import com.pritara.android.screens.meetings.details.analysis.AnalysisFragment
import com.pritara.android.screens.meetings.details.comment.CommentFragment
import com.pritara.android.screens.meetings.details.transcript.TranscriptFragment
import com.pritara.android.screens.meetings.offline.OfflineDownloader
import dagger.hilt.android.AndroidEntryPoint
import databinding.DetailsContentBinding
import databinding.PlayerContentBinding
import java.util.Locale
import javax.inject.Inject
import kotlin.math.roundToInt
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.greenrobot.eventbus.ThreadMode
import com.pritara.android.data.DataStore
import app.tabs.TabAdapter
import app.json.DateUtils
import com.bumptech.glide.initials
import com.bumptech.glide.loadAvatar
import com.bumptech.glide.toLocalDateTime
import viewbinding.ScreenBinding
import io.sentry.config.fileExtension
import java.util.concurrent.ExecutionException

@AndroidEntryPoint
class SnippetPlayerFragment : SnippetPlayerFragmentBase() {
    /**
     * Holds the pending one-second poll started by changeMenu; each download state change and each
     * teardown cancels it before starting anything new.
     */
    var playbackJob: Job? = null
    var hasVideo: Boolean = false
    var recordingUrl: String? = null
    var meetingUuid: String? = null
    var snippetUuid: String? = null
    var lastSeekTime: Long? = null
    var toolbar: PopupMenu? = null
    var snippetEntity: SnippetEntity? = null
    var speedButton: TextView? = null
    var downloadHandle: ConfirmDialog? = null

    @Inject
    lateinit var analytics: AnalyticsEvents

    var tabAdapter: TabAdapter? = null
    /**
     * Id of the child container that showTab empties and refills with the selected tab's fragment.
     */
    val containerId = 2131362986
    var fullScreenButton: ImageButton? = null
    var subtitleButton: ImageView? = null
    var popup: PopupMenu? = null

    @Inject
    lateinit var dataStore: DataStore

    var binding: ScreenBinding? = null
    var playFlow: PlayFlow = PlayFlow.DETAILS
    val viewModel: PlayerViewModel by viewModels()

    @Inject
    lateinit var offlineDownloader: OfflineDownloader

    /**
     * Detached from the controller in both onViewCreated and onDestroyView.
     */
    val playerListener = PlayerListener(this)

    @Inject
    lateinit var player: ExoPlayer

    var meetingType: MeetingType = MeetingType.SNIPPET

    @Inject
    lateinit var upstreamDataSource: CacheDataSource.Factory

    lateinit var controllerFuture: ListenableFuture<MediaController>

    /**
     * Added to the download manager in onCreate and removed in onDestroyView, so it only outlives
     * the view between those two calls.
     */
    val downloadListener = DownloadCompletionListener(this, 1)
    /**
     * Player position in milliseconds where the current watch window began; sendWatchedAnalytics
     * moves it forward after each check.
     */
    var lastPosition: Long = 0L
    /**
     * Wall-clock start of the current watch window; the bus handler resets it to 0 when playback
     * pauses.
     */
    var watchStartTime: Long = 0L
    /**
     * Set in a field initializer because registerForActivityResult has to be called before the
     * fragment reaches the created state.
     */
    val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MultiCallback(this, 7))

    var playbackSpeed = 1.0f
    val zoomMatrix = Matrix()
    var pinchStartDistance = 0f
    var pinchStartScale = 0f
    val startPoint = PointF()
    var zoomMode = ZoomMode.NONE
    val midPoint = PointF()
    val matrixValues = FloatArray(9)

    /** Media controller once its future has completed without being cancelled or failing. */
    val controller: MediaController?
        get() = if (::controllerFuture.isInitialized && controllerFuture.isDone && !controllerFuture.isCancelled) {
            // isDone is checked first, so get() returns at once instead of blocking the main
            // thread.
            try { controllerFuture.get() } catch (e: ExecutionException) { null }
        } else {
            null
        }

    /**
     * Reflects one Download snapshot in the progress bar, the status text and the enabled state of
     * one menu item; each branch cancels the previous poll first, so only one timer is ever
     * pending.
     */
    fun changeMenu(download: Download) {
        when (download.state) {
            // State 2 keeps the menu item disabled and polls again one second later, either by
            // calling changeMenu again or through checkStatus.
            2 -> {
                playbackJob?.cancel()
                val percent = download.percentDownloaded
                binding!!.details.downloadProgress.visibility = View.VISIBLE
                binding!!.details.downloadText.text = getString(2131886323)
                (toolbar?.menu as androidx.appcompat.view.menu.MenuBuilder?)?.findItem(2131362111)?.isEnabled = false
                // With no progress reported yet, no percentage is shown and the same Download
                // object goes back through changeMenu after one second.
                if (percent <= 0f) {
                    playbackJob = lifecycleScope.launch {
                        delay(1000L)
                        changeMenu(download)
                    }
                    return
                }
                // For example, a percentDownloaded of 42.6 rounds to 43 and is shown after the
                // status string as "43%".
                binding!!.details.downloadText.text = "${getString(2131886323)} ${percent.roundToInt()}%"
                // Only when recordingUrl is known is the next poll a fresh status check; otherwise
                // polling stops here.
                recordingUrl?.let { url ->
                    playbackJob = lifecycleScope.launch {
                        delay(1000L)
                        checkStatus(url)
                    }
                }
            }

            // State 3 announces OfflineCompleted on the bus, hides the progress bar and recolours
            // the menu item's icon and title with one color resource.
            3 -> {
                playbackJob?.cancel()
                postEvent(BusEvent.OfflineCompleted)
                binding!!.details.downloadProgress.visibility = View.GONE
                val item = (toolbar?.menu as androidx.appcompat.view.menu.MenuBuilder?)?.findItem(2131362111)
                if (item != null) {
                    item.isEnabled = true
                    val color = requireContext().getColor(2131100499)
                    val drawable = ContextCompat.getDrawable(requireContext(), 2131231130)
                    if (drawable != null) {
                        drawable.setTint(color)
                        item.icon = drawable
                    }
                    val title = SpannableString(getString(2131886319))
                    // The span covers the whole title, from 0 up to its length.
                    title.setSpan(ForegroundColorSpan(color), 0, title.length, 33)
                    item.title = title
                    // The alpha is chosen from the enabled flag that was just set above.
                    item.icon?.alpha = if (item.isEnabled) 255 else 108
                }
            }

            // States 1 and 4 hide the progress bar, enable the menu item again and toast a message
            // that depends on the state.
            1, 4 -> {
                playbackJob?.cancel()
                binding!!.details.downloadProgress.visibility = View.GONE
                (toolbar?.menu as androidx.appcompat.view.menu.MenuBuilder?)?.findItem(2131362111)?.isEnabled = true
                val context = requireContext()
                val message = if (download.state == 4) {
                    getString(2131886317)
                } else {
                    getString(2131886321)
                }
                ToastUtils.showToast(context, message)
            }
        }
    }

    /**
     * Prepares the player for one URL: it clears the current items, wires a cookie-bearing HTTP
     * factory under the cache factory and chooses a progressive or HLS source, clipped to the
     * snippet or not. The clip flag uses snippetEntity's start and end times, which fall back to 0
     * when no entity is set. Only the MP4 branch attaches WebVTT subtitles.
     */
    fun setMediaSource(
        cookie: String,
        url: String,
        authorName: String,
        title: String,
        clip: Boolean,
        vtt: String?
    ) {
        player.clearMediaItems()
        val httpFactory = DefaultHttpDataSource.Factory()
        // An empty cookie sends no cookie header at all.
        if (cookie.length > 0) {
            httpFactory.setDefaultRequestProperties(mapOf("cookie" to cookie))
        }
        // The shared cache factory gets a new upstream on every call, so the most recent cookie
        // replaces any earlier one for all later reads.
        upstreamDataSource.setUpstreamDataSourceFactory(DefaultDataSource.Factory(requireContext(), httpFactory))
        // The result of stripQueryString is cut after its last dot and lowercased, so "clip.MP4"
        // gives "mp4". A name with no dot gives an empty extension, and anything other than "mp4"
        // takes the HLS branch.
        val extension = com.google.android.play.core.ktx.MiscUtils.stripQueryString(url).substringAfterLast('.', "").lowercase(Locale.ROOT)
        val mediaSource: MediaSource
        if (extension == "mp4") {
            // The subtitle button is enabled only when a non-blank VTT URI is given.
            subtitleButton?.isEnabled = !vtt.isNullOrBlank()
            // 0: no subtitles, 1: subtitles available, 2: subtitles shown
            SnippetPlayback.sessionCounter = if (vtt.isNullOrBlank()) 0 else 1
            updateSubtitles()
            // One English VTT track marked as the default selection, or no tracks when vtt is null
            // or blank.
            val subtitles: List<MediaItem.SubtitleConfiguration> = if (vtt != null && !vtt.isBlank()) {
                val subtitleBuilder = MediaItem.SubtitleConfiguration.Builder(Uri.parse(vtt))
                subtitleBuilder.setMimeType(MimeTypes.TEXT_VTT)
                subtitleBuilder.setLanguage("en")
                subtitleBuilder.setSelectionFlags(C.SELECTION_FLAG_DEFAULT)
                listOf(subtitleBuilder.build())
            } else {
                emptyList()
            }
            // buildClippedMediaItem takes the end time before the start time, and the arguments
            // follow that order.
            mediaSource = if (clip) {
                ProgressiveMediaSource.Factory(upstreamDataSource, DefaultExtractorsFactory()).createMediaSource(
                    buildClippedMediaItem(
                        "application/mp4", url, authorName, title,
                        snippetEntity?.endTime ?: 0L,
                        snippetEntity?.startTime ?: 0L,
                        subtitles
                    )
                )
            } else {
                ProgressiveMediaSource.Factory(upstreamDataSource, DefaultExtractorsFactory()).createMediaSource(
                    buildMediaItem("application/mp4", url, authorName, title, subtitles)
                )
            }
        } else {
            // HLS sources never get subtitles, so the button is disabled and the empty list is
            // passed.
            subtitleButton?.isEnabled = false
            // Both the clipped and the unclipped case use HlsMediaSource.
            mediaSource = if (clip) {
                val clipFactory = HlsMediaSource.Factory(upstreamDataSource)
                clipFactory.setExtractorFactory(DefaultHlsExtractorFactory())
                clipFactory.createMediaSource(
                    buildClippedMediaItem(
                        "application/x-mpegURL", url, authorName, title,
                        snippetEntity?.endTime ?: 0L,
                        snippetEntity?.startTime ?: 0L,
                        emptyList()
                    )
                )
            } else {
                val factory = HlsMediaSource.Factory(upstreamDataSource)
                factory.setExtractorFactory(DefaultHlsExtractorFactory())
                factory.createMediaSource(buildMediaItem("application/x-mpegURL", url, authorName, title, emptyList()))
            }
        }
        // Replaces the playlist with this single source and resets the position.
        player.setMediaSource(mediaSource)
    }

    /**
     * Binds the inflated layout by hand, checking the close button, a RelativeLayout, the details
     * include and the player include in that order. missingId always holds the id currently being
     * looked up, so the exception names the first view that is missing.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558703, container, false)
        var missingId = 2131361992
        val closeButton = ViewBindings.findChildViewById(view, 2131361992) as ImageView?
        if (closeButton != null) {
            missingId = 2131361993
            if (ViewBindings.findChildViewById(view, 2131361993) as RelativeLayout? != null) {
                missingId = 2131362093
                val detailsView = ViewBindings.findChildViewById<View>(view, 2131362093)
                if (detailsView != null) {
                    val details = DetailsContentBinding.bind(detailsView)
                    missingId = 2131362594
                    val playerContentView = ViewBindings.findChildViewById<View>(view, 2131362594)
                    if (playerContentView != null) {
                        val playerContent = PlayerContentBinding.bind(playerContentView)
                        val root = view as ConstraintLayout
                        // All four views were found; binding stays set until onDestroyView clears
                        // it.
                        binding = ScreenBinding(root, closeButton, details, playerContent, 10)
                        return root
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Unclipped counterpart of buildClippedMediaItem; both get their metadata from
     * buildMediaMetadata, and the subtitle list may be empty.
     */
    fun buildMediaItem(
        mimeType: String,
        url: String,
        authorName: String,
        title: String,
        subtitles: List<MediaItem.SubtitleConfiguration>
    ): MediaItem {
        val metadata = buildMediaMetadata(authorName, title)
        // The URL is both the media id and the URI.
        return MediaItem.Builder()
            .setMediaId(url)
            .setUri(Uri.parse(url))
            .setMimeType(mimeType)
            .setSubtitleConfigurations(subtitles)
            .setMediaMetadata(metadata)
            .build()
    }

    /**
     * Tears down playback before the view goes: the watched analytics go out first while the
     * position is still valid, then the player is stopped, the controller and its future are
     * released, the service is told to stop and the bus and download listeners are removed.
     * binding is cleared only after super, because the steps above still use binding!!.
     */
    override fun onDestroyView() {
        if (::player.isInitialized && player.isPlaying) {
            sendWatchedAnalytics(null, null)
        }
        // Stopping and then seeking to 0 leaves the shared player idle at the start for whatever
        // uses it next.
        if (player.isPlaying) {
            player.stop()
            player.seekTo(0L)
        }
        controller?.stop()
        controller?.release()
        playbackJob?.cancel()
        // Pairs with the register call in onCreate.
        eventBus.unregister(this)
        dataStore.fragmentString = null
        controller?.removeListener(playerListener)
        binding!!.player.playerView.player = null
        // The STOP_SERVICE intent is sent only if a controller was ever requested.
        if (::controllerFuture.isInitialized) {
            MediaController.releaseFuture(controllerFuture)
            val intent = Intent(requireContext(), SnippetPlayback::class.java)
            intent.action = "STOP_SERVICE"
            requireContext().startService(intent)
        }
        offlineDownloader.downloadManager.removeListener(downloadListener)
        toolbar?.dismiss()
        super.onDestroyView()
        binding = null
        // Clears the entities this screen read or wrote through DataStore.
        dataStore.widgetInfo = null
        dataStore.tempSnippetEntity = null
        dataStore.meetingEntity = null
        dataStore.detailsEntity = null
    }

    /**
     * Builds a media item that plays only the range from startTime to endTime, in milliseconds.
     * For example, a start of 30000 and an end of 45000 give a 15-second item that begins at the
     * source's 30-second mark.
     */
    fun buildClippedMediaItem(
        mimeType: String,
        url: String,
        authorName: String,
        title: String,
        endTime: Long,
        startTime: Long,
        subtitles: List<MediaItem.SubtitleConfiguration>
    ): MediaItem {
        val clippingConfiguration = MediaItem.ClippingConfiguration.Builder()
            .setStartPositionMs(startTime)
            .setEndPositionMs(endTime)
            .build()
        val metadata = buildMediaMetadata(authorName, title)
        return MediaItem.Builder()
            .setMediaId(url)
            .setUri(Uri.parse(url))
            .setMimeType(mimeType)
            .setSubtitleConfigurations(subtitles)
            .setClippingConfiguration(clippingConfiguration)
            .setMediaMetadata(metadata)
            .build()
    }

    /**
     * The artist is a localized prefix, a space and the author name; the prefix is the same string
     * later shown as the byLabel in the details panel.
     */
    fun buildMediaMetadata(authorName: String, title: String): MediaMetadata {
        val builder = MediaMetadata.Builder()
        builder.setArtist("${requireContext().getString(2131886175)} $authorName")
        builder.setTitle(title)
        return builder.build()
    }

    /**
     * For example, a stored speed of 1.5 shows as "1.5X".
     */
    fun updateSpeedText() {
        speedButton?.text = "${dataStore.playbackSpeed}X"
    }

    /**
     * Applies the subtitle style and ties subtitle visibility and the button's image level to
     * sessionCounter. Only the value 2 shows the subtitles and logs CLOSED_CAPTION_ENABLED, so the
     * call from setMediaSource, which sets 0 or 1, never logs the event.
     */
    fun updateSubtitles() {
        val subtitleView = binding!!.player.playerView.subtitleView
        if (subtitleView != null) {
            applySubtitleStyle(subtitleView, requireContext())
            subtitleView.visibility = if (SnippetPlayback.sessionCounter == 2) View.VISIBLE else View.GONE
        }
        subtitleButton?.setImageLevel(SnippetPlayback.sessionCounter)
        if (SnippetPlayback.sessionCounter == 2) {
            val properties = buildJsonObject {
                put("meeting_id", meetingUuid)
                put("snippet_id", snippetUuid)
            }
            analytics.trackEvent("CLOSED_CAPTION_ENABLED", properties)
        }
    }

    /**
     * Inline message overlay on the player, unlike the one-argument override below, which shows a
     * toast.
     */
    fun showMessage(message: String, visible: Boolean) {
        binding!!.player.messageLayout.visibility = if (visible) View.VISIBLE else View.GONE
        binding!!.player.messageText.text = message
    }

    /**
     * Saves the current player position under "position".
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putLong("position", player.currentPosition)
        dataStore
        player.currentPosition
    }

    /**
     * Lowercased with Locale.ROOT so the tag does not change with the device's locale rules;
     * showTab gives every child fragment this same tag.
     */
    fun fragmentTag(): String =
        getString(2131886141).lowercase(Locale.ROOT)

    /**
     * Closes the current watch window and logs SNIPPET_WATCHED when the distance moved in the
     * video matches the wall-clock time at the given speed. position and previousSpeed, when not
     * null, replace the live position and the stored speed. Whether or not it logs, the window
     * restarts at the player's current position and at now. Nothing at all happens while
     * meetingUuid is null.
     */
    fun sendWatchedAnalytics(position: Long?, previousSpeed: Float?) {
        val now = DateUtils.currentTimeMillis()
        val currentPosition = player.currentPosition
        val uuid = meetingUuid
        if (uuid != null) {
            val watchMillis = now - watchStartTime
            val speed = previousSpeed ?: dataStore.playbackSpeed
            // The distance moved in the video since the window began, in milliseconds; a backward
            // seek makes it negative.
            val elapsedMillis = (position ?: currentPosition) - lastPosition
            // A window of one second or less, or a backward seek, is not reported.
            if (elapsedMillis > 1000L) {
                val elapsedSeconds = elapsedMillis / 1000.0
                val watchSeconds = watchMillis / 1000.0
                // For example, moving from 10000 to 40000 ms gives 30 s; 15 s watched at speed 2.0
                // gives a drift of 0, which is reported, while 20 s at 2.0 gives -10, which is
                // not.
                val drift = elapsedSeconds - speed * watchSeconds
                // Only reported when the position change matches the watched time within a second.
                if (-1.0 <= drift && drift <= 1.0) {
                    val properties = buildJsonObject {
                        put("meeting_id", uuid)
                        if (!snippetUuid.isNullOrBlank()) {
                            put("snippet_id", snippetUuid)
                        }
                        // Positions are sent as whole seconds, using integer division.
                        put("video_start_time", (lastPosition / 1000).toString())
                        put("video_end_time", ((position ?: currentPosition) / 1000).toString())
                        val start = watchStartTime
                        // A watchStartTime of 0, as set on pause, leaves the watch_start_time
                        // field out.
                        if (1L <= start && start < now) {
                            put("watch_start_time", DateUtils.format(start, DateUtils.TIMESTAMP_PATTERN))
                        }
                        put("watch_end_time", DateUtils.format(now, DateUtils.TIMESTAMP_PATTERN))
                        put("watch_duration", watchSeconds.toString())
                        put("playback_speed", speed.toString())
                        put("video_elapsed_duration", elapsedSeconds.toString())
                        put("version", "2.0")
                        // The drift in seconds is sent under the key "size".
                        put("size", drift)
                    }
                    analytics.trackEvent("SNIPPET_WATCHED", properties)
                }
            }
            // The baseline becomes the player's current position even when a position argument was
            // given.
            lastPosition = currentPosition
            watchStartTime = now
        }
    }

    /**
     * The transform takes effect only when the player renders into a TextureView; with any other
     * surface type, this call does nothing.
     */
    fun applyVideoTransform(matrix: Matrix) {
        val surfaceView = binding!!.player.playerView.videoSurfaceView
        val textureView = surfaceView as? TextureView
        if (textureView != null) {
            textureView.setTransform(matrix)
            textureView.invalidate()
        }
    }

    /**
     * Wires the player controls and then, if arguments are present, loads the snippet they name.
     * Each button gets an ActionClickListener with its own number, and the speed, subtitle and
     * time bar views are looked up by id. Before the view model is asked for the snippet, any
     * earlier playback, controller and service are shut down and the subtitle state is reset.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.player.expandButton.visibility = View.INVISIBLE
        val playerView: View = binding!!.player.playerView
        val activity = requireActivity()
        playerView.setOnTouchListener(PlayerTouchListener(this, activity))
        binding!!.closeButton.setOnClickListener(ActionClickListener(this, 1))
        val speedText = view.findViewById<TextView>(2131362600)
        speedButton = speedText
        speedText?.setOnClickListener(ActionClickListener(this, 2))
        fullScreenButton = view.findViewById(2131362599)
        // These two lookups use !!, so the layout must contain both buttons or this throws.
        val button = view.findViewById<ImageButton>(2131362151)!!
        button.setImageResource(2131231147)
        button.setOnClickListener(ActionClickListener(this, 3))
        val subtitles = view.findViewById<ImageView>(2131361994)
        subtitleButton = subtitles
        subtitles?.setOnClickListener(ActionClickListener(this, 4))
        view.findViewById<ImageButton>(2131362187)!!.setOnClickListener(ActionClickListener(this, 5))
        val timeBar = view.findViewById<androidx.media3.ui.DefaultTimeBar>(2131362191)
        if (timeBar != null) {
            timeBar.addListener(PlayerTimeBarListener(this))
        }
        flowCollector(this, viewModel)
        showMessage("", false)
        binding!!.player.titleText.text = ""
        binding!!.player.playerView.player = null
        binding!!.player.titleText.visibility = View.GONE
        binding!!.details.requestAccess.layout.visibility = View.VISIBLE
        val args = arguments
        if (args != null) {
            // A missing uuid becomes an empty string rather than null.
            meetingUuid = args.getString("EXTRA_UUID", "")
            // The typed getSerializable overload is used only on SDK 33 and above; older levels
            // cast the untyped result with as?, so a wrong type gives null, and the defaults below
            // apply.
            snippetEntity = if (Build.VERSION.SDK_INT >= 33) {
                args.getSerializable("EXTRA_ENTITY", SnippetEntity::class.java)
            } else {
                args.getSerializable("EXTRA_ENTITY") as? SnippetEntity
            }
            val flow = if (Build.VERSION.SDK_INT >= 33) {
                args.getSerializable("EXTRA_FLOW", PlayFlow::class.java)
            } else {
                args.getSerializable("EXTRA_FLOW") as? PlayFlow
            }
            playFlow = flow ?: PlayFlow.DETAILS
            val type = if (Build.VERSION.SDK_INT >= 33) {
                args.getSerializable("EXTRA_TYPE", MeetingType::class.java)
            } else {
                args.getSerializable("EXTRA_TYPE") as? MeetingType
            }
            meetingType = type ?: MeetingType.SNIPPET
            snippetUuid = snippetEntity?.uuid
            toolbar = null
            lastSeekTime = null
            controller?.stop()
            controller?.release()
            playbackJob?.cancel()
            if (player.isPlaying) {
                player.stop()
                player.seekTo(0L)
            }
            controller?.clearMediaItems()
            // Marks the subtitles as unavailable until setMediaSource finds a VTT track.
            SnippetPlayback.sessionCounter = 0
            updateSubtitles()
            dataStore.fragmentString = null
            controller?.removeListener(playerListener)
            binding!!.player.playerView.player = null
            // The controller future is cancelled here instead of being released; the STOP_SERVICE
            // intent goes out either way.
            if (::controllerFuture.isInitialized) {
                // Here the pending future is cancelled, while onDestroyView releases it through
                // MediaController.releaseFuture instead.
                controllerFuture.cancel(true)
                val intent = Intent(requireContext(), SnippetPlayback::class.java)
                intent.action = "STOP_SERVICE"
                requireContext().startService(intent)
            }
            // Called only when the arguments hold a SnippetEntity; onValueChanged handles the
            // FromSnippetEntity values this screen receives.
            snippetEntity?.let { viewModel.fromSnippet(meetingUuid ?: "", it, playFlow, meetingType) }
            // SNIPPET_VIEWED is logged every time arguments are present, even when no entity was
            // read.
            val properties = buildJsonObject {
                put("meeting_id", meetingUuid)
                put("snippet_id", snippetUuid)
                put("snippet_view", true)
            }
            analytics.trackEvent("SNIPPET_VIEWED", properties)
        }
    }

    fun showLoading() {
        binding!!.player.loader.visibility = View.VISIBLE
    }

    /**
     * The loader is hidden before the toast, the same as in the callbacks that follow.
     */
    override fun showMessage(message: String) {
        binding!!.player.loader.visibility = View.GONE
        ToastUtils.showToast(requireContext(), message)
    }

    override fun onShown() {
        binding!!.player.loader.visibility = View.GONE
        ToastUtils.showToast(requireContext(), getString(2131886490))
    }

    override fun onRetryRequested() {
        binding!!.player.loader.visibility = View.GONE
        ToastUtils.showToast(requireContext(), getString(2131887067))
    }

    override fun onViewModelReady() {
        binding!!.player.loader.visibility = View.GONE
    }

    /**
     * Handles FromSnippetEntity only: it starts playback, then fills the details panel and the
     * tabs and starts a download status check. A non-blank recording URL plays the full recording
     * without a cookie. Otherwise, a snippet with meeting access plays the clipped SnippetPlayback
     * URL with its cookies. When neither applies, the controller is hidden and a message is shown.
     */
    override fun onValueChanged(value: Any) {
        if (value is FromSnippetEntity) {
            val detailsEntity = value.detailsEntity
            val recordingEntity = value.recordingEntity
            val title = detailsEntity.snippetEntity?.title ?: ""
            val authorName = detailsEntity.snippetEntity?.createdBy?.firstName ?: ""
            hasVideo = recordingEntity.hasVideo
            recordingUrl = recordingEntity.recordingUrl
            postEvent(BusEvent.SetUrl(recordingEntity.recordingUrl.trim()))
            val url = recordingUrl
            // Both playback paths run in a coroutine because connectController is called after the
            // source has been set.
            if (url != null && !url.isBlank()) {
                lifecycleScope.launch {
                    setMediaSource("", recordingEntity.recordingUrl, authorName, title, false, null)
                    connectController(authorName, title)
                }
            } else {
                // When recordingUrl is blank and there is no snippetEntity, playback is not
                // started and no message is shown.
                snippetEntity?.let { entity ->
                    if (entity.hasAccessToMeeting && !SnippetPlayback.cookies.isBlank() && !SnippetPlayback.url.isBlank()) {
                        lifecycleScope.launch {
                            setMediaSource(SnippetPlayback.cookies, SnippetPlayback.url, authorName, title, true, null)
                            connectController(authorName, title)
                        }
                    } else {
                        binding!!.player.loader.visibility = View.GONE
                        binding!!.player.playerView.hideController()
                        binding!!.player.playerView.useController = false
                        showMessage(getString(2131887155), true)
                    }
                }
            }
            // The last line of this method sets this visibility to GONE again.
            binding!!.details.requestAccess.layout.visibility =
                if (detailsEntity.accessRequire) View.VISIBLE else View.GONE
            val meetingEntity = detailsEntity.meetingEntity
            val detailsSnippet = detailsEntity.snippetEntity
            val isSnippet = detailsSnippet != null
            // The header, buttons and tabs are filled only when the details carry a meeting
            // entity.
            if (meetingEntity != null) {
                if (detailsSnippet != null) {
                    dataStore.playlists = detailsSnippet.playlists
                }
                // Shows "<snippet title> from <meeting name>", or clears the text when there is no
                // snippet title.
                binding!!.details.titleText.text =
                    detailsSnippet?.title?.let { "$it from ${meetingEntity.name}" }
                binding!!.details.downloadProgress.visibility = View.GONE
                binding!!.details.shareButton.setOnClickListener(ActionClickListener(this, 6))
                val menuButton = binding!!.details.menuButton
                menuButton.setImageResource(2131231133)
                menuButton.setOnClickListener(ActionClickListener(this, 7))
                val skipToButton = binding!!.details.skipToButton
                skipToButton.isEnabled = false
                skipToButton.setImageResource(2131231490)
                skipToButton.setOnClickListener(ActionClickListener(this, 0))
                binding!!.details.folderButton.setImageResource(2131231180)
                binding!!.details.folderButton.setOnClickListener(
                    PlayerMenuClickListener(detailsEntity, meetingEntity, recordingEntity, detailsSnippet, this)
                )
                binding!!.details.extraButton.visibility = View.GONE
                binding!!.details.recurringIcon.setImageResource(
                    if (meetingEntity.recurring) 2131231228 else 2131231176
                )
                // The formatted creation date, followed by the duration in parentheses.
                binding!!.details.dateText.text =
                    "${DateUtils.formatDate(detailsSnippet?.created.toLocalDateTime())} (" +
                        "${com.google.android.play.core.ktx.MiscUtils.formatDurationSeconds(detailsSnippet?.durationDouble, true)})"
                val profilePic = detailsSnippet?.createdBy?.profilePic
                val firstName = detailsSnippet?.createdBy?.firstName
                // A non-blank picture URL shows the image; otherwise, initials built from the
                // first name are shown.
                if (profilePic != null && !profilePic.isBlank()) {
                    binding!!.details.avatar.initials.visibility = View.GONE
                    binding!!.details.avatar.image.visibility = View.VISIBLE
                    binding!!.details.avatar.image.loadAvatar(profilePic, 2131231207)
                } else {
                    binding!!.details.avatar.initials.visibility = View.VISIBLE
                    binding!!.details.avatar.image.visibility = View.GONE
                    binding!!.details.avatar.initials.text = firstName.initials()
                }
                binding!!.details.byLabel.text = getString(2131886175)
                binding!!.details.creatorName.text = firstName
                // INVISIBLE rather than GONE keeps the row's space when there is no first name.
                binding!!.details.creatorLayout.visibility =
                    if (firstName != null && !firstName.isBlank()) View.VISIBLE else View.INVISIBLE
                binding!!.details.moreLayout.visibility = View.GONE
                binding!!.details.idLayout.visibility = View.GONE
                updatePrivacy(detailsSnippet?.privacySettingEntity)
                binding!!.details.privacyButton.setOnClickListener(
                    DetailsActionClickListener(meetingEntity, this, detailsSnippet, isSnippet, 3)
                )
                binding!!.details.topicsRow.root.visibility = View.VISIBLE
                binding!!.details.speakersRow.root.visibility = View.GONE
                val tabRecycler = binding!!.details.tabRecycler
                // showTab reads the details back from this tag, so the tag must be set before
                // showTab runs.
                tabRecycler.tag = detailsEntity
                tabRecycler.layoutManager =
                    LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                tabRecycler.adapter = tabAdapter
                // The old tabs are removed and the adapter is notified of the removal before the
                // three new tabs are added, so repeated calls do not duplicate them.
                tabAdapter?.let { adapter ->
                    val size = adapter.items.size
                    adapter.items.clear()
                    adapter.notifyItemRangeRemoved(0, size)
                }
                tabAdapter?.let { adapter ->
                    adapter.addTabs(
                        listOf(
                            PritaraTab(getString(2131886489), 2131231267, type = TabType.ANALYSIS),
                            PritaraTab(getString(2131887121), 2131231276, type = TabType.TRANSCRIPT),
                            PritaraTab(getString(2131886226), 2131231269, type = TabType.COMMENTS)
                        )
                    )
                }
                // Selects the tab named in the details and shows its fragment without scrolling
                // the panel.
                tabAdapter?.selectTab(detailsEntity.tabType)
                showTab(scrollToTabs = false)
            }
            // Hides the request-access layout whatever accessRequire chose above.
            binding!!.details.requestAccess.layout.visibility = View.GONE
            // Starts a download status check for the recording that was just loaded.
            recordingUrl?.let { checkStatus(it) }
        }
    }

    /**
     * Runs the suspend check in the lifecycle scope; the job is not kept, so playbackJob cannot
     * cancel it.
     */
    fun checkStatus(url: String) {
        lifecycleScope.launch {
            checkDownloadStatus(url)
        }
    }

    override fun onHidden() {
        binding!!.player.loader.visibility = View.GONE
        ToastUtils.showToast(requireContext(), getString(2131887107))
    }

    /**
     * Runs on the main thread. Each if is tested on its own, so an event is compared against every
     * type in turn.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun onBusEvent(event: BusEvent) {
        if (event is BusEvent.SnippetPrivacyChanged) {
            updatePrivacy(event.privacySettingEntity)
        }
        // Tab changes are followed only when they are addressed to the DETAILS flow.
        if (event is BusEvent.ChangeTab && event.playFlow == PlayFlow.DETAILS) {
            tabAdapter?.setSelectedTab(event.tabType, false)
            showTab(event.time, false, true)
        }
        // The skip-to button is enabled only while dataStore.skipItems has at least one entry.
        if (event is BusEvent.EnableSkipTo) {
            binding!!.details.skipToButton.isEnabled = !dataStore.skipItems.isNullOrEmpty()
        }
        if (event is BusEvent.SeekToSnippet) {
            player.seekTo(event.position)
        }
        // Only snippet watch events close an analytics window; a pause then zeroes watchStartTime,
        // so a new window starts later.
        if (event is BusEvent.WatchEvent) {
            if (event.isSnippet) {
                sendWatchedAnalytics(event.position, event.previousSpeed)
            }
            if (event.paused) {
                watchStartTime = 0L
            }
        }
        if (event is BusEvent.PlaybackSpeedChanged && event.portLand && event.isSnippet) {
            // The old speed and the position are read before the new speed is applied. This lets
            // sendWatchedAnalytics close the running window at the speed it was actually watched at.
            val previousSpeed = controller?.playbackParameters?.speed
            val position = player.currentPosition
            // With no controller connected, previousSpeed is null, and sendWatchedAnalytics falls
            // back to dataStore.playbackSpeed, which is already the new speed.
            controller?.let {
                it.setPlaybackParameters(PlaybackParameters(dataStore.playbackSpeed))
            }
            updateSpeedText()
            sendWatchedAnalytics(position, previousSpeed)
        }
    }

    /**
     * getPrivacyDisplay's third value sets the icon, and a blank first value hides the button. The
     * entity is kept in the button's tag.
     */
    fun updatePrivacy(entity: PrivacySettingEntity?) {
        val privacy = com.google.android.play.core.ktx.MiscUtils.getPrivacyDisplay(entity?.privacy, viewModel.organization)
        binding!!.details.privacyButton.tag = entity
        binding!!.details.privacyButton.setImageResource(privacy.third)
        binding!!.details.privacyButton.visibility =
            if (!(privacy.first as String).isBlank()) View.VISIBLE else View.GONE
    }

    /**
     * Swaps the fragment in containerId for the one matching the selected tab, built from the
     * DetailsEntity in the tab recycler's tag. Nothing is added when there is no tag or no meeting
     * entity, and the container is then left empty. scrollToTabs scrolls the panel to the tab row.
     */
    fun showTab(
        timeDuration: Int? = null,
        scrollToTabs: Boolean,
        showSettings: Boolean = false,
        keyboard: Boolean = false
    ) {
        // Stays 0 unless the snippet flow supplies a snippet end time.
        var endTime: Long? = 0L
        val tag = binding!!.details.tabRecycler.tag
        val detailsEntity = tag as? DetailsEntity
        // The old child is removed in its own transaction, so an unhandled tab type still leaves
        // the container empty.
        val current = childFragmentManager.findFragmentById(containerId)
        if (current != null) {
            val transaction = childFragmentManager.beginTransaction()
            transaction.remove(current)
            transaction.commit()
        }
        when (tabAdapter?.selectedType) {
            TabType.ANALYSIS -> {
                // In the SNIPPET flow the analysis uses the snippet's topics and its start and
                // end; in any other flow it uses the meeting's topics, starting at 0.
                val topics = if (playFlow == PlayFlow.SNIPPET) {
                    detailsEntity?.snippetEntity?.topics
                } else {
                    detailsEntity?.meetingEntity?.topics
                }
                val startTime: Long? = if (playFlow == PlayFlow.SNIPPET) {
                    detailsEntity?.snippetEntity?.startTime
                } else {
                    0L
                }
                if (playFlow == PlayFlow.SNIPPET) {
                    endTime = detailsEntity?.snippetEntity?.endTime
                }
                detailsEntity?.meetingEntity?.let { meetingEntity ->
                    val fragment = AnalysisFragment()
                    fragment.arguments = bundleOf(
                        "EXTRA_TOPICS" to topics,
                        "START_TIME" to startTime,
                        "EXTRA_END_TIME" to endTime,
                        "EXTRA_TYPE" to meetingType,
                        "EXTRA_UUID" to meetingEntity.uuid,
                        "EXTRA_FLOW" to PlayFlow.DETAILS
                    )
                    val transaction = childFragmentManager.beginTransaction()
                    transaction.replace(containerId, fragment, fragmentTag())
                    transaction.commit()
                }
            }

            TabType.TRANSCRIPT -> {
                detailsEntity?.meetingEntity?.let { meetingEntity ->
                    val fragment = TranscriptFragment()
                    fragment.arguments = bundleOf(
                        "EXTRA_TYPE" to meetingType,
                        "EXTRA_UUID" to meetingEntity.uuid,
                        "EXTRA_FLOW" to PlayFlow.DETAILS,
                        "EXTRA_TRANSCRIPT" to meetingEntity.transcription
                    )
                    val transaction = childFragmentManager.beginTransaction()
                    transaction.replace(containerId, fragment, fragmentTag())
                    transaction.commit()
                }
            }

            TabType.COMMENTS -> {
                // Collapses the header before the comments fragment is shown.
                binding!!.details.header.setExpanded(false, true)
                detailsEntity?.meetingEntity?.let { meetingEntity ->
                    val fragment = CommentFragment()
                    fragment.arguments = bundleOf(
                        "EXTRA_SHOW" to showSettings,
                        "EXTRA_TIME" to timeDuration,
                        "EXTRA_TYPE" to meetingType,
                        "EXTRA_UUID" to meetingEntity.uuid,
                        "EXTRA_FLOW" to PlayFlow.DETAILS,
                        "EXTRA_KEYBOARD" to keyboard,
                        "EXTRA_END_TIME" to detailsEntity.snippetEntity?.endTime,
                        "EXTRA_MILLISECONDS" to detailsEntity.snippetEntity?.milliseconds
                    )
                    val transaction = childFragmentManager.beginTransaction()
                    transaction.replace(containerId, fragment, fragmentTag())
                    transaction.commit()
                }
            }

            else -> {}
        }
        // The scroll runs 21 ms after posting and reads tabRecycler.top at that moment.
        if (scrollToTabs) {
            val scrollView = binding!!.details.scrollView
            val tabRecycler = binding!!.details.tabRecycler
            scrollView.postDelayed({ scrollView.scrollTo(0, tabRecycler.top) }, 21L)
        }
    }

    /**
     * Registers on the event bus and adds the download listener once per fragment instance;
     * onDestroyView undoes both. The tab adapter is created here, so it outlives view recreation,
     * and it is cleared and refilled in onValueChanged.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        eventBus.register(this)
        val adapter = TabAdapter(PlayerCallbacks(this, 1))
        adapter.showIcons = true
        adapter.showDivider = false
        // Stable ids let the RecyclerView match tab items across the clear-and-add in
        // onValueChanged.
        adapter.setHasStableIds(true)
        tabAdapter = adapter
        // Posts a PlayPausePlayback event with false before any view exists.
        postEvent(BusEvent.PlayPausePlayback(false))
        offlineDownloader.downloadManager.addListener(downloadListener)
    }
}
