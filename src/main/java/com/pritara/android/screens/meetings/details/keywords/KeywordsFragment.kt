/*
 * Shows a meeting's tracked and popular keywords in two lists, each backed by its own
 * KeywordsAdapter, with data loaded through KeywordsViewModel. onCreate fills the view model's
 * lists from string arrays and builds both adapters. onCreateView binds the layout. onViewCreated
 * reads the meeting arguments, attaches the adapters, starts flow collection and requests
 * keywords. Results and state changes arrive through overridden callbacks, and each one first
 * removes any loading row from the tracked list. The binding exists only between onCreateView and
 * onDestroyView, so the callbacks that use binding!! depend on running inside that window.
 */
package com.pritara.android.screens.meetings.details.keywords

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.credentials.ToastUtils
import androidx.fragment.app.viewModels
import analytics2.AnalyticsEvents
import app.pritara.util.EntityMappers
import app.compat.BuildVersion
import com.pritara.android.R
import com.pritara.android.databinding.KeywordsBinding
import com.pritara.android.screens.base.BaseFragment
import com.pritara.android.screens.enums.MeetingType
import com.pritara.android.screens.enums.PlayFlow
import com.pritara.android.screens.events.BusEvent
import com.pritara.android.screens.meetings.details.transcript.TranscriptSearchFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

@AndroidEntryPoint
class KeywordsFragment : Hilt_KeywordsFragment() {

    companion object {
        /**
         * Opens the transcript search dialog on the fragment's child fragment manager, passing its
         * play flow, meeting type and the trimmed keyword; for example " budget " is sent as
         * "budget".
         */
        fun openTranscriptWithKeyword(fragment: KeywordsFragment, keyword: String) {
            val fragmentForTranscript = TranscriptSearchFragment()
            fragmentForTranscript.arguments = EntityMappers.toBundle(
                "EXTRA_FLOW" to fragment.playFlow,
                "EXTRA_TYPE" to fragment.meetingType,
                "EXTRA_KEYWORD" to keyword.trim()
            )
            fragmentForTranscript.show(fragment.childFragmentManager, TranscriptSearchFragment::class.java.name)
        }
    }

