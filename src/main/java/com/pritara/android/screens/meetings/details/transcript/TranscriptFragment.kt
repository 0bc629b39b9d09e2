/*
 * Shows a meeting's transcript in a list, with a search field that opens the copilot chat.
 * onCreate builds the adapter, and onViewCreated attaches it, reads the meeting id, flow, type,
 * start time and transcript string from the arguments, logs a view event and asks DetailsViewModel
 * for transcripts. The overridden hooks of HiltTranscriptHostFragment hide the loader and then
 * fill the adapter, show an empty state, or append a status item. The binding exists only between
 * onCreateView and onDestroyView, so every hook that dereferences it must run while the view is
 * alive. When data arrives, the list grows to screen height and smooth-scrolls to the header whose
 * start equals the start time.
 */
package com.pritara.android.screens.meetings.details.transcript

import analytics2.AnalyticsEvents
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.pritara.android.databinding.EmptyStateBinding
import bindings.LoaderBinding
import bindings.SearchBinding
import com.pritara.android.R
import com.pritara.android.screens.customs.recycler.PritaraRecyclerView
import com.pritara.android.screens.enums.MeetingType
import com.pritara.android.screens.enums.PlayFlow
import com.pritara.android.screens.events.BusEvent
import com.pritara.android.screens.meetings.details.DetailsViewModel
import com.pritara.android.screens.meetings.details.DetailsState
import com.pritara.android.screens.meetings.details.HeaderItem
import com.pritara.android.screens.meetings.details.copilot.CopilotBSFragment
import androidx.core.os.bundleOf
import com.pritara.android.screens.meetings.details.MeetingDetailsAdapter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import scrolling.PositionScroller
import app.compat.dp
import app.compat.BuildVersion.isAtLeast
import androidx.credentials.ToastUtils
import com.bumptech.glide.uuidFromUrl

/**
 * Hilt entry point, so analytics is injected before onCreate; the fields hold state parsed from
 * the arguments and read later by the hooks.
 */
@AndroidEntryPoint
class TranscriptFragment : HiltTranscriptHostFragment() {
    var playFlow: PlayFlow = PlayFlow.MEETING
    var meetingUuid = ""
    /**
     * Null only until onViewCreated reads the arguments, after which it holds at least the 0.0
     * default.
     */
    private var startTime: Double? = null
    private var isPublic = false
    var transcriptAdapter: MeetingDetailsAdapter? = null
    var meetingType: MeetingType = MeetingType.MEETING
    var clipboardManager: ClipboardManager? = null
    private val viewModel by viewModels<DetailsViewModel>()
    /**
     * Set in onCreateView and cleared in onDestroyView; each `_binding!!` below assumes the view
     * currently exists.
     */
    private var _binding: TranscriptBinding? = null

    @Inject
    lateinit var analytics: AnalyticsEvents

    /**
     * Binds the layout by hand: missingId always holds the id being looked up, so the exception
     * names the first absent child. For example, if loader is found but empty_state is not, the
     * message names empty_state.
     */
    override fun onCreateView(inflater: LayoutInflater, cont: ViewGroup?, state: Bundle?): View? {
        val root = inflater.inflate(R.layout.transcript, cont, false)
        var missingId = R.id.loader
        val loaderView = root.findViewById<View>(R.id.loader)
        if (loaderView != null) {
            val loader = LoaderBinding.bind(loaderView)
            missingId = R.id.empty_state
            val emptyStateView = root.findViewById<View>(R.id.empty_state)
            if (emptyStateView != null) {
                val emptyState = EmptyStateBinding.bind(emptyStateView)
                missingId = R.id.recyclerView
                val recyclerView = root.findViewById<PritaraRecyclerView>(R.id.recyclerView)
                if (recyclerView != null) {
                    missingId = R.id.search
                    val searchView = root.findViewById<View>(R.id.search)
                    if (searchView != null) {
                        // The cast requires the layout root to be a ConstraintLayout; any other
                        // root type throws ClassCastException.
                        val binding = TranscriptBinding(
                            root = root as ConstraintLayout,
                            loader = loader,
                            emptyState = emptyState,
                            recyclerView = recyclerView,
                            search = SearchBinding.bind(searchView),
                        )
                        _binding = binding
                        return binding.root
                    }
                }
            }
        }
        // Reports the first required child view that is missing from the layout
        throw NullPointerException(
            "Missing required view with ID: ".plus(root.resources.getResourceName(missingId))
        )
    }

