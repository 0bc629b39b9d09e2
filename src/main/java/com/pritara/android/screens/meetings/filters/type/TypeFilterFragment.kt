/*
 * A sheet lets the user pick type or purpose filter entries from a searchable list and reports the
 * choice over EventBus when it closes. onViewCreated reads the arguments, wires the search box,
 * the buttons and the clear control, then asks the view model for purpose outcomes. Results come
 * back through the overridden callbacks, where onValueChanged marks entries whose uuid was passed
 * in before filling the adapter. The hasChanges flag, set only by the apply button, decides
 * whether onDismiss posts the selected items or an empty list.
 */
package com.pritara.android.screens.meetings.filters.type

import app.meetings.filters.FilterAdapter
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.doAfterTextChanged
import androidx.credentials.ToastUtils
import androidx.fragment.app.viewModels
import databinding.FragmentTypeFilterBinding
import org.greenrobot.eventbus.EventBus
import com.pritara.android.R
import com.pritara.android.screens.customs.auto.PritaraAutoCompleteView
import com.pritara.android.screens.enums.FilterFlow
import com.pritara.android.screens.enums.FilterType
import com.pritara.android.screens.events.BusEvent
import com.pritara.android.screens.meetings.code.ExtraArgs
import com.pritara.android.screens.meetings.filters.FilterViewItem
import com.google.android.material.button.MaterialButton
import dagger.hilt.android.AndroidEntryPoint
import com.pritara.android.utils.hideKeyboard
import app.compat.BuildVersion

@AndroidEntryPoint
class TypeFilterFragment : TypeFilterFragmentBase() {

    val viewModel: TypeFilterViewModel by viewModels()

    /**
     * Uuids passed in as already chosen; when null, onValueChanged leaves each item's isSelected
     * as the repository delivered it.
     */
    private var selectedUuids: ArrayList<String>? = null
    private var ruleUid: String? = null
    private var extraUuid: String? = null
    private var filterUuid: String? = null
    private var groupUuid: String? = null
    private var fieldType: String? = null
    /**
     * Set true only by the apply button, reset in onViewCreated and read in onDismiss to choose
     * what the posted FilterResult carries.
     */
    @JvmField
    var hasChanges: Boolean = false
    @JvmField
    var adapter: FilterAdapter? = null

    private var binding: FragmentTypeFilterBinding? = null
    var filterType: FilterType = FilterType.DEFAULT
    private var filterFlow: FilterFlow = FilterFlow.MEETING

    override fun getPeekHeight(): Int = BuildVersion.dpToPx(16)

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        // Built once per fragment instance rather than per view, then attached to positionCache in
        // onViewCreated.
        adapter = FilterAdapter().apply {
            isTypeFilter = true
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, inState: Bundle?): View {
        binding = FragmentTypeFilterBinding.inflate(inflater, container)
        return binding!!.root
    }

    override fun onViewCreated(view: View) {
        // Cleared here so a re-created view starts with no pending apply.
        hasChanges = false

        arguments?.let {
            selectedUuids = it.getStringArrayList("EXTRA_SELECTED")
            ruleUid = it.getString("RULE_UID", "")
            extraUuid = it.getString("EXTRA_UUID", "")
            filterUuid = it.getString("FILTER_UUID", "")
            groupUuid = it.getString("GROUP_UUID", "")
            fieldType = it.getString("FIELD_TYPE", "")
            // On API 33 and up ExtraArgs reads the type; below that the Serializable under
            // "EXTRA_TYPE" is used, and a missing or wrongly typed value falls back to DEFAULT.
            filterType = when {
                BuildVersion.isAtLeast(33) -> ExtraArgs.getFilterTypeExtra(it)
                else -> it.getSerializable("EXTRA_TYPE")
            } as? FilterType ?: FilterType.DEFAULT
            filterFlow = when {
                BuildVersion.isAtLeast(33) -> ExtraArgs.getFilterFlowExtra(it)
                else -> it.getSerializable("EXTRA_FLOW")
            } as? FilterFlow ?: FilterFlow.MEETING
        }

        flowCollector(viewModel)

        val cBinding = binding!!

        cBinding.iconView.apply {
            (b as ConstraintLayout).visibility = View.VISIBLE
            (c as PritaraAutoCompleteView).apply {
                threshold = 1
                isCursorVisible = true
                showSoftInputOnFocus = true
                isFocusableInTouchMode = true
                hint = if (filterType == FilterType.PURPOSE) getString(R.string.purposes) else getString(R.string.title)
                // Each text change refilters the adapter and then recounts the selection, since
                // the count depends on what is displayed.
                doAfterTextChanged {
                    this@TypeFilterFragment.adapter?.applyFilter(it.toString())
                    updateApplyButton()
                }
            }
        }

        cBinding.titleView.apply {
            (a as LinearLayoutCompat).visibility = View.VISIBLE
            (b as MaterialButton).text = getString(R.string.apply)
            (c as MaterialButton).setOnClickListener {
                // This button only dismisses and leaves hasChanges false, so onDismiss posts an
                // empty, no-result FilterResult.
                dismiss()
            }
            (b as MaterialButton).setOnClickListener {
                // The flag must be set before dismiss(), because onDismiss reads it to decide
                // whether selections are reported.
                hasChanges = true
                dismiss()
            }
        }

        cBinding.subtitleView.apply {
            closeBtn.visibility = View.VISIBLE
            titleRow.text = if (filterType == FilterType.PURPOSE) getString(R.string.select_purpose) else getString(R.string.select_types)
            paDownArrow.setOnClickListener {
                dismiss()
            }
            // Clears every item's selection; updateApplyButton makes this control clickable only
            // while at least one item is selected. The cast assumes every item is a TypeFilter.
            closeBtn.setOnClickListener {
                adapter?.allItems?.forEach { (it as FilterViewItem.TypeFilter).isSelected = false }
                adapter?.notifyDataSetChanged()
                updateApplyButton()
            }
        }

        cBinding.positionCache.apply {
            adapter = this@TypeFilterFragment.adapter
            itemAnimationsEnabled = false
        }

        // Pull-to-refresh repeats the same load as the first request below.
        cBinding.paint.setOnRefreshListener {
            viewModel.purposeOutcomes(filterType)
        }

        viewModel.purposeOutcomes(filterType)
    }

