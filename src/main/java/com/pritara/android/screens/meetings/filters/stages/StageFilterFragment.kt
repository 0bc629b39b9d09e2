/*
 * Runs a multi-select sheet for choosing pipeline stages. It reads its setup from the fragment
 * arguments, seeds the view model's selectedFilters from the passed items, asks the view model for
 * pipelines and shows the lists that come back through onValueChanged. Tapping a row toggles its
 * entry in selectedFilters and sets selectionChanged. On close, onDismiss posts a FilterResult on
 * the default EventBus carrying either the edited selection or the original items. The binding
 * exists only from onCreateView to onDestroyView, and the callbacks that touch views dereference
 * it with !!, so they must run only while the view is alive.
 */
package com.pritara.android.screens.meetings.filters.stages

import org.greenrobot.eventbus.EventBus
import app.meetings.filters.FilterAdapter
import app.meetings.filters.StableItemBase
import app.compat.BuildVersion
import databinding.FragmentStageFilterBinding
import com.pritara.android.utils.KeyboardUtils
import pritara.recycler.swipe.SearchPritaraFragmentCallbacks

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.widget.addTextChangedListener
import androidx.credentials.ToastUtils
import androidx.fragment.app.viewModels

import com.pritara.android.R
import com.pritara.android.screens.enums.FilterFlow
import com.pritara.android.screens.enums.FilterType
import com.pritara.android.screens.events.BusEvent
import com.pritara.android.screens.meetings.code.ExtraArgs
import com.pritara.android.screens.meetings.filters.FilterViewItem

class StageFilterFragment : StageFilterFragmentBase(), SearchPritaraFragmentCallbacks {

    val viewModel: StageFilterViewModel by viewModels()
    private var binding: FragmentStageFilterBinding? = null
    @JvmField
    var selectionChanged: Boolean = false
    private var selectedUuids: ArrayList<String>? = null
    private var ruleUid: String? = null
    private var extraUuid: String? = null
    private var filterUuid: String? = null
    private var groupUuid: String? = null
    private var fieldType: String? = null
    private var filterType: FilterType = FilterType.DEFAULT
    private var flow: FilterFlow = FilterFlow.MEETING
    /**
     * Stages passed in through the arguments; used to seed the selection, to pre-mark loaded rows
     * and as the fallback result when nothing was tapped.
     */
    private var initialItems: List<FilterViewItem.StageFilter>? = null