    override fun onDestroyView() {
        // The adapter is created in onCreate and outlives the view, so it is detached first to let
        // the old recycler view go.
        _binding?.recyclerView?.adapter = null
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Never null here, because onCreateView either sets the binding or throws.
        val binding = _binding!!
        with(binding.recyclerView) {
            itemAnimationsEnabled = false
            setHasFixedSize(true)
            adapter = transcriptAdapter
            // Initial height of 464 dp, later replaced by the display height in onValueChanged.
            layoutParams.height = 464.dp
            isNestedScrollingEnabled = true
        }
        with(binding.search.autoComplete) {
            isClickable = true
            // With focus and cursor off, the field behaves as a button: a tap opens the chat
            // instead of starting text entry.
            isFocusable = false
            isCursorVisible = false
            hint = getString(R.string.ask_pritara)
            setOnClickListener {
                onPritaraChatClicked(
                    tag = true,
                    view = binding.search.autoComplete,
                    meetingType = meetingType
                )
            }
        }
        // Runs before the arguments are read; if there are no arguments, the method returns and no
        // transcripts are requested.
        flowCollector(this, viewModel)
        val args = arguments ?: return
        isPublic = args.getBoolean("EXTRA_PUBLIC", false)
        // On API 33 and later this uses the typed getSerializable; older versions cast with `as?`,
        // so a value of the wrong type becomes null and then falls back to MEETING.
        val flow = if (isAtLeast(33)) {
            args.getSerializable("EXTRA_FLOW", PlayFlow::class.java)
        } else {
            @Suppress("DEPRECATION")
            args.getSerializable("EXTRA_FLOW") as? PlayFlow
        }
        playFlow = flow ?: PlayFlow.MEETING
        meetingUuid = args.getString("EXTRA_UUID", "")
        // When START_TIME is absent this gives 0.0, so the later scroll looks for a header whose
        // start is 0.0.
        startTime =
            args.getDouble("START_TIME", 0.0)
        val type = if (isAtLeast(33)) {
            args.getSerializable("EXTRA_TYPE", MeetingType::class.java)
        } else {
            @Suppress("DEPRECATION")
            args.getSerializable("EXTRA_TYPE") as? MeetingType
        }
        meetingType = type ?: MeetingType.MEETING
        val transcriptJson = args.getString("EXTRA_TRANSCRIPT", "").uuidFromUrl()
        // Analytics payload is a single field, for example {"meeting_id": "<uuid>"}, with an empty
        // string when EXTRA_UUID was missing.
        JsonObject(mutableMapOf<String, JsonElement>().apply {
            put(
                "meeting_id",
                JsonPrimitive(meetingUuid)
            )
        }).let {
            analytics.trackEvent("MEETING_TRANSCRIPT_VIEWED", it)
        }
        viewModel.transcripts(transcriptJson, isPublic, playFlow, meetingType)
    }

    /**
     * The search field opens the copilot chat about this meeting, as the details screen does. Only
     * meetings have a chat; [tag] is true for a tap on the field.
     */
    private fun onPritaraChatClicked(tag: Boolean, view: View, meetingType: MeetingType) {
        // Does nothing unless the field was tapped and the type is MEETING; for other types the
        // search row is also hidden in onValueChanged.
        if (!tag || meetingType != MeetingType.MEETING) return
        view.clearFocus()
        val fragment = CopilotBSFragment()
        // The meeting name is forwarded from this fragment's own arguments, or is empty if it is
        // missing.
        fragment.arguments = bundleOf(
            "CONTEXT_TYPE" to 0,
            "EXTRA_UUID" to meetingUuid,
            "EXTRA_NAME" to arguments?.getString("EXTRA_NAME", "").orEmpty()
        )
        // Shown on childFragmentManager, so the sheet belongs to this fragment and is tagged with
        // the class name.
        fragment.show(childFragmentManager, CopilotBSFragment::class.java.name)
    }

    override fun onBackPressedHook() {
        _binding!!.loader.loader.isVisible = true
    }

    override fun showMessage(message: String) {
        stopAdapterAnimation()
        val binding = _binding!!
        binding.loader.loader.isGone = true
        ToastUtils.showToast(requireContext(), message)
        transcriptAdapter?.addActionItem(getString(R.string.no_transcribe))
    }

    /**
     * Removes the first action item only when a scroll was started; the flag is set in
     * onValueChanged. Returns the adapter, or null if none exists.
     */
    private fun stopAdapterAnimation() = transcriptAdapter?.apply {
        if (scrollPending) removeFirstAction()
    }

