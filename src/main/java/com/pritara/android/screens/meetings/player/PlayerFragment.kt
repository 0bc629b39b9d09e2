/*
 * Plays a meeting recording and reports how it is watched. The arguments go to loadRecording,
 * which ends the previous session and asks the view model for the recording. The view model
 * answers through onValueChanged, which uses loadMedia to put a media source on the injected
 * ExoPlayer, then builds a MediaController for the MeetingPlayback service and shows it in the
 * player view. Event bus messages, which arrive on the main thread while the fragment exists,
 * drive seeking, play and pause, downloads, control visibility and caption state. reportWatch
 * measures watch spans from the videoStartTime and watchStartTime baselines and sends analytics
 * events.
 */
package com.pritara.android.screens.meetings.player

import androidx.media3.ui.DefaultTimeBar
import analytics2.AnalyticsEvents
import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.graphics.Matrix
import android.graphics.PointF
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.credentials.ToastUtils
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.MimeTypes
import androidx.media3.common.PlaybackParameters
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.DefaultHlsExtractorFactory
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.extractor.DefaultExtractorsFactory
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import androidx.media3.ui.AspectRatioFrameLayout
import com.pritara.android.R
import com.pritara.android.screens.base.BaseFragment
import com.pritara.android.screens.entities.DownloadEntity
import com.pritara.android.screens.entities.RecordingEntity
import com.pritara.android.screens.enums.PritaraType
import com.pritara.android.screens.enums.MeetingType
import com.pritara.android.screens.enums.PlayFlow
import com.pritara.android.screens.enums.ZoomMode
import com.pritara.android.screens.events.BusEvent
import com.pritara.android.screens.extensions.applySubtitleStyle
import com.pritara.android.screens.extensions.bindVolumeButton
import com.pritara.android.screens.meetings.offline.OfflineDownloader
import com.google.android.play.core.ktx.MiscUtils
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import dagger.hilt.android.AndroidEntryPoint
import com.pritara.android.data.DataStore
import databinding.FragmentVideoPlayerBinding
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.json.DateUtils
import app.json.encodeDownloadEntity
import io.sentry.config.fileExtension
import java.util.concurrent.ExecutionException

@AndroidEntryPoint
class PlayerFragment : HiltPlayerFragment() {
    /**
     * loadMedia sets media sources on this player directly, and every seek, play, pause and
     * position read in this class goes to it, while the player view shows the controller.
     */
    @Inject
    lateinit var player: ExoPlayer

    @Inject
    lateinit var offlineDownloader: OfflineDownloader

    /**
     * Shared by the HLS and progressive sources. loadMedia swaps its upstream factory on every
     * load so that the current cookies are sent.
     */
    @Inject
    lateinit var upstreamDataSource: CacheDataSource.Factory

    /**
     * A new future is built for each recording in onValueChanged, cancelled in loadRecording and
     * released in onDestroy. The rest of the class reads it only through controller.
     */
    lateinit var controllerFuture: ListenableFuture<MediaController>

    @Inject
    lateinit var dataStore: DataStore

    /**
     * This is null until the async build completes without being cancelled or failing. Because
     * the future is done, get() returns at once, and every controller?. call before connection does
     * nothing.
     */
    val controller: MediaController?
        get() = if (::controllerFuture.isInitialized && controllerFuture.isDone && !controllerFuture.isCancelled) {
            // A failed build surfaces as ExecutionException, and that also yields null.
            try { controllerFuture.get() } catch (e: ExecutionException) { null }
        } else null

    @Inject
    lateinit var analytics: AnalyticsEvents

    /**
     * Set by loadRecording and copied into the DownloadEntity of a download.
     */
    var email: String = ""
    /**
     * Also replaced by UpdateNotification. buildMetadata puts it after the hosted-by text as the
     * artist.
     */
    var hostName: String = ""
    var cookies: String? = null
    var meetingName: String = ""
    /**
     * reportWatch does nothing at all while this is null, including resetting its baselines.
     */
    var meetingId: String? = null
    /**
     * A non-blank value switches the watch events to their snippet variants and stops
     * PlayerFragmentTimer from reporting.
     */
    var snippetId: String? = null
    var recordingEntity: RecordingEntity? = null
    var playlistId: String? = null
    /**
     * In seconds. A value above zero overrides the recording's playedTime when resumePosition is
     * set.
     */
    var startTime: Double? = null

