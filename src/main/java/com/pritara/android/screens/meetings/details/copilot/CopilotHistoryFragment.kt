/*
 * Shows a meeting's copilot chat history as a searchable list and applies delete and rename
 * results to it. onCreate reads the meeting uuid from the arguments and builds the adapter.
 * onViewCreated registers on the EventBus, starts collecting the view model, wires the search box
 * to the adapter filter and passes the argument chats to showHistory. Results come back through
 * onValueChanged, which fills the list or patches single rows. Bus events either start a rename or
 * move the selected row. onDestroyView clears the binding, so every binding!! access is valid only
 * while the view exists.
 */
package com.pritara.android.screens.meetings.details.copilot

import androidx.credentials.ToastUtils
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.pritara.android.domains.models.Chats
import kotlinx.coroutines.launch
import com.pritara.android.R
import com.pritara.android.domains.models.CopilotHistory
import com.pritara.android.screens.enums.PritaraType
import com.pritara.android.screens.events.BusEvent
import com.pritara.android.screens.meetings.code.getDataExtra
import app.compat.BuildVersion
import app.ui.binding.AccessCodeBinding
import dialogs.ConfirmDialog
import org.greenrobot.eventbus.EventBus
import com.pritara.android.utils.hideKeyboard

class CopilotHistoryFragment : CopilotHistoryHiltBase() {

    /**
     * Set in onCreateView and nulled in onDestroyView; every binding!! below depends on being
     * called between those two.
     */
    var binding: AccessCodeBinding? = null
    /**
     * Created in onCreate, so it outlives view recreation and keeps both allItems, the unfiltered
     * data, and items, the shown rows.
     */
    var historyAdapter: CopilotHistoryAdapter? = null
    val viewModel: CopilotViewModel by viewModels()
    @JvmField
    val eventBus: EventBus = EventBus.getDefault()
    /**
     * Read from EXTRA_UUID and stays empty when that argument is missing; it becomes the adapter's
     * initial selectedUuid.
     */
    var meetingUuid = ""
    var pendingRequest: ConfirmDialog? = null

    override fun isMatchParentHeight() = false

    override fun isHideable() = true

