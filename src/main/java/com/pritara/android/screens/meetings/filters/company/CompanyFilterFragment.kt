/*
 * A company picker for a meeting filter, shown as a dismissible sheet, that reads the filter's
 * identifiers and the companies already chosen from its arguments. onCreate builds both adapters
 * once, and onViewCreated wires them to the views, seeds the chosen list and hands the view model
 * to flowCollector. Search results arrive through the overridden callbacks, and onValueChanged
 * swaps them into the companies list. Clearing marks the selection as changed. However the sheet
 * closes, onDismiss posts a FilterResult on the default EventBus carrying either the opening items
 * or the current selection.
 */
package com.pritara.android.screens.meetings.filters.company

import org.greenrobot.eventbus.EventBus
import app.compat.BuildVersion
import app.meetings.filters.FilterAdapter
import app.meetings.filters.StableItemBase
import databinding.FragmentCompanyFilterBinding
import androidx.core.content.ContextCompat
import androidx.credentials.ToastUtils
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.pritara.android.R
import com.pritara.android.screens.enums.FilterFlow
import com.pritara.android.screens.enums.FilterType
import com.pritara.android.screens.events.BusEvent
import com.pritara.android.screens.meetings.code.ExtraArgs
import com.pritara.android.screens.meetings.details.copilot.CopilotAdapter
import androidx.recyclerview.widget.DividerItemDecoration
import com.pritara.android.utils.KeyboardUtils
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo

class CompanyFilterFragment : CompanyFilterFragmentBase() {

    val viewModel: CompanyFilterViewModel by viewModels()

    private var ruleUid: String? = null
    private var extraUuid: String? = null
    private var filterUuid: String? = null
    private var groupUuid: String? = null
    private var fieldType: String? = null
    /**
     * Fallbacks kept when the arguments are missing or hold no usable type or flow.
     */
    private var filterType: FilterType = FilterType.DEFAULT
    private var filterFlow: FilterFlow = FilterFlow.MEETING
    /**
     * The selection the sheet opened with: it seeds the chosen list and is what onDismiss reports
     * while the selection is unchanged.
     */
    private var initialItems: List<Any?>? = null
    /**
     * Within this class, only doOnClearAction sets this true, and each onViewCreated resets it;
     * onDismiss uses it to pick the payload and as hasResult.
     */
    var selectionChanged = false