    /**
     * Added to the controller once it connects, and removed on reload and on destroy.
     */
    val playerPlaybackListener = PlayerEventListener(this)

    var thumbnailUrl: String? = null

    /**
     * In milliseconds, for example startTime 12.5 gives 12500. loadRecording clears it.
     */
    var resumePosition: Long? = null

    val viewModel: PlayerViewModel by viewModels()

    // Player position at the start of the currently measured watch span.
    var videoStartTime: Long = 0L

    // Wall-clock time at the start of the currently measured watch span.
    var watchStartTime: Long = 0L

    /**
     * Cancelled through cancelTimer on every reload and on destroy.
     */
    var timerJob: Job? = null

    /**
     * The result callback is empty, so the outcome of the permission request changes nothing here.
     */
    val launcher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { }

    /**
     * Chooses between fit and fill resize modes once the controller connects.
     */
    var supportsVideo: Boolean = false

    /**
     * The zoom and pan fields below are all returned to identity by resetZoom.
     */
    var zoomScale: Float = 1.0f

    val matrix: Matrix = Matrix()
    var panX: Float = 0.0f
    var panY: Float = 0.0f
    val lastTouch: PointF = PointF()
    var zoomMode: ZoomMode = ZoomMode.NONE
    val pinchCenter: PointF = PointF()
    /**
     * Nine slots, matching the 3×3 values of an android.graphics.Matrix.
     */
    val matrixValues: FloatArray = FloatArray(9)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister in onDestroy.
        eventBus.register(this)
    }

    var binding: FragmentVideoPlayerBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentVideoPlayerBinding.bind(inflater.inflate(R.layout.fragment_video_player, container, false))
        return binding!!.root
    }

    fun updateSpeedLabel() {
        // For example, a speed of 1.5 gives "1.5X".
        speedLabel?.text = dataStore.playbackSpeed.toString() + "X"
    }

    var downloadButton: ImageButton? = null
    var playbackButton: ImageButton? = null
    var captionToggle: ImageView? = null
    var speedLabel: TextView? = null

    // MeetingPlayback.CURRENT_CAP: 0 = no captions, 1 = captions hidden, 2 = captions shown.
    fun updateSubtitles() {
        // The subtitle view may be absent, and then only the toggle icon and analytics are
        // updated.
        binding!!.pv.subtitleView?.let { subtitleView ->
            applySubtitleStyle(subtitleView, requireContext())
            subtitleView.visibility = if (MeetingPlayback.CURRENT_CAP == 2) View.VISIBLE else View.GONE
        }

        // The 0–2 caption state becomes the drawable level, so the toggle image can show each
        // state.
        captionToggle?.setImageLevel(MeetingPlayback.CURRENT_CAP)

        // The event fires on every call that ends in state 2, including each time HandleControl
        // shows the controls.
        if (MeetingPlayback.CURRENT_CAP == 2) {
            analytics.trackEvent("CLOSED_CAPTION_ENABLED", buildJsonObject {
                put("meeting_id", meetingId)
                if (!snippetId.isNullOrBlank()) put("snippet_id", snippetId)
            })
        }
    }

    /**
     * Tears down playback and the media controller.
     */
    override fun onDestroy() {
        // Report final watch duration before tearing down.
        if (::player.isInitialized && player.isPlaying) {
            // Null arguments close the span at the current position and the stored speed.
            reportWatch(null, null)
        }
        // Cancelled before the player stops.
        cancelTimer()

        if (player.isPlaying) {
            player.stop()
            player.seekTo(0)
        }
        controller?.stop()
        controller?.release()
        // Drops the shared reference so that nothing reads a released controller from the data
        // store.
        dataStore.controller = null
        binding!!.pv.player = null

        eventBus.unregister(this)

        controller?.removeListener(playerPlaybackListener)

        if (::controllerFuture.isInitialized) {
            // Releases a connected controller or cancels a pending build, then sends STOP_SERVICE
            // to MeetingPlayback.
            MediaController.releaseFuture(controllerFuture)
            val intent = Intent(requireContext(), MeetingPlayback::class.java)
            intent.action = "STOP_SERVICE"
            requireContext().startService(intent)
        }

        super.onDestroy()

        // Cleared only after super.onDestroy.
        binding = null
    }

    /**
     * Called with a blank message to hide the overlay and with an error message when a recording
     * has no URL.
     */
    fun setOverlay(message: String, show: Boolean) {
        binding!!.rl.visibility = if (show) View.VISIBLE else View.GONE
        binding!!.tvMessage.text = message
    }

    fun cancelTimer() {
        timerJob?.cancel(null)
        timerJob = null
    }

    /**
     * Each event type is checked in turn, and only the block whose type matches runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBusEvent(event: BusEvent) {
        if (event is BusEvent.DownloadVideo) {
            val details = event.details
            val pritaraType = event.pritaraType

            val entity = recordingEntity
            if (entity != null) {
                // The recording is copied with totalTime set to the player's duration, which is
                // C.TIME_UNSET if not yet known.
                val download = DownloadEntity(
                    host = hostName.trim(),
                    email = email,
                    cookies = cookies,
                    thumbnail = thumbnailUrl,
                    pritaraType = pritaraType,
                    details = details,
                    recording = entity.copy(totalTime = player.duration)
                )

                // The whole download record travels as JSON in the request data. The request id
                // and URI both come from MiscUtils.P of the recording URL.
                val downloadStringJson = download.encodeDownloadEntity()
                // Stripping the query string means the same recording maps to the same download id
                // and URI whatever query it carries.
                val downloadRequest = DownloadRequest.Builder(
                    MiscUtils.stripQueryString(entity.recordingUrl),
                    Uri.parse(MiscUtils.stripQueryString(entity.recordingUrl))
                )
                    .setData(downloadStringJson.toByteArray())
                    .build()

                // DownloadStarted still carries the unstripped recording URL.
                offlineDownloader.download(downloadRequest, details.meetingUuid, details.snippetUuid)
                postEvent(
                    BusEvent.DownloadStarted(
                        meetingUuid = details.meetingUuid,
                        snippetUuid = details.snippetUuid,
                        recordingUrl = entity.recordingUrl
                    )
                )
            } else {
                // A toast is shown because no recording has been received yet.
                ToastUtils.showToast(requireContext(), getString(R.string.error_something_wrong))
            }
        }

        if (event is BusEvent.HandleControl) {
            // Hiding the controls also drops any zoom or pan.
            if (!event.show) resetZoom()

            binding!!.ivEnd.visibility = if (event.show) View.VISIBLE else View.GONE
            binding!!.pv.useController = event.useController
            if (!event.useController) binding!!.pv.hideController()

            // Captions are toggled only when the recording has them (state not 0): shown controls
            // give 2 and hidden controls give 1.
            if (MeetingPlayback.CURRENT_CAP != 0) {
                MeetingPlayback.CURRENT_CAP = if (event.show) 2 else 1
                updateSubtitles()
            }
        }

        if (event is BusEvent.UpdateNotification) {
            // Both values must be non-blank, otherwise neither is changed.
            if (!event.title.isNullOrBlank() && !event.organizer.isNullOrBlank()) {
                meetingName = event.title
                hostName = event.organizer
            }
        }

        if (event is BusEvent.SkipIntro) {
            // The intro mark is in seconds, for example 30 gives 30 000 ms. The seek happens only
            // if that mark is ahead of the current position.
            val ms = event.intro * 1000
            if (ms > player.currentPosition) {
                player.seekTo(ms.toLong())
            } else {
                ToastUtils.showToast(requireContext(), getString(R.string.gift_shown))
            }
        }

        if (event is BusEvent.SkipToNext) {
            val highlights = dataStore.chapters

            if (highlights.isNullOrEmpty()) {
                ToastUtils.showToast(requireContext(), getString(R.string.no_chapters_found))
                // Returning ends the handler. No later block could match a SkipToNext event
                // anyway.
                return
            }

            // Chapter start times are in seconds.
            val position = player.currentPosition / 1000.0
            // The earliest chapter starting after the current position wins. At 75.3 s with
            // chapters 0, 60 and 120, the player seeks to 120 000 ms. A chapter starting exactly
            // at the position is skipped, so the seek always moves forward.
            val nextStartTime = highlights
                .map { it.start }
                .filter { it > position }
                .minOrNull()

            if (nextStartTime != null) {
                player.seekTo((nextStartTime * 1000).toLong())
            } else if (highlights.size == 1) {
                ToastUtils.showToast(requireContext(), getString(R.string.no_more_chapters))
            } else {
                ToastUtils.showToast(requireContext(), getString(R.string.chapter_end))
            }
        }

        if (event is BusEvent.SeekToPlayback) {
            // The position is passed to ExoPlayer seekTo, so it is in milliseconds.
            player.seekTo(event.position)
        }

        if (event is BusEvent.PlayPausePlayback) {
            if (event.play) {
                player.play()
            } else {
                player.pause()
            }
        }

        if (event is BusEvent.WatchEvent) {
            // Snippet playback is not reported here.
            if (!event.isSnippet) {
                reportWatch(event.position, event.previousSpeed)

                // After reportWatch has set the baseline to now, zeroing it makes the next
                // reportWatch compute an elapsed time close to the full epoch value. That fails
                // the ±1 s check, so the next call only restarts the span and time spent paused is
                // never reported.
                if (event.paused) watchStartTime = 0L
            }
        }

        if (event is BusEvent.MiniPaused) {
            // Same reasoning as for a paused WatchEvent.
            reportWatch(null, null)
            watchStartTime = 0L
        }

        if (event is BusEvent.PlaybackSpeedChanged) {
            if (event.portLand && !event.isSnippet) {
                // The old speed and position are read before the speed changes, so the span that
                // ends now is reported at the speed it was watched at. If the controller is null,
                // prev is null and reportWatch falls back to the stored speed, which is already
                // the new one.
                val prev = controller?.playbackParameters?.speed

                val curr = player.currentPosition
                controller?.setPlaybackParameters(PlaybackParameters(dataStore.playbackSpeed))
                updateSpeedLabel()

                reportWatch(curr, prev)
            }
        }
    }

    /**
     * Closes the current watch span and starts a new one. The span is reported only if more than 1
     * s of video elapsed and the video time matches wall time × speed within ±1 s. For example,
     * video 10 000→70 000 ms over 40 000 ms of wall time at 1.5× gives 60 − 1.5 × 40 = 0, so it is
     * reported. With 50 000 ms of wall time the result is 60 − 75 = −15 and nothing is sent.
     */
    fun reportWatch(position: Long?, previousSpeed: Float?) {
        val now = DateUtils.currentTimeMillis()
        val curr = player.currentPosition

        meetingId?.let { mId ->
            val elapsed = now - watchStartTime
            val speed = previousSpeed ?: dataStore.playbackSpeed
            // An explicit position ends the span there, but the next span still starts from the
            // player's current position.
            val endPos = position ?: curr
            val elapsedVideo = endPos - videoStartTime
            if (elapsedVideo > 1000L) {

                // Only report when the watched span matches the wall-clock time at the given speed.
                val videoDuration = elapsedVideo / 1000.0
                val watchDuration = elapsed / 1000.0
                val errorRange = videoDuration - speed * watchDuration
                if (errorRange in -1.0..1.0) {
                    val isPlaylist = !playlistId.isNullOrBlank()
                    val isSnippet = !snippetId.isNullOrBlank()

                    val event = when {
                        isPlaylist && isSnippet -> "PLAYLIST_SNIPPET_WATCHED"
                        isPlaylist -> "PLAYLIST_MEETING_WATCHED"
                        isSnippet -> "SNIPPET_WATCHED"
                        else -> "MEETING_WATCHED"
                    }

                    val props = buildJsonObject {
                        put("meeting_id", mId)
                        if (isSnippet) put("snippet_id", snippetId)
                        if (isPlaylist) put("playlist_id", playlistId)
                        put("video_start_time", (videoStartTime / 1000).toString())
                        put("video_end_time", (endPos / 1000).toString())
                        // The start time is included only when it is a real timestamp: above zero
                        // and before now.
                        if (watchStartTime in 1 until now)
                            put("watch_start_time", DateUtils.format(watchStartTime, DateUtils.TIMESTAMP_PATTERN))
                        put("watch_end_time", DateUtils.format(now, DateUtils.TIMESTAMP_PATTERN))
                        put("watch_duration", watchDuration.toString())
                        put("playback_speed", speed.toString())
                        put("video_elapsed_duration", videoDuration.toString())
                        put("version", "2.0")
                        // The drift between video time and speed-adjusted wall time, in seconds.
                        put("size", errorRange)
                    }

                    analytics.trackEvent(event, props)
                }
            }

            // Baselines move on every call with a meeting id, whether or not an event was sent.
            videoStartTime = curr
            watchStartTime = now
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saved in milliseconds under "position".
        outState.putLong("position", player.currentPosition)
        dataStore
        player.currentPosition
        super.onSaveInstanceState(outState)
    }

    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The non-null assertion requires this button to exist in the layout.
        view.findViewById<ImageButton>(R.id.playlist_button)!!
            .setOnLongClickListener(PlayerLongClickListener(this))

        speedLabel = view.findViewById(R.id.speed_text_view)
        speedLabel?.setOnClickListener(PlayerClickListener(this, 0))

        playbackButton = view.findViewById(R.id.cvPlayback)
        downloadButton = view.findViewById(R.id.download_button)
        downloadButton?.setImageResource(R.drawable.ic_download)
        captionToggle = view.findViewById(R.id.next_item)
        captionToggle?.setOnClickListener(PlayerClickListener(this, 1))

        view.findViewById<ImageButton>(R.id.cpb)!!
            .setOnClickListener(PlayerClickListener(this, 2))

        // Safe-called, so a layout without the time bar gets no seek listener.
        view.findViewById<DefaultTimeBar>(R.id.exo_progress)?.addListener(PlayerSeekListener(this))

        // The touch listener is attached only when getPritaraActivity returns non-null.
        getPritaraActivity()?.let { activity ->
            binding!!.pv.setOnTouchListener(PlayerTouchListener(this, activity))
        }

        flowCollector(this, viewModel)

        // Missing strings default to "", and blank playlist and snippet ids are treated as absent
        // by the later isNullOrBlank checks.
        arguments?.let { args ->
            val email = args.getString("EXTRA_EMAIL", "")
            val host = args.getString("EXTRA_HOST", "")
            val cookies = args.getString("EXTRA_COOKIES", "")
            val meetingName = args.getString("EXTRA_NAME", "")
            val meetingUuid = args.getString("EXTRA_UUID", "")
            val url = args.getString("EXTRA_URL", "")
            val playlistId = args.getString("PLAYLISTS_UUID", "")
            val snippetId = args.getString("EXTRA_SNIPPET_UUID", "")
            startTime = args.getDouble("START_TIME", 0.0)
            // API 33 and later use the typed getSerializable, older versions cast. Either way a
            // missing or mismatched value falls back to MEETING.
            val from = (if (Build.VERSION.SDK_INT >= 33) args.getSerializable("EXTRA_FLOW", PlayFlow::class.java)
            else args.getSerializable("EXTRA_FLOW") as? PlayFlow) ?: PlayFlow.MEETING
            val recordingUuid = args.getString("EXTRA_RECORDING_UUID", "")
            val pritaraType = (if (Build.VERSION.SDK_INT >= 33) args.getSerializable("PRITARA_TYPE", PritaraType::class.java)
            else args.getSerializable("PRITARA_TYPE") as? PritaraType) ?: PritaraType.DEFAULT
            val offline = args.getBoolean("EXTRA_OFFLINE", false)
            val thumbnail = args.getString("EXTRA_THUMBNAIL", null)
            val requestId = args.getString("EXTRA_REQUEST_ID", null)
            val meetingType = (if (Build.VERSION.SDK_INT >= 33) args.getSerializable("EXTRA_TYPE", MeetingType::class.java)
            else args.getSerializable("EXTRA_TYPE") as? MeetingType) ?: MeetingType.MEETING

            val offlineEntity = if (Build.VERSION.SDK_INT >= 33) args.getSerializable("OFFLINE_ENTITY", RecordingEntity::class.java)
            else args.getSerializable("OFFLINE_ENTITY") as? RecordingEntity

            // A click only requests the POST_NOTIFICATIONS permission.
            downloadButton?.setOnClickListener {
                launcher.launch(arrayOf(Manifest.permission.POST_NOTIFICATIONS))
            }

            loadRecording(email!!, host!!, offline, from, meetingName!!, meetingUuid, snippetId, url!!, recordingUuid!!,
                cookies, meetingType, requestId, thumbnail, pritaraType, playlistId, startTime, offlineEntity)
        }
    }

    /**
     * Each of these view model callbacks hides the loader, and most also show a toast.
     */
    override fun onViewModelReady() {
        binding!!.loader.visibility = View.GONE
    }

    override fun showMessage(message: String) {
        binding!!.loader.visibility = View.GONE
        ToastUtils.showToast(requireContext(), message)
    }

    override fun onShown() {
        binding!!.loader.visibility = View.GONE
        ToastUtils.showToast(requireContext(), getString(R.string.download_started))
    }

    override fun onHidden() {
        binding!!.loader.visibility = View.GONE
        ToastUtils.showToast(requireContext(), getString(R.string.hidden_message))
    }

    override fun onRetryRequested() {
        binding!!.loader.visibility = View.GONE
    }

    /**
     * Only RecordingEntity values are handled, and any other value is ignored.
     */
    override fun onValueChanged(value: Any) {
        if (value is RecordingEntity) {

            recordingEntity = value

            supportsVideo = value.hasVideo

            val blocked = value.blocked
            val notFound = value.notFound
            val accessRestricted = value.accessRequire
            val url = value.recordingUrl.trim()
            // A request id means the recording is played from an offline download.
            val downloadable = value.requestId.isNullOrBlank().not()

            // Only deep-link playback posts a title update.
            if (value.playFlow == PlayFlow.DEEPLINK) {
                postEvent(BusEvent.UpdateTitle(value.title))
            }

            setOverlay("", false)
            // The URL is posted even when blank.
            postEvent(BusEvent.SetUrl(url))
            if (url.isBlank()) {
                binding!!.loader.visibility = View.GONE
                binding!!.pv.hideController()
                binding!!.pv.useController = false

                // Later checks overwrite earlier ones, so restricted access wins over not found,
                // which wins over blocked. A recording both blocked and not found shows
                // meeting_unknown.
                var message = getString(R.string.recording_not_available)
                if (blocked == true) message = getString(R.string.meeting_blocked)
                if (notFound == true) message = getString(R.string.meeting_unknown)
                if (accessRestricted == true) message = getString(R.string.meeting_restricted)

                setOverlay(message, true)

                return
            }

            // The media source is set before the controller is built in the same coroutine.
            lifecycleScope.launch {
                if (!downloadable) {
                    // These SnippetPlayback fields are set only for the plain meeting flow of a
                    // meeting-type recording.
                    if (value.playFlow == PlayFlow.MEETING && value.meetingType == MeetingType.MEETING) {
                        SnippetPlayback.url = url
                        SnippetPlayback.cookies = value.cookies
                        SnippetPlayback.captionLink = value.captionLink
                    }
                    loadMedia(value.cookies, url, null, value.captionLink)
                } else {
                    // If the downloader has no item, loadMedia is skipped but the controller is
                    // still built.
                    val download = offlineDownloader.getMediaItem(value.requestId)
                    download?.let {
                        loadMedia(value.cookies, url, it, value.captionLink)
                    }
                }

                val start = startTime
                resumePosition = if (start != null && start > 0.0)
                    (start * 1000).toLong()
                else value.playedTime

                val context = requireContext()
                val sessionToken = SessionToken(
                    requireContext(),
                    ComponentName(requireContext(), MeetingPlayback::class.java)
                )
                // Replaces the future of any earlier recording, which loadRecording has already
                // cancelled.
                controllerFuture = MediaController.Builder(context, sessionToken).buildAsync()

                // Runs when the build finishes. A cancelled or failed build gives a null
                // controller, so the block is skipped.
                controllerFuture.addListener({

                    controller?.let { controller ->

                        controller.volume = 1f
                        controller.setPlaybackParameters(PlaybackParameters(dataStore.playbackSpeed))

                        dataStore.controller = controller

                        // Posts the ExoPlayer itself, not the controller.
                        postEvent(BusEvent.BindPlayer(player))

                        val playerView = binding!!.pv
                        playerView.useController = true
                        controller.addListener(playerPlaybackListener)
                        controller.prepare()
                        controller.playWhenReady = true
                        playerView.player = controller
                        // Video fits inside the view, and audio-only content fills it.
                        playerView.resizeMode =
                            if (supportsVideo) AspectRatioFrameLayout.RESIZE_MODE_FIT
                            else AspectRatioFrameLayout.RESIZE_MODE_FILL

                        playbackButton?.let { btn ->
                            player.bindVolumeButton(btn)
                        }

                        updateSpeedLabel()

                        // For offline playback, the controller's media item is replaced with the
                        // downloaded item plus current metadata, after prepare.
                        if (downloadable) {
                            val download = offlineDownloader.getMediaItem(value.requestId)
                            download?.let {
                                controller.setMediaItem(
                                    it.buildUpon().setMediaMetadata(buildMetadata()).build()
                                )
                            }
                        }
                    }
                }, MoreExecutors.directExecutor())
            }

            // Only streamed recordings enable downloading.
            if (!downloadable) {
                postEvent(BusEvent.EnableDownload(url, this.hostName, playlistId))
            }
        }
    }

    override fun onNetworkError() {
        binding!!.loader.visibility = View.GONE
        ToastUtils.showToast(requireContext(), getString(R.string.please_check_your_connection_and_try_again))
    }

    /**
     * The identity matrix reaches the screen only through a TextureView, because other surface
     * types take no transform.
     */
    fun resetZoom() {
        panX = 0f
        panY = 0f
        matrix.reset()
        zoomScale = 1f
        val surface = binding!!.pv.videoSurfaceView
        if (surface is TextureView) {
            surface.setTransform(matrix)
            surface.invalidate()
        }

        zoomMode = ZoomMode.NONE
    }

    /**
     * Ends the current playback and starts loading another recording. Steps that read the old ids,
     * such as the watch report, run before those ids are replaced. Offline playback with a request
     * id is loaded only when an entity is given, otherwise the method returns without loading
     * anything.
     */
    fun loadRecording(
        mail: String,
        hostName: String,
        offline: Boolean,
        playFlow: PlayFlow,
        meetingName: String,
        meetingUuid: String?,
        snippetId: String?,
        recordingUrl: String,
        recordingUuid: String,
        cookies: String? = null,
        meetingType: MeetingType,
        requestId: String? = null,
        thumbnail: String? = null,
        pritaraType: PritaraType? = null,
        playlistId: String? = null,
        startTime: Double? = null,
        entity: RecordingEntity? = null,
    ) {
        cancelTimer()
        matrix.reset()
        // Downloads are hidden for CALLS.
        downloadButton?.visibility = if (pritaraType == PritaraType.CALLS) View.GONE else View.VISIBLE
        if (controller != null) {
            // Reporting here, before meetingId, snippetId and playlistId are overwritten,
            // attributes the span to the previous recording.
            if (::player.isInitialized && player.isPlaying) {
                reportWatch(null, null)
            }
        }
        dataStore.controller = null
        email = mail
        this.hostName = hostName
        recordingEntity = null
        this.meetingName = meetingName
        this.cookies = cookies
        dataStore.details = null
        dataStore.transcript = null
        dataStore.notes = null
        dataStore.comments = null
        thumbnailUrl = thumbnail
        if (player.isPlaying) {
            player.stop()
            player.seekTo(0)
        }
        watchStartTime = 0L
        videoStartTime = 0L
        resumePosition = null
        controller?.stop()
        controller?.release()
        controller?.clearMediaItems()
        // Captions are off until loadMedia decides from the new caption link.
        MeetingPlayback.CURRENT_CAP = 0
        updateSubtitles()
        meetingId = meetingUuid
        this.snippetId = snippetId
        binding!!.status.text = ""
        this.playlistId = playlistId
        binding!!.pv.player = null
        binding!!.status.visibility = View.GONE
        this.startTime = startTime
        controller?.removeListener(playerPlaybackListener)
        if (::controllerFuture.isInitialized) {
            // cancel(true) stops a pending build. A build that has finished keeps its controller,
            // which was stopped and released above.
            controllerFuture.cancel(true)
            val intent = Intent(requireContext(), MeetingPlayback::class.java)
            intent.action = "STOP_SERVICE"
            requireContext().startService(intent)
        }
        if (offline && !requestId.isNullOrBlank()) {
            if (entity != null) {
                viewModel.offlinePlaying(requestId, meetingUuid.orEmpty(), snippetId.orEmpty(), entity)
            }
            return
        }
        // Blank ids are passed as "".
        viewModel.recording(meetingUuid.orEmpty(), snippetId.orEmpty(), recordingUrl, recordingUuid, mail, playFlow, meetingType)
    }

    /**
     * Points the shared cache factory at an HTTP source carrying the cookies, then builds an HLS
     * or MP4 source from the URL's extension. A download item, when given, replaces the one built
     * from the URL.
     */
    private fun loadMedia(
        cookies: String,
        url: String,
        download: MediaItem?,
        captionLink: String?,
    ) {
        player.clearMediaItems()

        // Passes the session cookies with every media request.
        val httpFactory = DefaultHttpDataSource.Factory().apply {
            // The cookie header is added only for non-empty cookies.
            if (cookies.isNotEmpty()) setDefaultRequestProperties(mapOf("cookie" to cookies))
        }

        upstreamDataSource.setUpstreamDataSourceFactory(DefaultDataSource.Factory(requireContext(), httpFactory))

        // The extension is read without the query, for example "path/video.M3U8?t=1" gives "m3u8".
        // A URL with no dot gives "" and takes the MP4 branch.
        val mediaSource: MediaSource = when (MiscUtils.stripQueryString(url).substringAfterLast('.', "").lowercase()) {

            "m3u8" -> {
                // HLS disables the caption toggle and leaves the caption state at the 0 set by
                // loadRecording.
                captionToggle?.isEnabled = false

                HlsMediaSource.Factory(upstreamDataSource)
                    .setExtractorFactory(DefaultHlsExtractorFactory())
                    .createMediaSource(
                        download?.let {
                            it.buildUpon()
                                .setMimeType(MimeTypes.APPLICATION_M3U8)
                                .setMediaMetadata(buildMetadata())
                                .build()
                        } ?: MediaItem.Builder()
                            .setMediaId(url)
                            .setUri(url)
                            .setMimeType(MimeTypes.APPLICATION_M3U8)
                            .setMediaMetadata(buildMetadata())
                            .build()
                    )
            }

            else -> {
                captionToggle?.isEnabled = !captionLink.isNullOrBlank()
                // 1 means captions exist but start hidden.
                MeetingPlayback.CURRENT_CAP = if (captionLink.isNullOrBlank()) 0 else 1
                updateSubtitles()

                // A single English WebVTT sidecar track, flagged as the default.
                val subtitles: List<MediaItem.SubtitleConfiguration> = if (!captionLink.isNullOrBlank()) {
                    val caption = MediaItem.SubtitleConfiguration.Builder(Uri.parse(captionLink))
                        .setMimeType(MimeTypes.TEXT_VTT)
                        .setLanguage("en")
                        .setSelectionFlags(C.SELECTION_FLAG_DEFAULT)
                        .build()
                    listOf(caption)
                } else listOf()

                // Every extension other than m3u8 is treated as MP4.
                ProgressiveMediaSource.Factory(upstreamDataSource, DefaultExtractorsFactory())
                    .createMediaSource(
                        download?.let {
                            it.buildUpon()
                                .setMimeType(MimeTypes.APPLICATION_MP4)
                                .setSubtitleConfigurations(subtitles)
                                .setMediaMetadata(buildMetadata())
                                .build()
                        } ?: MediaItem.Builder()
                            .setMediaId(url)
                            .setUri(url)
                            .setSubtitleConfigurations(subtitles)
                            .setMimeType(MimeTypes.APPLICATION_MP4)
                            .setMediaMetadata(buildMetadata())
                            .build()
                    )
            }
        }

        // Replaces the player's media. Prepare happens through the controller once it connects.
        player.setMediaSource(mediaSource)
    }

    /**
     * Reads hostName and meetingName at call time, so it must run after they are set for the
     * current recording.
     */
    fun buildMetadata(): MediaMetadata = MediaMetadata.Builder()
        .setArtist(requireContext().getString(R.string.hosted_by) + " " + hostName)
        .setTitle(meetingName)
        .build()
}
