/*
 * Shows a meeting's analysis: topic chips, per-speaker talk-time bars, rep and prospect bars and a
 * sentiment line chart, and links them to a MediaController so taps and speaker playback move the
 * playback position. onCreate reads the flow and meeting type, starts connecting a controller to
 * the matching playback service and builds the speaker adapter. onViewCreated then loads data
 * through one of two view models, and the collected states reach the overridden status hooks, with
 * onValueChanged drawing an InsightEntity. While syncing is true, each playback progress update
 * that passes targetTime makes seekToCurrentSegment jump to the next start in seekSeconds, until
 * pointCount segments have played. Event bus messages stop or re-align that sequence.
 */
package com.pritara.android.screens.meetings.details.analysis

import android.content.ComponentName
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.TIRAMISU
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import chart.SentimentMarkerView
import com.pritara.android.R
import com.pritara.android.screens.base.collectStatus
import com.pritara.android.screens.base.handleStatus
import com.pritara.android.screens.entities.InsightEntity
import com.pritara.android.screens.entities.TopicEntity
import com.pritara.android.screens.enums.MeetingType
import com.pritara.android.screens.enums.PlayFlow
import com.pritara.android.screens.events.BusEvent
import org.greenrobot.eventbus.EventBus
import androidx.credentials.ToastUtils
import com.pritara.android.screens.extensions.progress
import com.pritara.android.screens.meetings.details.DetailsViewModel
import com.pritara.android.screens.meetings.details.SpeakerAdapter
import androidx.media3.exoplayer.hls.c_2
import com.pritara.android.screens.meetings.player.MeetingPlayback
import com.pritara.android.screens.meetings.player.SnippetPlayback
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.android.material.chip.Chip
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import databinding.FragmentAnalysisBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import analytics2.AnalyticsEvents
import app.compat.roundToFormat
import java.io.Serializable
import java.util.concurrent.ExecutionException
import java.util.Locale
import javax.inject.Inject

/**
 * Also acts as the sentiment chart's selection listener, so a tapped point can post a seek to the
 * range it stands for.
 */
class AnalysisFragment : AnalysisBaseFragment(), OnChartValueSelectedListener {

    private val detailsViewModel: DetailsViewModel by viewModels()
    private val analysisViewModel: AnalysisViewModel by viewModels()
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var _binding: FragmentAnalysisBinding? = null
    /**
     * Throws if read outside the view's lifetime, so coroutines that touch it are launched in
     * viewLifecycleOwner's scope and are cancelled with the view.
     */
    private val binding get() = _binding!!
    /**
     * Read from arguments and passed to the insights request for non-meeting types.
     */
    private var startTime: Long = 0L
    /**
     * Created in onCreate, so it must not be read before that; onDestroy releases it only if it
     * was assigned.
     */
    lateinit var controllerFuture: ListenableFuture<MediaController>
    var playFlow: PlayFlow = PlayFlow.MEETING
    var meetingType: MeetingType = MeetingType.MEETING
    /**
     * Built once in onCreate, so it outlives view recreation; each new view attaches it again in
     * onViewCreated.
     */
    private var speakersAdapter: SpeakerAdapter? = null

    /**
     * Number of segments in the current playback sequence; segment playback ends once currentIndex
     * reaches it.
     */
    var pointCount = 0
    /**
     * Index into timestamps and seekSeconds of the next segment to play.
     */
    var currentIndex = 0
    /**
     * While true, progress updates and SeekPlayback events step through the segments; it is reset
     * on every new view and on ResetPlayback.
     */
    var syncing = false
    /**
     * Stays null until controllerFuture completes successfully, so every use goes through a
     * null-safe call.
     */
    var player: MediaController? = null
    /**
     * End, in seconds, of the segment now playing; progress at or past it triggers the next seek.
     */
    private var targetTime = 0.0

    @Inject
    lateinit var analytics: AnalyticsEvents

    // End of each segment to play, in seconds
    var timestamps: ArrayList<Number> = arrayListOf()

    // Start of each segment to play, in seconds
    var seekSeconds: ArrayList<Number> = arrayListOf()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentAnalysisBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Order matters: the collectors and the adapter are set up before the load request, so the
     * first states have a place to land.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Kept hidden until an InsightEntity brings at least one sentiment range.
        binding.sentimentGroup.visibility = View.GONE

