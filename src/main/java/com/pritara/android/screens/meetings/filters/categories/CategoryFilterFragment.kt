/*
 * Fragment shown as a dismissible dialog that lets the user pick several categories, search them,
 * and report the choice over EventBus when it closes. onViewCreated reads the filter context from
 * the arguments, wires the header, search field and list, then asks CategoryFilterViewModel to
 * load categories. Results come back through the base class callbacks, chiefly onValueChanged,
 * which marks preselected rows and fills the multi-select FilterAdapter. The adapter lives from
 * onCreate, while the binding exists only between onCreateView and onDestroyView, so every
 * binding!! call must run inside that window. On dismissal the selected rows, their count and the
 * stored identifiers are posted as a FilterResult.
 */
package com.pritara.android.screens.meetings.filters.categories

import com.pritara.android.screens.meetings.code.ExtraArgs
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.credentials.ToastUtils
import androidx.fragment.app.viewModels
import app.meetings.filters.FilterAdapter
import app.meetings.filters.StableItemBase
import databinding.FragmentCategoryFilterBinding
import app.textwatch.TextWatcherAdapter
import com.pritara.android.R
import com.pritara.android.screens.enums.FilterFlow
import com.pritara.android.screens.enums.FilterType
import com.pritara.android.screens.events.BusEvent
import com.pritara.android.screens.meetings.filters.FilterViewItem.CustomCategoryFilter
import app.compat.BuildVersion.dpToPx
import app.compat.BuildVersion.isAtLeast
import dagger.hilt.android.AndroidEntryPoint
import com.pritara.android.utils.KeyboardUtils.hideKeyboard
import org.greenrobot.eventbus.EventBus