    @JvmField
    var adapter: FilterAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = FilterAdapter().apply {
            setMultiSelect(multiSelect = true) // Enable Multi Select
            listener =
                DialogOnItemClickListener<FilterViewItem> { dialog, item, _, _ ->

                    val filterItem = item as FilterViewItem.StageFilter
                    // An entry matches only when pipelineId, externalId and uuid are all equal, so
                    // two stages sharing a uuid in different pipelines stay separate.
                    val index = viewModel.selectedFilters.indexOfFirst {
                        it.pipelineId == filterItem.pipelineId &&
                                it.externalId == filterItem.externalId &&
                                it.uuid == filterItem.uuid
                    }

                    // Toggle: for example, tapping a stage already in selectedFilters removes it,
                    // and tapping one that is absent appends a new StageFilter built from its
                    // fields.
                    if (index != -1) {
                        viewModel.selectedFilters.removeAt(index)
                    } else {
                        val filterObject = FilterViewItem.StageFilter(
                            pipelineId = filterItem.pipelineId,
                            externalId = filterItem.externalId,
                            uuid = filterItem.uuid,
                            title = filterItem.title,
                            selected = filterItem.selected
                        )
                        viewModel.selectedFilters.add(filterObject)
                    }

                    // The row's own flag is flipped after the list is edited, and the same items
                    // are passed back to setItems so the adapter redraws the changed row.
                    filterItem.selected = !filterItem.selected
                    adapter?.setItems(adapter?.items as List<StableItemBase>)
                    selectionChanged = true
                    updateApplyButton()
                }
        }
    }


    // Inflate
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View {
        this.binding = FragmentStageFilterBinding.inflate(inflater, container)
        return binding!!.root
    }

    // Cleanup
    override fun onDestroyView() {
        // The keyboard is hidden before super tears the view down; the binding is cleared last so
        // later !! access fails rather than touching stale views.
        KeyboardUtils.hideKeyboard(this.requireActivity())
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View) {
        // Each new view starts as unchanged, so a dismiss without taps posts the initial items.
        selectionChanged = false

        arguments?.let {
            selectedUuids = it.getStringArrayList("EXTRA_SELECTED")
            ruleUid = it.getString("RULE_UID", "")
            extraUuid = it.getString("EXTRA_UUID", "")
            filterUuid = it.getString("FILTER_UUID", "")
            groupUuid = it.getString("GROUP_UUID", "")
            fieldType = it.getString("FIELD_TYPE", "")
            // On API 33 and later the typed ExtraArgs helpers are used; older versions fall back
            // to the deprecated getSerializable. In both cases a missing or wrongly typed value
            // falls back to DEFAULT or MEETING.
            filterType = if (BuildVersion.isAtLeast(Build.VERSION_CODES.TIRAMISU)) {
                ExtraArgs.getFilterTypeExtra(it)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializable("EXTRA_TYPE") as? FilterType
            } ?: FilterType.DEFAULT

            flow = if (BuildVersion.isAtLeast(Build.VERSION_CODES.TIRAMISU)) {
                ExtraArgs.getFilterFlowExtra(it)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializable("EXTRA_FLOW") as? FilterFlow
            } ?: FilterFlow.MEETING
            val dataList = if (BuildVersion.isAtLeast(Build.VERSION_CODES.TIRAMISU)) {
                ExtraArgs.getDataExtra(it)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializable("EXTRA_DATA")
            }

            // The safe cast yields null when the extra is not a List, but the element type is not
            // checked.
            @Suppress("UNCHECKED_CAST")
            initialItems = dataList?.let { list ->
                list as? List<FilterViewItem.StageFilter>?
            }
        }

        // An empty list is skipped; otherwise its items are appended to whatever selectedFilters
        // already holds.
        initialItems?.toMutableList()?.takeIf { it.isNotEmpty() }?.let {
            viewModel.selectedFilters.addAll(it)
        }

        // A non-empty uuid list clears the selection just seeded; for example, two initial items
        // plus one selected uuid leave selectedFilters empty.
        selectedUuids?.takeIf { it.isNotEmpty() }?.let {
            viewModel.selectedFilters.clear()
        }

        // Toolbar
        binding!!.subtitleView.apply {
            applyButton.visibility = View.VISIBLE
            // The title depends on the filter type: DURING shows the continuing-in-stages text,
            // any other type shows the entering-stages text.
            titleText.text = getString(if(filterType == FilterType.DURING) R.string.text_continuing_in_stages else R.string.text_entering_stages)
            backButton.apply { setOnClickListener(StageFilterClickListener(this@StageFilterFragment, 0)) }
            applyButton.apply { setOnClickListener(StageFilterClickListener(this@StageFilterFragment, 1)) }
        }

        // Search Bar
        binding!!.iconView.apply {
            b.visibility = View.GONE
            c.setThreshold(1)
            c.isCursorVisible = true
            c.showSoftInputOnFocus = true
            c.isFocusableInTouchMode = true
            c.hint = getString(R.string.hint_search_stages)
            c.addTextChangedListener(onTextChanged = { _, _, _, _ -> })
        }

        // Pull-to-refresh is switched off; loading more is driven by onLoadMore instead.
        binding!!.swipeToRefreshView.isEnabled = false
        binding!!.positionCache.apply {
            adapter = this@StageFilterFragment.adapter
            this.setOnPageChangeListener(this@StageFilterFragment)
        }

        binding!!.titleView.apply {
            a.visibility = View.VISIBLE
            b.text = getString(R.string.text_apply)
            c.setOnClickListener(StageFilterClickListener(this@StageFilterFragment, 2))
            b.setOnClickListener(StageFilterClickListener(this@StageFilterFragment, 3))
        }

        // Collection of the view model's output is set up before pipelines starts the request with
        // the selected uuids.
        flowCollector(viewModel)

        viewModel.pipelines(selectedUuids)
    }


    override fun getPeekHeight(): Int = BuildVersion.dpToPx(16)

    override fun onLoadMore(page: Int?) {
        // A further page is requested only while the view model reports more data.
        if (viewModel.hasMore) {
            viewModel.loadStages(false, null, selectedUuids)
        }
    }

    override fun onLoading() {
        // Hides the empty-state wrapper and the refresh spinner and shows bar.c; the other result
        // callbacks hide bar.c again.
        binding!!.wrappers.root.visibility = View.GONE
        binding!!.swipeToRefreshView.isRefreshing = false
        binding!!.bar.c.visibility = View.VISIBLE
    }

    override fun showMessage(message: String) {
        binding!!.bar.c.visibility = View.GONE
        ToastUtils.showToast(requireContext(), message)
    }

    override fun onContentReady() {
        binding!!.bar.c.visibility = View.GONE
        ToastUtils.showToast(requireContext(), getString(R.string.empty_message))
    }

    override fun onRefresh() {
        binding!!.bar.c.visibility = View.GONE
        ToastUtils.showToast(requireContext(), getString(R.string.text_no_search_results_in_stages))
    }

    override fun onReload() {
        // Posts ClearSession first, then closes the sheet, which also runs onDismiss.
        EventBus.getDefault().post(BusEvent.ClearSession)
        dismiss()
    }


    override fun onValueChanged(value: Any) {
        binding!!.bar.c.visibility = View.GONE

        // A value that is not a list changes nothing but the apply button.
        if (value is MutableList<*>) {

            @Suppress("UNCHECKED_CAST")
            val result = value as? MutableList<StableItemBase>
            if (!result.isNullOrEmpty()) {
                // Rows are pre-marked only when initial items exist; for example, a loaded stage
                // is marked selected if any initial item has the same pipelineId, externalId and
                // uuid, and cleared otherwise. Items that are not StageFilter keep their flag.
                if (!initialItems.isNullOrEmpty()) {

                    initialItems?.let {
                        result.forEach { filter ->
                            if (filter is FilterViewItem.StageFilter) {
                                filter.selected = it.any { item ->
                                    item.pipelineId == filter.pipelineId &&
                                            item.externalId == filter.externalId &&
                                            item.uuid == filter.uuid
                                }
                            }
                        }
                    }

                }

                adapter?.setItems(result)
            } else {
                // Both an empty list and a failed cast land here: the list is hidden and the
                // empty-state wrapper shows the stages title, card icon and empty text.
                binding!!.swipeToRefreshView.visibility = View.GONE
                binding!!.wrappers.apply {
                    root.visibility = View.VISIBLE
                    titleView.text = getString(R.string.title_stages)
                    iconView.setImageResource(R.drawable.ic_card)
                    descriptionView.text = getString(R.string.empty_stages)
                }
            }
        }
        // Runs for every value so the button reflects the current selectedFilters size.
        updateApplyButton()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // After any tap the live selectedFilters is posted. Without taps a copy of the initial
        // items is posted, or an empty list if there were none. For example, opening with two
        // items and closing untouched posts count 2 with hasResult false.
        val selectedItems = if (selectionChanged) {
            viewModel.selectedFilters
        } else if (!initialItems.isNullOrEmpty()) {
            val copy = mutableListOf<FilterViewItem.StageFilter>()
            initialItems?.let { copy.addAll(it) }
            copy
        } else emptyList()

        // The result is posted before super.onDismiss runs.
        EventBus.getDefault().post(BusEvent.FilterResult(data = selectedItems, count = selectedItems.size, ruleUid = ruleUid, groupId = extraUuid, hasResult = selectionChanged, fieldType = fieldType, filterId = filterUuid, type = filterType, groupUuid = groupUuid, filterFlow = flow))
        super.onDismiss(dialog)
    }

    override fun onClearState() {
        binding!!.bar.c.visibility = View.GONE
        ToastUtils.showToast(requireContext(), getString(R.string.text_stages_filter_cleared))
    }

    /** Closes the sheet with its choice: onDismiss posts the FilterResult that the change flag decides. */
    fun applySelection() = dismiss()

    fun updateApplyButton() {
        binding!!.subtitleView.applyButton.apply {
            // The button is clickable, focusable and in the theme colour only when at least one
            // stage is selected; with zero it turns grey and stops taking clicks.
            this.isClickable = viewModel.selectedFilters.size > 0
            this.isFocusable = viewModel.selectedFilters.size > 0
            this.setTextColor(requireContext().getColor(
                if (viewModel.selectedFilters.size > 0) R.color.theme_gradient_start
                else R.color.grey_gradient_start
            ))
        }
    }
}