        analysisCollector()

        collectStatus(detailsViewModel)
        binding.speakers.apply {
            itemAnimationsEnabled = false
            adapter = speakersAdapter
        }

        // A recreated view starts with no segment sequence running, even if the fragment instance
        // survived.
        syncing = false
        arguments?.let {
            startTime = it.getLong("START_TIME", 0L)
            val endTime = it.getLong("EXTRA_END_TIME", 0L)
            val uuid = it.getString("EXTRA_UUID", "")
            // The typed getSerializable overload exists only from API 33, so older devices use the
            // deprecated untyped call.
            val topics: Serializable? = if (SDK_INT >= TIRAMISU) {
                it.getSerializable("EXTRA_TOPICS", ArrayList::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializable("EXTRA_TOPICS")
            }
            // The list is assumed to hold TopicEntity items; if the argument is missing, an empty
            // list hides the topics group.
            @Suppress("UNCHECKED_CAST")
            showTopics((topics as List<TopicEntity>?) ?: emptyList())

            analytics.trackEvent("MEETING_INSIGHTS_VIEWED", buildJsonObject { put("meeting_id", uuid) })
            // MEETING loads through analysisViewModel; every other type asks detailsViewModel for
            // insights, using the start time and play flow as well.
            if (meetingType == MeetingType.MEETING) {
                analysisViewModel.analysis(uuid!!)
            } else {
                detailsViewModel.insights(uuid!!, startTime, playFlow)
            }
        }
        // player stays null until the controller connects, and seeks and progress sync are skipped
        // until then, or for good when the connection fails. The listener runs on whichever
        // thread completes the future.
        controllerFuture.addListener({
            // A failed connection leaves player null, which turns off seeking and progress sync.
            player = try {
                controllerFuture.get()
            } catch (e: ExecutionException) {
                null
            }
        }, MoreExecutors.directExecutor())

    }

    /**
     * Collects only while the view is at least STARTED; flowWithLifecycle stops collecting below
     * that state and starts again when the view returns to it.
     */
    private fun analysisCollector() {
        viewLifecycleOwner.lifecycleScope.launch {
            analysisViewModel.analysisState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { handleStatus(it) }
        }
    }

