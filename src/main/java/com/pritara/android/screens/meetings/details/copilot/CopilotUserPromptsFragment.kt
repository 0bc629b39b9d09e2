/*
 * Hosts a list of user prompts. onCreate builds the adapter, and onViewCreated wires the views,
 * passes the view model to flowCollector and launches showUserPrompts with the Prompt objects
 * found in the arguments. Results arrive through onValueChanged. It either appends loaded items
 * or, for a successful deletion pair, posts PromptDeleted on the default EventBus and drops that
 * prompt from the adapter. onLoading and showMessage toggle the loader, and updateEmptyState
 * switches between the list and the empty-state view after each change.
 */
package com.pritara.android.screens.meetings.details.copilot

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.credentials.ToastUtils
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.pritara.android.domains.models.Prompt
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import app.ui.binding.AccessCodeBinding
import com.pritara.android.R
import com.pritara.android.screens.events.BusEvent
import com.pritara.android.screens.meetings.code.ExtraArgs
import com.pritara.android.utils.KeyboardUtils
import app.compat.BuildVersion
import app.textwatch.TextWatcherAdapter

class CopilotUserPromptsFragment : CopilotUserPromptsHiltBase() {

    /**
     * Set in onCreateView and cleared in onDestroyView; every binding!! access throws if made
     * outside that window.
     */
    private var binding: AccessCodeBinding? = null
    val viewModel: CopilotViewModel by viewModels()
    var adapter: CopilotHistoryAdapter? = null
    @JvmField
    val eventBus = EventBus.getDefault()

    override fun isHideable() = true

    override fun isCanceledOnTouchOutside() = false

    override fun isMatchParentHeight() = false

    override fun onValueChanged(data: Any) = binding!!.run {
        loaderBinding.loader.visibility = View.GONE
        // An empty list adds nothing but still refreshes the empty state.
        if (data is MutableList<*>) {
            if (data.isNotEmpty())
                adapter?.addItems(data.filterIsInstance<CopilotItemBase>())
            updateEmptyState()
        }
        if (data is Pair<*, *>) {
            // A non-String first or non-Boolean second becomes null, so only an explicit true
            // success proceeds.
            val uuid = data.first as? String
            val isSuccess = data.second as? Boolean
            if (isSuccess == true) {
                eventBus.post(BusEvent.PromptDeleted(uuid))
                // Local copy lets the compiler smart-cast the mutable property to non-null.
                val adapter = adapter
                if (adapter != null && adapter.items.size > 0) {
                    adapter.allItems.removeIf(ItemPredicate(UuidFilter(uuid, 1), 2))
                    // Position of the last item holding the deleted prompt
                    adapter.items.foldIndexed(-1) { index, found, any ->
                        return@foldIndexed if (any is PromptItem && any.prompt?.uuid == uuid) index else found
                    }.takeIf { it != -1 }?.let {
                        // The index is found before this removal because the item is gone
                        // afterwards; for example, items [x, prompt a, prompt b] with uuid b give
                        // index 2, then notifyItemRemoved(2).
                        adapter.items.removeIf(ItemPredicate(UuidFilter(uuid, 3), 3))
                        adapter.notifyItemRemoved(it)
                    }
                }
                updateEmptyState()
            }
        }
    }

    /**
     * With no adapter or zero items, the list is hidden and the empty state is shown with its
     * subtitle text.
     */
    fun updateEmptyState() = binding!!.run {
        val size = adapter?.items?.size ?: 0
        recyclerView.visibility = if (size > 0) View.VISIBLE else View.GONE
        emptyState.root.visibility = if (size > 0) View.GONE else View.VISIBLE
        if (emptyState.root.visibility == View.VISIBLE) {
            emptyState.message.text = getString(R.string.copilot_user_prompts_empty_subtitle)
        }
    }

    override fun onLoading() = binding!!.run {
        loaderBinding.loader.visibility = View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = CopilotHistoryAdapter().apply {
            // Stable ids are set here, before onViewCreated attaches the adapter, since
            // RecyclerView rejects this change once observers are registered.
            this.setHasStableIds(true)
            clickListener = CopilotPromptsListener(this@CopilotUserPromptsFragment)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = AccessCodeBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun showMessage(msg: String) {
        binding!!.loaderBinding.root.visibility = View.GONE
        ToastUtils.showToast(requireContext(), msg)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        KeyboardUtils.hideKeyboard(requireActivity())
        binding = null
    }

    override fun onViewCreated(view: View) {
        flowCollector(viewModel)
        binding!!.run {
            title.text = getString(R.string.copilot_user_prompts_title_text)

            searchBar.b.apply {
                hint = getString(R.string.copilot_user_prompts_search_placeholder)
                // The two flags are combined with or: plain text with keyboard suggestions
                // turned off.
                inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                addTextChangedListener(TextWatcherAdapter(this@CopilotUserPromptsFragment, 6))
            }
            recyclerView.apply {
                itemAnimationsEnabled = false
                adapter = this@CopilotUserPromptsFragment.adapter
                isNestedScrollingEnabled = false
            }
            subtitle.visibility = View.GONE

            closeButton.setOnClickListener(DismissClickListener(this@CopilotUserPromptsFragment, 1))
        }

        val args = arguments
        if (args != null) {
            // API 33 and above read the extra through ExtraArgs; older versions use
            // getSerializable with the EXTRA_DATA key.
            val serializable = if (BuildVersion.isAtLeast(33)) {
                ExtraArgs.getDataExtra(args)
            } else {
                args.getSerializable("EXTRA_DATA")
            }
            // A missing or non-list extra passes null; list entries that are not Prompt are
            // dropped.
            lifecycleScope.launch { viewModel.showUserPrompts((serializable as? List<*>)?.filterIsInstance<Prompt>()) }
        }
    }
}