    override fun onShown() {
        stopAdapterAnimation()
        val binding = _binding!!
        binding.loader.loader.isGone = true
        // Shown as a list item rather than a toast; showMessage, onHidden and onNetworkError add
        // the no_transcribe text instead.
        transcriptAdapter?.addActionItem(getString(R.string.transcript_processing))
    }

    override fun onHidden() {
        stopAdapterAnimation()
        val binding = _binding!!
        binding.loader.loader.isGone = true
        transcriptAdapter?.addActionItem(getString(R.string.no_transcribe))
    }

    override fun onRetryRequested() {
        postEvent(BusEvent.ClearSession)
    }

    override fun onNetworkError() {
        stopAdapterAnimation()
        val binding = _binding!!
        binding.loader.loader.isGone = true
        transcriptAdapter?.addActionItem(getString(R.string.no_transcribe))
    }

    override fun onCreate(state: Bundle?) {
        super.onCreate(state)
        // The two string arrays are handed to the adapter as lists.
        val oddList = resources.getStringArray(R.array.pritara_odd)
        val evenList = resources.getStringArray(R.array.pritara_even)
        // Null if the service is not a ClipboardManager.
        clipboardManager =
            requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        transcriptAdapter = MeetingDetailsAdapter().apply {
            setHasStableIds(true)
            addOddEvenLists(oddList.toList(), evenList.toList())
            // The callbacks hold a reference to this fragment, as does the adapter, which lives as
            // long as the fragment.
            callbacks = TranscriptFragmentListener(this@TranscriptFragment)
        }
    }

    private fun showEmptyState(fragment: TranscriptFragment) {
        val binding = fragment._binding!!
        // The empty state shows the copy-transcript icon and the smart_search_requires title, with
        // no subtitle.
        binding.emptyState.root.isVisible = true
        binding.emptyState
            .apply {
                icon.isVisible = true
                subtitle.isGone = true
                icon.setImageResource(R.drawable.ic_copy_transcript)
                title.text = fragment.getString(R.string.smart_search_requires)
            }
    }

    /**
     * Only a MutableList counts as data; anything else shows the empty state. An empty list hides
     * both the search row and the recycler view before showing the empty state.
     */
    override fun onValueChanged(data: Any) {
        stopAdapterAnimation()
        val binding = _binding!!
        binding.loader.loader.isGone = true
        if (data is MutableList<*>) {
            binding.run {
                val isDataAvailable = data.isNotEmpty()
                search.root.isVisible = isDataAvailable
                // Non-meeting types never show search, even when data exists.
                if (meetingType != MeetingType.MEETING) search.root.isGone = true
                recyclerView.isVisible = isDataAvailable
                if (isDataAvailable) {
                    @Suppress("UNCHECKED_CAST")
                    transcriptAdapter?.addItems(data as List<DetailsState>)
                    // Launched in the view lifecycle scope, so it is cancelled when the view is
                    // destroyed; this is what the `_binding!!` calls after each delay rely on.
                    viewLifecycleOwner.lifecycleScope.launch {
                        // After 1111 ms, the fixed 464 dp height is replaced with the full display
                        // height in pixels.
                        delay(1111L)
                        _binding!!.recyclerView.layoutParams.height =
                            requireContext().resources.displayMetrics.heightPixels
                        _binding!!.recyclerView.requestLayout()
                        val time = startTime ?: return@launch
                        delay(251)
                        transcriptAdapter?.apply {
                            // The adapter's recycler view is lateinit and may not be attached yet
                            val attached = runCatching { pritaraRecyclerView }.isSuccess
                            if (items.isEmpty() || !attached) return@launch
                            // Exact Double equality: a start time of 12.5 matches only a
                            // HeaderItem whose start is exactly 12.5.
                            val index = items.indexOfFirst { item ->
                                item is HeaderItem && item.start == time
                            }
                            if (index == -1) return@launch
                            pritaraRecyclerView.apply {
                                val smoothScroller = PositionScroller(
                                    context
                                ).apply { targetPosition = index }
                                // Posted so the scroll starts after the pending layout pass;
                                // scrollPending makes the next stopAdapterAnimation remove the
                                // first action item.
                                post {
                                    scrollPending = true
                                    layoutManager?.startSmoothScroll(smoothScroller)
                                }
                            }
                        }
                    }
                } else {
                    showEmptyState(this@TranscriptFragment)
                }
            }
        } else {
            showEmptyState(this@TranscriptFragment)
        }
    }
}