    var selectedCompaniesAdapter: FilterAdapter? = null
    private var companiesAdapter: CopilotAdapter? = null
    /**
     * Null between onDestroyView and the next onCreateView, so the many binding!! reads throw if a
     * callback lands in that gap.
     */
    var binding: FragmentCompanyFilterBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = FragmentCompanyFilterBinding.inflate(inflater, container, false)
        binding = b
        return b.root
    }

    override fun onDestroyView() {
        // Runs before super while requireView can still return the view.
        KeyboardUtils.hideKeyboard(requireView())
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        selectionChanged = false
        // With no arguments every field keeps its default; with arguments, absent string keys
        // become "" rather than null.
        arguments?.let { args ->
            ruleUid = args.getString("RULE_UID", "")
            extraUuid = args.getString("EXTRA_UUID", "")
            filterUuid = args.getString("FILTER_UUID", "")
            groupUuid = args.getString("GROUP_UUID", "")
            fieldType = args.getString("FIELD_TYPE", "")
            // On API 33 and later the value comes through ExtraArgs, below that through the
            // deprecated getSerializable; a missing or mistyped value falls back to DEFAULT.
            filterType = if (BuildVersion.isAtLeast(33)) {
                ExtraArgs.getFilterTypeExtra(args) ?: FilterType.DEFAULT
            } else {
                @Suppress("DEPRECATION")
                args.getSerializable("EXTRA_TYPE") as? FilterType ?: FilterType.DEFAULT
            }
            filterFlow = if (BuildVersion.isAtLeast(33)) {
                ExtraArgs.getFilterFlowExtra(args) ?: FilterFlow.MEETING
            } else {
                @Suppress("DEPRECATION")
                args.getSerializable("EXTRA_FLOW") as? FilterFlow ?: FilterFlow.MEETING
            }
            // A value that is not a List leaves initialItems null, which later seeds an empty
            // selection and an empty payload.
            @Suppress("UNCHECKED_CAST")
            initialItems = if (BuildVersion.isAtLeast(33)) {
                ExtraArgs.getDataExtra(args) as? List<Any?>
            } else {
                @Suppress("DEPRECATION")
                args.getSerializable("EXTRA_DATA") as? List<Any?>
            }
        }

        binding!!.bar.clearButton.visibility = View.VISIBLE
        binding!!.bar.titleText.text = getString(R.string.all_companies_title)
        binding!!.bar.closeIcon.setOnClickListener { _: View? -> dismiss() }
        binding!!.bar.clearButton.setOnClickListener { v: View -> clearSelected(v) }

        binding!!.searchInput.setCursorVisible(true)
        binding!!.searchInput.setHint(getString(R.string.search_company_hint))
        binding!!.searchInput.setShowSoftInputOnFocus(true)
        binding!!.searchInput.setFocusableInTouchMode(true)
        // Focus goes to the search box only when nothing is selected yet, so a fresh sheet is
        // ready to type into.
        if (initialItems.isNullOrEmpty()) {
            binding!!.searchInput.requestFocus()
        }
        // GO and SEARCH are consumed and close the keyboard, SEARCH once it has asked for the companies;
        // other actions go on to the default handling.
        binding!!.searchInput.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_SEARCH) {
                CompanySearchActionListener(this).onEditorAction(v, actionId, null)
                KeyboardUtils.hideKeyboard(v)
                binding!!.searchInput.clearFocus()
                return@setOnEditorActionListener true
            }
            false
        }

        // The end icon empties the query text only; results already shown stay.
        binding!!.searchLayout.setEndIconOnClickListener { binding!!.searchInput.setText("") }

        binding!!.companies.itemAnimationsEnabled = false
        // companiesAdapter already exists here because onCreate runs before onViewCreated.
        binding!!.companies.setAdapter(companiesAdapter)
        val divider = DividerItemDecoration(
            requireContext(),
            LinearLayoutManager.VERTICAL
        )
        ContextCompat.getDrawable(requireContext(), R.drawable.divider)?.let {
            divider.setDrawable(it)
        }
        binding!!.companies.addItemDecoration(divider)
        binding!!.swipeRefresh.isEnabled = false

        binding!!.emails.itemAnimationsEnabled = false
        // The emails list shows the chosen companies held by selectedCompaniesAdapter.
        binding!!.emails.setAdapter(selectedCompaniesAdapter)

        val footer = binding!!.footer
        footer.root.visibility = View.VISIBLE
        footer.clearButton.text = getString(R.string.clear)
        footer.applyButton.setOnClickListener { v -> applySelected(v) }
        footer.clearButton.setOnClickListener { v: View -> clearSelected(v) }

        flowCollector(viewModel)

        // Only StableItemBase entries reach the chosen list, and other types in the arguments are
        // dropped; onDismiss can still report them when nothing was changed.
        selectedCompaniesAdapter?.setItems(initialItems?.filterIsInstance<StableItemBase>())
        updateApplyButton()
    }

    /**
     * A 16 dp peek height, converted to pixels.
     */
    override fun getPeekHeight(): Int {
        return BuildVersion.dpToPx(16)
    }

    override fun onLoading() {
        binding!!.loader.visibility = View.VISIBLE
    }

    override fun showMessage(message: String) {
        binding!!.loader.visibility = View.GONE
        ToastUtils.showToast(
            requireContext(),
            message
        )
    }

    override fun onContentReady() {
        binding!!.loader.visibility = View.GONE
        ToastUtils.showToast(
            requireContext(),
            getString(R.string.header_participants)
        )
    }

    override fun onRefresh() {
        binding!!.loader.visibility = View.GONE
        ToastUtils.showToast(
            requireContext(),
            getString(R.string.refreshing)
        )
    }

    /**
     * Closing goes through onDismiss, so a FilterResult is posted as well as ClearSession.
     */
    override fun onReload() {
        binding!!.loader.visibility = View.GONE
        dismiss()
        EventBus.getDefault().post(BusEvent.ClearSession)
    }

    /**
     * Only a non-empty list replaces the results; an empty list keeps the previous rows. Any other
     * value just hides the loader. For example, 5 old rows and 3 new ones give a removal of range
     * 0 to 5 and then an insertion of 0 to 3.
     */
    override fun onValueChanged(text: Any) {
        binding!!.loader.visibility = View.GONE
        if (text is MutableList<*>) {
            @Suppress("UNCHECKED_CAST")
            val source = text as MutableList<Nothing>
            if (source.isNotEmpty()) {
                companiesAdapter?.let { adapter ->
                    val itemsList = adapter.items
                    if (source.isNotEmpty()) {
                        // The old size is read before clear so the removal notice covers the rows
                        // that were on screen.
                        val oldSize = itemsList.size
                        itemsList.clear()
                        adapter.notifyItemRangeRemoved(0, oldSize)
                        itemsList.addAll(source)
                        adapter.notifyItemRangeInserted(0, itemsList.size)
                    }
                }
            }
            // The companies list hides whenever its adapter holds no rows, including when the
            // adapter is null.
            binding!!.companies.visibility =
                if ((companiesAdapter?.items?.size ?: 0) < 1) View.GONE else View.VISIBLE
        }

        updateApplyButton()
    }

    /**
     * Example: opened with 2 companies and closed untouched gives those 2 copied, count 2 and
     * hasResult false; the same sheet after Clear gives an empty list, count 0 and hasResult true.
     */
    override fun onDismiss(dialog: DialogInterface) {
        // An untouched selection reports the items the sheet was opened with
        val payload: List<Any?> = when {
            !selectionChanged -> {
                if (!initialItems.isNullOrEmpty())
                    ArrayList(initialItems!!)
                else
                    emptyList()
            }
            // After a clear, allItems decides the payload, and an empty or null list reports
            // nothing.
            !(selectedCompaniesAdapter?.allItems).isNullOrEmpty() ->
                selectedCompaniesAdapter?.allItems ?: emptyList()
            else -> emptyList()
        }

        // groupId takes the EXTRA_UUID value, while groupUuid takes GROUP_UUID.
        EventBus.getDefault().post(
            BusEvent.FilterResult(
                data = payload,
                count = payload.size,
                filterId = filterUuid,
                hasResult = selectionChanged,
                ruleUid = ruleUid,
                groupId = extraUuid,
                groupUuid = groupUuid,
                type = filterType,
                fieldType = fieldType,
                filterFlow = filterFlow
            )
        )
        super.onDismiss(dialog)
    }

    override fun onClearState() {
        binding!!.loader.visibility = View.GONE
        ToastUtils.showToast(
            requireContext(),
            getString(R.string.company_cleared)
        )
    }

    /**
     * Marks the selection changed even when it was already empty; with no adapter, nothing is
     * marked and only the button state refreshes.
     */
    private fun clearSelected(ignored: View) {
        selectedCompaniesAdapter?.let {
            it.setItems(emptyList())
            doOnClearAction()
        }

        updateApplyButton()
    }

    /**
     * Apply only closes the sheet; onDismiss builds and posts the result.
     */
    private fun applySelected(ignored: View) {
        dismiss()
    }

    private fun doOnClearAction() {
        selectionChanged = true
    }

    /** Closes the sheet: onDismiss posts the companies chosen, as the change flag decides. */
    fun refreshResults() = dismiss()

    /**
     * Hides the results list without touching its adapter items.
     */
    fun hideCompanies() {
        if (binding!!.companies.getVisibility() == View.VISIBLE) {
            binding!!.companies.setVisibility(View.GONE)
        }
    }

    /**
     * Enables the top bar's clear button and sets its colour from displayItems; the footer's clear
     * button is not touched.
     */
    fun updateApplyButton() {
        val clearView = binding!!.bar.clearButton
        val hasCompanies = (selectedCompaniesAdapter?.displayItems?.size ?: 0) > 0
        clearView.isClickable = hasCompanies
        clearView.isFocusable = hasCompanies
        clearView.setTextColor(
            requireContext().getColor(
                if (hasCompanies) R.color.color_5ce835 else R.color.gray_light
            )
        )
    }

    /**
     * Both adapters are made once per fragment instance, so they outlive view recreation and are
     * ready before onViewCreated attaches them; stable ids let the lists keep row identity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val selectedAdapter = FilterAdapter()
        selectedAdapter.setHasStableIds(true)
        selectedCompaniesAdapter = selectedAdapter
        val adapter = CopilotAdapter(this)
        adapter.setHasStableIds(true)
        companiesAdapter = adapter
    }
}