    /**
     * Feeds every playback progress value to the speaker rows and drives segment playback. With
     * timestamps [25, 55], seekSeconds [10, 40] and pointCount 2, progress 25 seeks to 40 s, and
     * progress 55 then stops playback because currentIndex has reached 2.
     */
    fun synchronizeBars() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Does nothing when the controller has not connected yet.
            player?.let { controller ->
                controller.progress()
                    .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                    .collectLatest { progress ->
                        speakersAdapter?.let { adapter ->
                            adapter.progress = progress
                            // Refreshes every row so each bar can redraw its position marker from
                            // the new progress.
                            adapter.notifyItemRangeChanged(0, adapter.speakers.size)
                        }
                        // progress is compared with targetTime, which holds seconds taken from
                        // timestamps.
                        if (syncing && progress >= targetTime) {
                            // currentIndex is always below pointCount here, so
                            // seekToCurrentSegment reads a valid position as long as both lists
                            // hold at least pointCount entries.
                            if (currentIndex < pointCount) {
                                seekToCurrentSegment()
                            } else {
                                syncing = false
                                speakersAdapter?.stopPlaying()
                            }
                        }
                    }
            }
        }
    }

    /**
     * Draws an InsightEntity; any other value only hides the loader and then falls through to the
     * empty-state check at the end.
     */
    override fun onValueChanged(value: Any) {
        binding.loading.loader.visibility = View.GONE
        if (value is InsightEntity) {
            // Posted for every InsightEntity, even one that ends up showing the empty state.
            EventBus.getDefault().post(BusEvent.EnableSkipTo)
            val speakers = value.speakers

            // A null or empty speaker list hides the section and leaves the previous rows in the
            // adapter.
            binding.speakersGroup.visibility = if (speakers.isNullOrEmpty()) View.GONE else View.VISIBLE

            if (!speakers.isNullOrEmpty()) {
                speakersAdapter?.let { adapter ->
                    val size = adapter.speakers.size
                    // The size is read before clearing so the remove notification covers every old
                    // row.
                    adapter.speakers.clear()
                    adapter.notifyItemRangeRemoved(0, size)
                }
                binding.speakersTitle.text = getString(R.string.speakers).uppercase(Locale.ROOT)
                speakersAdapter?.let { adapter ->
                    if (speakers.isNotEmpty()) {
                        adapter.speakers.addAll(speakers)
                        // Rows are replaced in full rather than diffed: all old ones are removed
                        // and then all new ones inserted from position 0.
                        adapter.notifyItemRangeInserted(0, adapter.speakers.size)
                    }
                }

                val recyclerView = binding.speakers
                val layoutParams = recyclerView.layoutParams
                // Forces the list to measure its new row count instead of keeping a height set
                // earlier.
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                recyclerView.layoutParams = layoutParams
                recyclerView.requestLayout()

                // Snippets get no progress sync, so their bars never follow playback.
                if (meetingType != MeetingType.SNIPPET) {
                    synchronizeBars()
                }
            }

            val repEntity = value.repSpeaker
            val prospectEntity = value.prospectSpeaker

            // A speaker with a null entity or a maxDuration of 0 or less is hidden.
            binding.repGroup.visibility = if ((repEntity?.maxDuration ?: 0.0) > 0) View.VISIBLE else View.GONE
            binding.prospectGroup.visibility = if ((prospectEntity?.maxDuration ?: 0.0) > 0) View.VISIBLE else View.GONE

            repEntity?.let { speaker ->
                binding.repTitle.text = getString(R.string.rep).uppercase(Locale.ROOT)
                binding.repBar.details.visibility = View.GONE
                binding.repBar.name.text = speaker.name
                binding.repBar.talkTime.text = speaker.talkTime
                // Color.parseColor throws IllegalArgumentException on a malformed color string, so
                // textColor must be a valid color string.
                binding.repBar.name.setTextColor(Color.parseColor(speaker.textColor))
                binding.repBar.talkTime.setTextColor(Color.parseColor(speaker.textColor))
                binding.repBar.bar.apply {
                    // The rep bar and the prospect bar below are set up the same way and share the
                    // same thumb drawable.
                    setLongest(speaker.longest)
                    setMaxF(speaker.maxDuration)
                    setSpeakers(speaker.speakerDurations)
                    enableAlpha = speaker.enableAlpha
                    setCustomThumb(ContextCompat.getDrawable(requireContext(), R.drawable.ic_pin_red))
                }
            }
            prospectEntity?.let { speaker ->
                binding.prospectTitle.text = getString(R.string.prospect).uppercase(Locale.ROOT)
                binding.prospectBar.details.visibility = View.GONE
                binding.prospectBar.name.text = speaker.name
                binding.prospectBar.talkTime.text = speaker.talkTime
                binding.prospectBar.name.setTextColor(Color.parseColor(speaker.textColor))
                binding.prospectBar.talkTime.setTextColor(Color.parseColor(speaker.textColor))
                binding.prospectBar.bar.apply {
                    setLongest(speaker.longest)
                    setMaxF(speaker.maxDuration)
                    setSpeakers(speaker.speakerDurations)
                    enableAlpha = speaker.enableAlpha
                    setCustomThumb(ContextCompat.getDrawable(requireContext(), R.drawable.ic_pin_red))
                }
            }
            val sentiments = value.sentimentEntity
            // A null entity and an empty range list both leave the chart hidden.
            if (sentiments?.sentimentRanges?.isNotEmpty() == true) {
                binding.sentimentGroup.visibility = View.VISIBLE
                val sentimentEntity = value.sentimentEntity!!

                var i = 0
                val yLabels = mutableListOf<Int>()
                val values = mutableListOf<Entry>()

                // Each range becomes one chart point: x is its position in the list, so points are
                // evenly spaced whatever their time ranges.
                sentimentEntity.sentimentRanges.forEach {
                    val floatString = it.score.toFloat().roundToFormat("#.##")

                    // Bands use the rounded score: 0.25 is yellow, -0.25 is red_light, and 0.3 is
                    // green.
                    val color = when {
                        floatString in -0.24f..0.25f -> requireContext().getColor(R.color.yellow)
                        floatString <= -0.25f -> requireContext().getColor(R.color.red_light)
                        else -> requireContext().getColor(R.color.green)
                    }
                    yLabels.add(color)
                    val x = i.toFloat()
                    val y = it.score.toFloat()
                    // The entry data holds the end of the range, used to seek the playback
                    val customY =
                        if (it.timeRange.isNotEmpty() && it.timeRange.size > 1) it.timeRange.last()
                            .toDouble() else -1.0
                    // The third argument becomes Entry.data, which onValueSelected reads back as a
                    // Double.
                    values.add(Entry(x, y, customY))
                    ++i

                }

                val set1 = LineDataSet(values, requireContext().getString(R.string.sentiment))
                set1.circleRadius = 4.0F
                set1.lineWidth = 1.0f
                set1.setDrawIcons(false)
                set1.setDrawValues(false)
                set1.setDrawCircleHole(false)
                set1.isHighlightEnabled = true
                // Point colors follow the score bands, while the line itself uses heat_light.
                set1.setCircleColors(yLabels)
                // A color int of 0 is fully transparent, so a selection draws no highlight lines
                // and only the marker view shows.
                set1.highLightColor = 0

                val color = requireContext().getColor(R.color.heat_light)
                set1.color = color

                val lineChart = binding.sentimentView
                lineChart.setPinchZoom(false)
                lineChart.setTouchEnabled(true)
                lineChart.isDragEnabled = false
                // Small padding at both ends keeps the first and last circles from being cut off
                // at the chart edges.
                lineChart.xAxis.spaceMin = 0.1f
                lineChart.xAxis.spaceMax = 0.1f
                lineChart.setScaleEnabled(false)
                lineChart.xAxis.isEnabled = false
                lineChart.legend.isEnabled = false
                lineChart.axisLeft.isEnabled = false
                lineChart.axisRight.isEnabled = false
                lineChart.setDrawGridBackground(false)
                lineChart.description.isEnabled = false
                val gradient = GradientDrawable()
                // Five fixed stops with their own alpha values fill the chart background from top
                // to bottom.
                gradient.colors = intArrayOf(
                    ColorUtils.setAlphaComponent(Color.parseColor("#D1F5E3"), 255),
                    ColorUtils.setAlphaComponent(Color.parseColor("#E8FAF1"), 255),
                    ColorUtils.setAlphaComponent(Color.parseColor("#DDDDDD"), 153),
                    ColorUtils.setAlphaComponent(Color.parseColor("#FFF0F0"), 255),
                    ColorUtils.setAlphaComponent(Color.parseColor("#FFAB9F"), 102),
                )
                gradient.orientation = GradientDrawable.Orientation.TOP_BOTTOM
                gradient.gradientType = GradientDrawable.LINEAR_GRADIENT
                gradient.shape = GradientDrawable.RECTANGLE
                gradient.setGradientCenter(0.5F, 0.5F)
                gradient.cornerRadius = 8F
                gradient.setUseLevel(false)

                lineChart.background = gradient

                // The right axis range is fitted to the lowest and highest scores in the set.
                lineChart.axisRight.axisMinimum = set1.yMin
                lineChart.axisRight.axisMaximum = set1.yMax

                // Taps are delivered to onValueSelected and onNothingSelected.
                lineChart.setOnChartValueSelectedListener(this)
                val mv = SentimentMarkerView(requireContext())
                mv.chartView = lineChart
                lineChart.marker = mv

                val data = LineData(set1)
                lineChart.data = data
            }
        }

        // Checked after any value is handled: if none of the five sections is visible, the empty
        // state message is shown instead. topicsGroup was already set earlier by showTopics.
        if (binding.topicsGroup.visibility != View.VISIBLE && binding.speakersGroup.visibility != View.VISIBLE && binding.repGroup.visibility != View.VISIBLE && binding.prospectGroup.visibility != View.VISIBLE && binding.sentimentGroup.visibility != View.VISIBLE) {
            binding.emptyState.container.visibility = View.VISIBLE
            binding.emptyState.icon.visibility = View.VISIBLE
            binding.emptyState.action.visibility = View.GONE
            binding.emptyState.icon.setImageResource(R.drawable.ic_analysis_available)
            binding.emptyState.message.text = getString(R.string.msg_analysis_not_available)
        }
    }

    override fun onLoading() {
        binding.loading.loader.visibility = View.VISIBLE
    }

    override fun onError(message: String) {
        binding.loading.loader.visibility = View.GONE
        ToastUtils.showToast(requireContext(), message)
    }

    override fun onEmpty() {
        binding.loading.loader.visibility = View.GONE
    }

    override fun onUnauthorized() {
        // A rejected session is reported on the event bus; the screen itself is not changed.
        postEvent(BusEvent.ClearSession)
    }

    override fun onCancelled() {
        binding.loading.loader.visibility = View.GONE
    }

    override fun onIdle() {
        binding.loading.loader.visibility = View.GONE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBusEvent(event: BusEvent) {
        // ResetPlayback stops any segment sequence and clears the playing row.
        if (event is BusEvent.ResetPlayback) {
            syncing = false
            speakersAdapter?.stopPlaying()
        }
        // Re-aligns the sequence after an outside seek, but only while a sequence is running. With
        // timestamps [25, 55, 90], position 60000 ms becomes 60.0 s, the nearest end at or after
        // it is 90, and playback jumps to segment 2.
        if (event is BusEvent.SeekPlayback) {
            if (syncing) {
                player?.let { controller ->
                    val currentTime = controller.currentPosition / 1000.0

                    // Nearest segment end at or after the current position
                    var closestElement: Number? = null
                    timestamps.forEach { element ->
                        if (element.toDouble() >= currentTime) {
                            // Keeps the smallest end time that is at or after the current
                            // position.
                            if (closestElement == null || element.toDouble() < closestElement!!.toDouble()) {
                                closestElement = element
                            }
                        }
                    }
                    closestElement?.let {
                        // indexOf returns the first match, so with duplicate end times the
                        // earliest segment wins.
                        currentIndex = timestamps.indexOf(it)
                        seekToCurrentSegment()
                    }
                    // A position past the last segment end finishes the sequence.
                    if (closestElement == null) {
                        syncing = false
                        speakersAdapter?.stopPlaying()
                    }
                }
            }
        }
    }

    /**
     * Seeks playback to the end time stored on the tapped point; for example, data 42.5 posts
     * 42500 ms.
     */
    override fun onValueSelected(e: Entry?, h: Highlight?) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Clears the highlight after three seconds, but only if the chart is still visible;
            // the launch is cancelled if the view is destroyed first.
            delay(3000L)
            binding.sentimentView.apply {
                if (visibility == View.VISIBLE) {
                    this.highlightValue(null)
                }
            }
        }
        (e?.data as? Double)?.let {
            postEvent(BusEvent.SeekToPlayback(it.times(1000).toLong()))
        }

    }

    override fun onNothingSelected() {}

    /**
     * Plays one segment: it records the segment's end as targetTime, then seeks to its start. For
     * example, seekSeconds[0] = 10 and timestamps[0] = 25 give a seek to 10000 ms and a target of
     * 25 s.
     */
    fun seekToCurrentSegment() {
        // currentIndex must be a valid index of both timestamps and seekSeconds, or this throws
        // IndexOutOfBoundsException.
        targetTime = timestamps[currentIndex].toDouble()

        val millis = seekSeconds[currentIndex].toDouble().times(1000)
        player?.apply {
            // Pausing before the seek and playing after it resumes playback from the new start
            // even if the player was paused.
            pause()
            seekTo(millis.toLong())
            play()
        }
        // The index is capped at pointCount, which is what synchronizeBars checks to end the
        // sequence.
        if (currentIndex < pointCount)
            currentIndex++
    }

    fun showTopics(topics: List<TopicEntity>) {
        // An empty list hides the section and keeps the old chips.
        binding.topicsGroup.visibility = if (topics.isNotEmpty()) View.VISIBLE else View.GONE
        if (topics.isNotEmpty()) {
            // Old chips are removed first, so calling this again replaces the chips instead of
            // adding to them.
            binding.topics.removeAllViews()
            binding.topicsTitle.text = getString(R.string.topics).uppercase(Locale.ROOT)

            // All chips share one shape with 8 dp rounded corners.
            val builder = ShapeAppearanceModel.builder()
                .setAllCorners(CornerFamily.ROUNDED, 8f)
                .build()

            topics.forEach { entity ->
                val name = entity.name
                // Blank names are skipped, so a list of blank topics shows a visible but empty
                // section.
                if (!name.isBlank()) {
                    binding.topics.addView(Chip(requireContext()).apply {
                        text = name.uppercase(Locale.ROOT)
                        elevation = 0F
                        closeIcon = null
                        minimumWidth = 0
                        isSelected = false
                        isCheckable = false
                        chipEndPadding = 0F
                        chipStrokeWidth = 0F
                        chipStartPadding = 0F
                        isLongClickable = false
                        stateListAnimator = null
                        isChipIconVisible = false
                        isCloseIconVisible = false
                        isCheckedIconVisible = false
                        // Turning this off lets the chip shrink to its text instead of growing to
                        // the minimum touch size.
                        this.setEnsureMinTouchTargetSize(false)
                        shapeAppearanceModel = builder
                        textAlignment = View.TEXT_ALIGNMENT_CENTER
                        setPadding(0, 0, 0, 0)
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13F)
                        // Both colors go through Color.parseColor, which throws on a malformed
                        // string.
                        setTextColor(Color.parseColor(entity.foreground))
                        chipBackgroundColor = ColorStateList.valueOf(Color.parseColor(entity.background))
                        // A click posts the topic and its name on the event bus.
                        setOnClickListener {
                            postEvent(BusEvent.TopicClick(entity, name))
                        }
                    })
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so events reach the fragment while its
        // view is gone; the handlers only touch the player and the adapter, not the binding.
        EventBus.getDefault().register(this)
        arguments?.let {
            // A missing or wrongly typed argument falls back to MEETING.
            playFlow = (if (SDK_INT >= TIRAMISU) {
                it.getSerializable("EXTRA_FLOW", PlayFlow::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializable("EXTRA_FLOW") as? PlayFlow
            }) ?: PlayFlow.MEETING

            meetingType = (if (SDK_INT >= TIRAMISU) {
                it.getSerializable("EXTRA_TYPE", MeetingType::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializable("EXTRA_TYPE") as? MeetingType
            }) ?: MeetingType.MEETING
        }

        // The DETAILS flow connects to SnippetPlayback; every other flow connects to
        // MeetingPlayback.
        val sessionToken = SessionToken(
            requireContext(),
            ComponentName(
                requireContext(),
                if (playFlow == PlayFlow.DETAILS) SnippetPlayback::class.java else MeetingPlayback::class.java
            )
        )

        // Connection runs asynchronously, and the result is read in onViewCreated through a
        // listener on the future.
        val build = MediaController.Builder(requireContext(), sessionToken).buildAsync()

        controllerFuture = build

        val analysisArray = resources.getStringArray(R.array.analysis).asList()
        val detailsArray = resources.getStringArray(R.array.details).asList()

        // Both view models get the same two string arrays from resources.
        detailsViewModel.addValues(analysisArray, detailsArray)
        analysisViewModel.addValues(analysisArray, detailsArray)

        speakersAdapter = SpeakerAdapter().apply {
            setHasStableIds(true)
            speakers = arrayListOf<Any?>()
            // -1 marks that no speaker row is playing.
            playingIndex = -1
            // A click on a speaker row (CommentClickListener kind 1) reaches this fragment through
            // the listener's target and plays that speaker's segments one after another.
            listener = c_2(this@AnalysisFragment)
        }
    }

    override fun onDestroyView() {
        // The adapter is detached before the binding is dropped, so it no longer points at the old
        // RecyclerView.
        binding.speakers.adapter = null
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        // Releasing the future also releases the controller if it has already connected.
        if (::controllerFuture.isInitialized) {
            MediaController.releaseFuture(controllerFuture)
        }
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