    override fun isCanceledOnTouchOutside() = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = AccessCodeBinding.inflate(inflater, container)
        return binding!!.root
    }

    override fun showMessage(message: String) {
        binding!!.layoutLoader.root.visibility = View.GONE
        ToastUtils.showToast(requireContext(), message)
    }

    override fun onViewCreated(view: View) {
        // The guard skips registration when the fragment is already a subscriber, because EventBus
        // rejects registering the same subscriber twice.
        if (!eventBus.isRegistered(this)) eventBus.register(this)
        flowCollector(viewModel)
        binding!!.search.input.apply {
            hint = getString(R.string.transcript_search_hint)
            inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
            addTextChangedListener {
                // Each edit runs the adapter's Filter, which narrows items while allItems keeps
                // every row.
                historyAdapter?.filter?.filter(it)
            }
        }
        binding!!.recyclerView.apply {
            itemAnimationsEnabled = false
            adapter = historyAdapter
            isNestedScrollingEnabled = false
        }
        // Both views get the same listener type and differ only in the second argument: 0 for the
        // text and 1 for the icon.
        binding!!.actionText.apply { setOnClickListener(HistoryClickListener(this@CopilotHistoryFragment, 0)) }
        binding!!.actionIcon.apply { setOnClickListener(HistoryClickListener(this@CopilotHistoryFragment, 1)) }
        arguments?.apply {
            // From API 33 the data comes through getDataExtra, and older versions read EXTRA_DATA
            // directly. A missing or non-list value gives null, and filterIsInstance drops every
            // element that isn't Chats.
            val data = if (BuildVersion.isAtLeast(33)) {
                getDataExtra() as? List<*>
            } else {
                getSerializable("EXTRA_DATA") as? List<*>
            }
            lifecycleScope.launch { viewModel.showHistory(data?.filterIsInstance<Chats>()) }
        }
    }

    override fun onLoading() {
        binding!!.layoutLoader.loader.visibility = View.VISIBLE
    }

    override fun onDestroyView() {
        pendingRequest?.dismiss()
        eventBus.unregister(this)
        super.onDestroyView()
        requireActivity().hideKeyboard()
        binding = null
    }

    override fun onValueChanged(value: Any) {
        binding!!.layoutLoader.loader.visibility = View.GONE
        // An empty list adds nothing, but the empty state is still recomputed.
        if (value is MutableList<*>) {
            val list = value as? MutableList<*>
            if (!list.isNullOrEmpty()) historyAdapter?.addItems(list.filterIsInstance<CopilotItemBase>())
            updateEmptyState()
        }
        if (value is CopilotHistory) {
            // flow 2: a chat delete's result, flow 1: a chat was renamed
            if (value.flow == 2) {
                // The result is posted whether or not the delete succeeded, so subscribers receive
                // the deleted flag as well.
                eventBus.post(
                    BusEvent.CopilotHistory(
                        flow = 2,
                        renamed = null,
                        uuid = value.uuid,
                        deleted = value.deleted
                    )
                )
                // The row is removed only when the server deleted the chat.
                historyAdapter?.takeIf { value.deleted }?.let { adapter ->
                    val uuid = value.uuid
                    // allItems is pruned first so that a later search can't bring the deleted row
                    // back.
                    adapter.allItems.removeIf { it is ChatItem && it.chat?.uuid == uuid }
                    // The visible list is changed only while it holds at least one item.
                    if (adapter.items.size > 0) {
                        // Holds the last matching position. For example, with items [X, A, B],
                        // deleting B gives index 2 and notifyItemRemoved(2).
                        var index = -1
                        adapter.items.forEachIndexed { i, item ->
                            if (item is ChatItem && item.chat?.uuid == uuid) {
                                index = i
                            }
                        }
                        if (index != -1) {
                            adapter.items.removeIf { it is ChatItem && it.chat?.uuid == uuid }
                            adapter.notifyItemRemoved(index)
                        }
                    }
                }
                // One toast covers both outcomes, and the empty state is refreshed because
                // removing the last chat should show it.
                val msg =
                    getString(if (value.deleted) R.string.chat_deleted else R.string.chat_not_deleted)
                showMessage(msg); updateEmptyState()
            } else if (value.flow == 1) {
                val chat = value.renamed
                if (chat != null) {
                    eventBus.post(
                        BusEvent.CopilotHistory(
                            flow = 1, renamed = chat
                        )
                    )
                    historyAdapter?.let { adapter ->
                        val uuid = chat.uuid
                        val name = chat.name
                        // The name is also changed in allItems so that the new name survives
                        // re-filtering.
                        adapter.allItems.forEachIndexed { _, item ->
                            if (item is ChatItem && item.chat?.uuid == uuid) {
                                item.chat?.name = name
                            }
                        }
                        if (adapter.items.size > 0) {
                            var index = -1
                            adapter.items.forEachIndexed { i, item ->
                                if (item is ChatItem && item.chat?.uuid == uuid) {
                                    item.chat?.name = name
                                    index = i
                                }
                            }
                            if (index != -1) {
                                // Only the last matching position is refreshed.
                                adapter.notifyItemChanged(index)
                            }
                        }
                    }
                    showMessage(getString(R.string.chat_renamed))
                } else {
                    // A null renamed chat is treated as a failed rename.
                    showMessage(getString(R.string.chat_not_rennamed))
                }
            }
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    fun onBusEvent(event: BusEvent) {
        if (event is BusEvent.UpdateMeetingTitle) {
            if (event.flow == PritaraType.DEFAULT) {
                // Only DEFAULT-flow title updates become history renames, and a null uuid is sent
                // as an empty string.
                lifecycleScope.launch { viewModel.copilotHistoryRename(event.uuid.orEmpty(), event.updated) }
            }
        }
        if (event is BusEvent.HistoryUpdated) {
            historyAdapter?.apply {
                selectedUuid = event.chatUuid
                // A full rebind lets both the old and the new selected rows redraw.
                notifyDataSetChanged()
            }
        }
    }

    fun updateEmptyState() {
        // Only ChatItem rows count, so a list that holds only other item types shows the empty
        // state.
        val count = historyAdapter?.items?.count { it is ChatItem } ?: 0
        binding!!.recyclerView.visibility = if (count > 0) View.VISIBLE else View.GONE
        binding!!.emptyState.root.visibility = if (count > 0) View.GONE else View.VISIBLE
        if (binding!!.emptyState.root.isVisible) {
            // The search-empty text is used every time the list is empty, even when no search is
            // active.
            binding!!.emptyState.message.text = getString(R.string.histories_empty_search)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        eventBus.register(this)
        arguments?.apply { meetingUuid = getString("EXTRA_UUID", "") }
        historyAdapter = CopilotHistoryAdapter().apply {
            // Set before onViewCreated attaches the adapter, because RecyclerView refuses to
            // change stable ids once the adapter has observers.
            setHasStableIds(true)
            selectedUuid = meetingUuid
            clickListener = CopilotHistoryListener(this@CopilotHistoryFragment)
        }
    }

}