    @Inject lateinit var analytics: AnalyticsEvents

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists.
     */
    private var binding: KeywordsBinding? = null
    /**
     * Both adapters are created once in onCreate and live on the fragment, so they survive view
     * recreation and are reattached in onViewCreated.
     */
    var keywordsAdapter: KeywordsAdapter? = null
    private var popularAdapter: KeywordsAdapter? = null
    var meetingUuid: String? = null
    /**
     * Falls back to MEETING when the arguments lack a flow or hold one of another type;
     * openTranscriptWithKeyword forwards it as it stands.
     */
    internal var playFlow: PlayFlow = PlayFlow.MEETING
    val viewModel: KeywordsViewModel by viewModels<KeywordsViewModel>()
    internal var meetingType: MeetingType = MeetingType.MEETING

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_meeting_keywords, container, false)
        binding = KeywordsBinding.bind(rootView)

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding?.apply {
            // The adapters outlive the view, so detaching them from the RecyclerViews drops the
            // old view hierarchy's link to them.
            recyclerView.adapter = null
            popularRecyclerView.adapter = null
        }
        binding = null
    }

    override fun onViewCreated(view: View) {
        arguments?.let {
            meetingUuid = it.getString("EXTRA_UUID")
            // API 33 and above use the typed getSerializable overload, while older versions cast
            // with as?. A value of the wrong type gives null on both paths, and that null turns
            // into the MEETING default.
            val flow = if (BuildVersion.isAtLeast(33)) {
                it.getSerializable("EXTRA_FLOW", PlayFlow::class.java)
            } else {
                it.getSerializable("EXTRA_FLOW") as? PlayFlow
            }
            playFlow = flow ?: PlayFlow.MEETING
            val type = if (BuildVersion.isAtLeast(33)) {
                it.getSerializable("EXTRA_TYPE", MeetingType::class.java)
            } else {
                it.getSerializable("EXTRA_TYPE") as? MeetingType
            }
            meetingType = type ?: MeetingType.MEETING
        }

        binding!!.apply {
            recyclerView.itemAnimationsEnabled = false
            recyclerView.adapter = keywordsAdapter
            popularRecyclerView.itemAnimationsEnabled = false
            popularRecyclerView.adapter = popularAdapter
        }

        // Trigger initial data load through ViewModel
        BaseFragment.flowCollector(this, viewModel)
        // A missing UUID is sent as an empty string rather than skipping the request.
        viewModel.keywords(meetingUuid.orEmpty())

        // meetingUuid can still be null here; put then records a JSON null under meeting_id.
        analytics.trackEvent(
            "MEETING_KEYWORDS_VIEWED",
            buildJsonObject { put("meeting_id", meetingUuid) }
        )
    }

    override fun onBackPressedHook() {
        // Appends a loading row to the keyword list
        keywordsAdapter?.showLoading()
    }

    override fun showMessage(message: String) {
        removeLoadingItem()
        ToastUtils.showToast(requireContext(), message)
    }

    override fun onShown() {
        removeLoadingItem()
        // Shown and hidden states give the refresh button different placeholder texts, and
        // onNetworkError reuses the hidden one.
        keywordsAdapter?.showRefreshButton(getString(R.string.ph_input_new_keyword))
    }

    override fun onHidden() {
        removeLoadingItem()
        keywordsAdapter?.showRefreshButton(getString(R.string.ph_keyword))
    }

    override fun onRetryRequested() {
        removeLoadingItem()
        // Retry does not reload keywords here; it posts ClearSession on the event bus.
        postEvent(BusEvent.ClearSession)
    }

    override fun onValueChanged(value: Any) {
        removeLoadingItem()
        // Only a Triple is handled, with tracked keywords in first and popular keywords in third;
        // second is ignored. Any other value only removes the loading row.
        if (value is Triple<*, *, *>) {
            // Tracked keywords
            val trackedList = (value.first as? MutableList<*>)
            // A null first element, or one that is not a MutableList, counts as empty and hides
            // the label and the list.
            val hasTracked = trackedList != null && trackedList.isNotEmpty()
            binding!!.apply {
                trackedLabel.visibility = if (hasTracked) View.VISIBLE else View.GONE
                recyclerView.visibility = if (hasTracked) View.VISIBLE else View.GONE
                if (hasTracked) {
                    @Suppress("UNCHECKED_CAST")
                    keywordsAdapter?.addItems(trackedList as List<ListItem>)
                    // Wrap height
                    recyclerView.layoutParams.let { p ->
                        p.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        recyclerView.layoutParams = p
                    }
                    recyclerView.requestLayout()
                }
            }

            // Popular keywords
            val popularList = (value.third as? MutableList<*>)
            val hasPopular = popularList != null && popularList.isNotEmpty()
            binding!!.apply {
                popularGroup.visibility = if (hasPopular) View.VISIBLE else View.GONE
                @Suppress("UNCHECKED_CAST")
                if (hasPopular) popularAdapter?.addItems(popularList as List<ListItem>)
            }

            // Empty state visibility logic
            binding!!.apply {
                // The empty state shows only when both sections are hidden. For example, zero
                // tracked and three popular keywords keep it gone.
                emptyState.root.visibility =
                    if (recyclerView.visibility == View.VISIBLE || popularGroup.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                // Image, title and description are set on every Triple, even when the empty state
                // stays hidden.
                emptyState.imageView.visibility = View.VISIBLE
                emptyState.description.visibility = View.VISIBLE
                emptyState.title.text = getString(R.string.kg_empty_title)
                emptyState.imageView.setImageResource(R.drawable.ic_insights_empty_state)
                emptyState.description.text = getString(R.string.kg_empty_message)
            }
        }
    }

    override fun onNetworkError() {
        removeLoadingItem()
        keywordsAdapter?.showRefreshButton(getString(R.string.ph_keyword))
    }

    private fun removeLoadingItem() {
        keywordsAdapter?.apply {
            // Finds the first StateItem with loading set, removes it, notifies that position and
            // clears the flag so later calls skip the search. If no loading row is found, the flag
            // stays true.
            if (isKeywordsFindVisible && items.size > 0 && isKeywordsFindVisible) {
                val index = items.indexOfFirst { it is StateItem && (it as StateItem).loading }
                if (index > -1) {
                    items.removeAt(index)
                    notifyItemRemoved(index)
                    isKeywordsFindVisible = false
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Seeds the view model before any view exists. An empty array leaves its list unchanged,
        // and a non-empty one is appended with addAll.
        val keywords = resources.getStringArray(R.array.keywords)
        val pendingIds = resources.getStringArray(R.array.pendingIds)
        val odd = keywords.toList()
        val even = pendingIds.toList()
        if (odd.isNotEmpty()) {
            viewModel.keywordList.addAll(odd)
        }
        if (even.isNotEmpty()) {
            viewModel.pendingList.addAll(even)
        }

        // Initialize Keywords Recycler
        keywordsAdapter = KeywordsAdapter().apply {
            setHasStableIds(true)
            listener = KeywordsClickHandler(this@KeywordsFragment, 0)
        }

        // Initialize Popular Recycler
        popularAdapter = KeywordsAdapter().apply {
            setHasStableIds(true)
            listener = KeywordsClickHandler(this@KeywordsFragment, 1)
        }
    }
}
