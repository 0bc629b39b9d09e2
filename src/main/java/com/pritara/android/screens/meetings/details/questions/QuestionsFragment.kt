/*
 * Shows a meeting's questions as a list. onCreate fills the view model's two string lists from
 * resource arrays and builds an adapter whose listener requests the questions again. onViewCreated
 * reads the meeting id, flow and type from the arguments, starts the request and attaches the
 * adapter. The view model turns a successful result into rows, with each speaker's title coloured
 * from those two lists, and publishes either those rows or the raw state. Each callback from
 * showMessage onward first drops a pending loading row, then adds rows, shows a toast, posts a bus
 * event or shows the empty state.
 */
package com.pritara.android.screens.meetings.details.questions

import analytics2.AnalyticsEvents
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.pritara.android.R
import com.pritara.android.databinding.QuestionsBinding
import com.pritara.android.screens.enums.MeetingType
import com.pritara.android.screens.enums.PlayFlow
import com.pritara.android.screens.events.BusEvent
import app.compat.BuildVersion
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import androidx.credentials.ToastUtils

@AndroidEntryPoint
class QuestionsFragment : HiltQuestionsFragment() {

    @Inject
    lateinit var analytics: AnalyticsEvents

    /**
     * Set only between onCreateView and onDestroyView, so every binding!! below must run while the
     * view exists.
     */
    private var binding: QuestionsBinding? = null

    private var meetingUuid: String? = null
    private var adapter: QuestionsAdapter? = null

    private var flow: PlayFlow = PlayFlow.MEETING

    private val viewModel: QuestionsViewModel by viewModels()

    private var type: MeetingType = MeetingType.MEETING

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val root = inflater.inflate(R.layout.fragment_questions, container, false)
        binding = QuestionsBinding.bind(root)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model passes these lists to the colour picker for speaker titles; an empty
        // array leaves its list unchanged.
        val explorationQuestions: List<String> =
            resources.getStringArray(R.array.exploration_questions).toList()

        val discoveryQuestions: List<String> =
            resources.getStringArray(R.array.discovery_questions).toList()

        if (explorationQuestions.isNotEmpty()) {
            viewModel.oddQuestions.addAll(explorationQuestions)
        }

        if (discoveryQuestions.isNotEmpty()) {
            viewModel.evenQuestions.addAll(discoveryQuestions)
        }

        // Stable ids are set before the adapter is attached, because RecyclerView refuses the
        // change once it has observers. The listener requests again with the current meetingUuid.
        adapter = QuestionsAdapter().apply {
            setHasStableIds(true)
            items = arrayListOf()
            listener = { viewModel.questions(meetingUuid) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.let { bundle ->
            meetingUuid = bundle.getString("EXTRA_UUID")

            // From API 33 the typed getSerializable is used, and below that the deprecated call
            // with a safe cast. A missing or mismatched value falls back to PlayFlow.MEETING, and
            // type works the same way.
            flow = (
                if (BuildVersion.isAtLeast(33)) {
                    bundle.getSerializable("EXTRA_FLOW", PlayFlow::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getSerializable("EXTRA_FLOW") as? PlayFlow
                }
                ) ?: PlayFlow.MEETING

            type = (
                if (BuildVersion.isAtLeast(33)) {
                    bundle.getSerializable("EXTRA_TYPE", MeetingType::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getSerializable("EXTRA_TYPE") as? MeetingType
                }
                ) ?: MeetingType.MEETING

            // The request starts only when arguments exist; without them meetingUuid stays null.
            viewModel.questions(meetingUuid)
        }

        binding!!.recycler.apply {
            itemAnimationsEnabled = false
            adapter = this@QuestionsFragment.adapter
        }

        flowCollector(this, viewModel)

        analytics.trackEvent(
            "MEETING_QUESTIONS_VIEWED",
            buildJsonObject { put("meeting_id", meetingUuid) },
        )
    }

    override fun onBackPressedHook() {
        // This acts only once the adapter knows its RecyclerView. It sets pendingScroll, appends a
        // StateItem and posts the scroll so that it runs after the current frame.
        adapter?.let { q ->
            if (q.pritaraRecyclerView != null) {
                q.pendingScroll = true
                q.items.add(StateItem(true, false, ""))
                q.pritaraRecyclerView!!.post(
                    ScrollToLastRunnable(
                        q,
                        1,
                    ),
                )
            }
        }
    }

    override fun showMessage(message: String) {
        removeLoadingItem()
        ToastUtils.showToast(requireContext(), message)
    }

    override fun onShown() {
        removeLoadingItem()
        adapter?.let { q ->
            q.addItemAndScroll(getString(R.string.questions_title))
        }
    }

    override fun onHidden() {
        removeLoadingItem()
        adapter?.let { q ->
            q.addItemAndScroll(getString(R.string.chapters_title))
        }
    }

    override fun onRetryRequested() {
        removeLoadingItem()
        postEvent(BusEvent.ClearSession)
    }

    override fun onValueChanged(value: Any) {
        removeLoadingItem()

        // Only collections are handled. A non-empty one is appended after the existing rows, so 3
        // rows plus 4 new ones notifies positions 3 to 6, and the recycler then wraps its content;
        // an empty one shows the empty state instead.
        if (value is MutableCollection<*>) {
            @Suppress("UNCHECKED_CAST")
            val preparedList = value as MutableCollection<ListItem>
            if (preparedList.isNotEmpty()) {
                adapter?.let { q ->
                    val itemList = q.items
                    if (preparedList.isNotEmpty()) {
                        val lastIndex = itemList.size
                        itemList += preparedList
                        q.notifyItemRangeInserted(lastIndex, preparedList.size)
                    }
                }

                binding!!.recycler.let {
                    val params = it.layoutParams
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    it.layoutParams = params
                    it.requestLayout()
                }
            } else {
                binding!!.emptyState.let {
                    it.root.visibility = View.VISIBLE
                    it.icon.visibility = View.VISIBLE
                    it.message.visibility = View.VISIBLE

                    it.title.text = getString(R.string.questions_empty_title)
                    it.icon.setImageResource(R.drawable.empty_questions)
                    it.message.text = getString(R.string.questions_empty_message)
                }
            }
        }
    }

    override fun onNetworkError() {
        removeLoadingItem()
        adapter?.let { q ->
            q.addItemAndScroll(getString(R.string.chapters_title))
        }
    }

    /**
     * This does nothing unless pendingScroll is set. It removes only the first StateItem whose
     * loading is true, and it clears pendingScroll only when such a row was found, so a later call
     * can still remove it.
     */
    private fun removeLoadingItem() {
        adapter?.let { q ->
            if (q.pendingScroll) {
                val itemList = q.items
                if (itemList.size > 0 && q.pendingScroll) {
                    val index = itemList.indexOfFirst { item -> item is StateItem && item.loading }
                    if (index > -1) {
                        itemList.removeAt(index)
                        q.notifyItemRemoved(index)
                        q.pendingScroll = false
                    }
                }
            }
        }
    }
}