@AndroidEntryPoint
class CategoryFilterFragment :
    CategoryFilterFragmentBase() {

    /**
     * Uuids passed in under EXTRA_SELECTED and forwarded unchanged to the view model's category
     * request; null when the key is absent.
     */
    private var selectedUuids: ArrayList<String>? = null
    private var ruleUid: String? = null
    private var extraUuid: String? = null
    private var filterUuid: String? = null
    private var groupUuid: String? = null
    private var fieldType: String? = null
    private var filterType = FilterType.DEFAULT
    private var filterFlow = FilterFlow.DIALOG
    /**
     * Public field, so other classes can read or set it; it is reset to false on each
     * onViewCreated and sent as hasResult when the dialog is dismissed.
     */
    @JvmField
    var hasChanges = false
    /**
     * Rows chosen before opening; when non-empty, they decide which loaded categories start
     * selected.
     */
    private var preselectedItems: List<CustomCategoryFilter>? = null

    @JvmField
    var adapter: FilterAdapter? = null

    private var binding: FragmentCategoryFilterBinding? = null

    val viewModel: CategoryFilterViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Built in onCreate rather than onCreateView, so the same adapter and its selection
        // survive the view being torn down and rebuilt.
        val filterAdapter = FilterAdapter()
        filterAdapter.setMultiSelect(true)
        adapter = filterAdapter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View {
        binding = FragmentCategoryFilterBinding.inflate(inflater, container)

        return binding!!.root
    }

    override fun onDestroyView() {
        // Runs before super so requireView still returns the view; binding is cleared afterwards,
        // so any later binding!! access would throw.
        hideKeyboard(requireView())

        super.onDestroyView()
        binding = null
    }

    override fun getPeekHeight(): Int = dpToPx(16)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        hasChanges = false

        // Missing string keys become empty strings. On API 33+ the ExtraArgs helpers read the
        // typed extras, while older versions cast getSerializable. A missing or mistyped value
        // falls back to DEFAULT, DIALOG or null.
        arguments?.let {
            selectedUuids = it.getStringArrayList("EXTRA_SELECTED")
            ruleUid = it.getString("RULE_UID", "")
            extraUuid = it.getString("EXTRA_UUID", "")
            filterUuid = it.getString("FILTER_UUID", "")
            groupUuid = it.getString("GROUP_UUID", "")
            fieldType = it.getString("FIELD_TYPE", "")

            filterType = (if (isAtLeast(33)) ExtraArgs.getFilterTypeExtra(it)
            else it.getSerializable("EXTRA_TYPE") as? FilterType) ?: FilterType.DEFAULT

            filterFlow = (if (isAtLeast(33)) ExtraArgs.getFilterFlowExtra(it)
            else it.getSerializable("EXTRA_FLOW") as? FilterFlow) ?: FilterFlow.DIALOG

            preselectedItems = (if (isAtLeast(33)) ExtraArgs.getDataExtra(it)
            else it.getSerializable("EXTRA_DATA")) as? List<CustomCategoryFilter>
        }

        binding!!.subtitleView.clearButton.setVisibility(VISIBLE)
        binding!!.subtitleView.headerText.text = getString(R.string.label_filter_by_category)
        binding!!.subtitleView.closeIcon.setOnClickListener(CategoryFilterClickListener(this, 0))
        binding!!.subtitleView.clearButton.setOnClickListener(CategoryFilterClickListener(this, 1))

        binding!!.iconView.b.setVisibility(VISIBLE)
        binding!!.iconView.c.threshold = 1
        binding!!.iconView.c.isCursorVisible = true
        binding!!.iconView.c.setShowSoftInputOnFocus(true)
        binding!!.iconView.c.isFocusableInTouchMode = true
        binding!!.iconView.c.hint = getString(R.string.hint_search_in_categories)
        binding!!.iconView.c.addTextChangedListener(TextWatcherAdapter(this, 10))

        binding!!.swipeToRefreshView.setOnRefreshListener(CategoryFilterRetryListener(this))
        binding!!.positionCache.itemAnimationsEnabled = false
        binding!!.positionCache.setAdapter(adapter)

        binding!!.titleView.a.setVisibility(VISIBLE)
        binding!!.titleView.b.text = getString(R.string.label_apply)
        binding!!.titleView.c.setOnClickListener(CategoryFilterClickListener(this, 2))
        binding!!.titleView.b.setOnClickListener(CategoryFilterClickListener(this, 3))

        // Collection is hooked up before categories() starts the load.
        flowCollector(viewModel)
        viewModel.categories(selectedUuids)
    }

    /**
     * Stops the pull-to-refresh spinner so that only the loader shows while loading.
     */
    override fun onLoading() {
        binding!!.swipeToRefreshView.isRefreshing = false
        binding!!.bar.loader.setVisibility(VISIBLE)
    }

    override fun showMessage(message: String) {
        binding!!.bar.loader.setVisibility(GONE)
        ToastUtils.showToast(requireContext(), message)
    }

    override fun onContentReady() {
        binding!!.bar.loader.setVisibility(GONE)
        ToastUtils.showToast(requireContext(), getString(R.string.error_load_categories))
    }

    override fun onRefresh() {
        binding!!.bar.loader.setVisibility(GONE)
        ToastUtils.showToast(requireContext(), getString(R.string.error_apply_search))
    }

    override fun onReload() {
        EventBus.getDefault().post(BusEvent.ClearSession)
        dismiss()
    }

    override fun onValueChanged(value: Any) {
        binding!!.bar.loader.setVisibility(GONE)

        // Values that are not lists only hide the loader and refresh the clear button state.
        if (value is MutableList<*>) {
            val categories = value as MutableList<CustomCategoryFilter>
            if (categories.isNotEmpty()) {
                // Each row's flag is overwritten by uuid match, so earlier selection on these
                // objects is lost: preselected {x} with loaded x and y gives x selected and y
                // cleared.
                if (preselectedItems != null && preselectedItems!!.isNotEmpty()) {
                    categories.forEach { category ->
                        category.isSelected = preselectedItems!!.any { it.uuid == category.uuid }
                    }
                }

                adapter?.setItems(categories)
            } else {
                // An empty result hides the list and shows the empty-state panel instead.
                binding!!.swipeToRefreshView.setVisibility(GONE)
                binding!!.wrappers.root.setVisibility(VISIBLE)
                binding!!.wrappers.emptyTitle.text = getString(R.string.header_empty_categories)
                binding!!.wrappers.emptyImage.setImageResource(R.drawable.illustration_ocean_nodata)
                binding!!.wrappers.emptyAction.text = getString(R.string.label_clear_filters)
            }
        }

        updateApplyButton()
    }

    override fun onDismiss(dialog: DialogInterface) {
        val size = getSelectedCount()
        // Selected rows come from allItems rather than displayedItems, and the count comes from
        // getSelectedCount.
        val items = adapter?.allItems?.filter { item -> item.isSelected }?.let { ArrayList(it) }
        EventBus.getDefault().post(BusEvent.FilterResult(items, size, hasResult = hasChanges, ruleUid = ruleUid, groupId = extraUuid, filterId = filterUuid, type = filterType, groupUuid = groupUuid, fieldType = fieldType, filterFlow = filterFlow))

        super.onDismiss(dialog)
    }

    override fun onClearState() {
        binding!!.bar.loader.setVisibility(GONE)
        ToastUtils.showToast(requireContext(), getString(R.string.hint_only_categories))
    }

    /**
     * Counts selected rows across allItems while anything is displayed; for example, 4 displayed
     * and 10 total with 3 selected gives 3. With nothing displayed it returns 0.
     */
    fun getSelectedCount(): Int {
        val size = adapter?.displayedItems?.size ?: 0
        val items = adapter?.allItems
        if (size > 0 && !items.isNullOrEmpty()) {
            return items.count { it.isSelected }
        } else {
            return size
        }
    }

    fun updateApplyButton() {
        // The clear button is clickable, focusable and accent-coloured only while at least one row
        // is selected; otherwise it takes the tertiary text colour.
        binding!!.subtitleView.clearButton.isClickable = getSelectedCount() > 0
        binding!!.subtitleView.clearButton.isFocusable = getSelectedCount() > 0
        binding!!.subtitleView.clearButton.setTextColor(requireContext().getColor(if (getSelectedCount() > 0) R.color.brandColorAccent else R.color.textColorTertiary))
    }
}

/** Whether a row of the sheet is chosen; the sheet lists CustomCategoryFilter rows only. */
private val StableItemBase.isSelected: Boolean
    get() = (this as? CustomCategoryFilter)?.isSelected == true