    override fun onLoading() {
        binding!!.apply {
            // The refresh spinner is stopped while the progress frame shows, so only one indicator
            // is visible.
            paint.isRefreshing = false
            (bar.c as FrameLayout).visibility = View.VISIBLE
        }
    }

    override fun showMessage(message: String) {
        binding!!.apply {
            (bar.c as FrameLayout).visibility = View.GONE
            ToastUtils.showToast(requireContext(), message)
        }
    }

    override fun onContentReady() {
        binding!!.apply {
            (bar.c as FrameLayout).visibility = View.GONE
            ToastUtils.showToast(requireContext(), getString(R.string.loaded))
        }
    }

    override fun onRefresh() {
        binding!!.apply {
            (bar.c as FrameLayout).visibility = View.GONE
            ToastUtils.showToast(requireContext(), getString(R.string.updated_filter))
        }
    }

    override fun onReload() {
        // dismiss() still runs onDismiss, so a FilterResult is posted after ClearSession.
        EventBus.getDefault().post(BusEvent.ClearSession)
        dismiss()
    }

    @Suppress("UNCHECKED_CAST")
    override fun onValueChanged(value: Any): Unit = with(binding!!) {
        (bar.c as FrameLayout).visibility = View.GONE

        // Only list values are handled; anything else just hides the progress frame and updates
        // the button.
        when (value) {
            is MutableList<*> -> {
                value as MutableList<FilterViewItem.TypeFilter>
                if (value.isNotEmpty()) {
                    // With selectedUuids [a, c] and items a, b, c, items a and c become selected
                    // and b is cleared.
                    selectedUuids?.let {
                        for (filter in value) {
                            filter.isSelected = it.contains(filter.uuid)
                        }
                    }

                    adapter?.setItems(value)
                } else {
                    // An empty list hides the list view and shows the error layout, with text
                    // chosen by filter type.
                    val none = if (filterType == FilterType.PURPOSE) getString(R.string.no_purposes)
                    else getString(R.string.no_types)

                    errorView.apply {
                        paint.visibility = View.GONE
                        layoutRoot.visibility = View.VISIBLE
                        infoText.text = getString(R.string.no_result)
                        refImageView.setImageResource(R.drawable.encouter)
                    }.textView.text = none
                }
            }
        }

        updateApplyButton()
    }

    @Suppress("UNCHECKED_CAST")
    override fun onDismiss(dialog: DialogInterface) {
        val results = mutableListOf<FilterViewItem.TypeFilter>()

        // Without apply the list stays empty; after apply with 2 of 5 items selected, count is 2
        // and hasResult is true.
        if (hasChanges) {
            val itemList = adapter?.allItems
            if (!itemList.isNullOrEmpty()) {
                // Reads allItems rather than displayedItems, so selected items hidden by the
                // search text are still reported.
                for (item in itemList as MutableList<FilterViewItem.TypeFilter>) {
                    if (item.isSelected) {
                        results.add(item)
                    }
                }
            }
        }

        // groupId carries extraUuid while groupUuid carries GROUP_UUID; the two are separate
        // arguments.
        EventBus.getDefault().post(BusEvent.FilterResult(
            data = results,
            count = results.size,
            ruleUid = ruleUid,
            groupId = extraUuid,
            filterId = filterUuid,
            groupUuid = groupUuid,
            type = filterType,
            fieldType = fieldType,
            filterFlow = filterFlow,
            hasResult = hasChanges
        ))
        super.onDismiss(dialog)
    }

    override fun onClearState() {
        binding!!.apply {
            (bar.c as FrameLayout).visibility = View.GONE
            ToastUtils.showToast(requireContext(), getString(R.string.cleared))
        }
    }

    /** Closes the sheet with its choice: onDismiss posts the FilterResult that the change flag decides. */
    fun applySelection() = dismiss()

    /**
     * Colours and enables closeBtn, the control that clears the selection, from getSelectedCount.
     */
    fun updateApplyButton() {
        binding!!.subtitleView.closeBtn.apply {
            val selected = getSelectedCount()
            isClickable = selected > 0
            isFocusable = selected > 0

            val colorRes = if (selected > 0) R.color.green_text else R.color.grey_light
            setTextColor(requireContext().getColor(colorRes))
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun getSelectedCount(): Int {
        val list = adapter?.displayedItems
        val size = list?.size ?: 0
        return if (size > 0) {
            val items = adapter?.allItems
            if (!items.isNullOrEmpty()) {
                (items as MutableList<FilterViewItem.TypeFilter>).count { it.isSelected }
            } else size
        } else size
    }

    override fun onDestroyView() {
        // binding is nulled after the parent call, so any later callback using binding!! would
        // throw.
        requireActivity().hideKeyboard()
        super.onDestroyView()
        binding = null
    }
}
