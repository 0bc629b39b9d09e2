/*
 * Shows a sheet of date-range filters and reports the chosen range to the rest of the app over
 * EventBus when the sheet closes. The adapter is built in onCreate, and onViewCreated attaches it
 * to the list, reads the arguments and asks the view model for the ranges. The list arrives in
 * onValueChanged, which fills the adapter, restores a saved custom range and builds a range
 * picker. applyCustomRange and selectFilterKey update the shared adapter and the header action's
 * state. onDismiss reads filterSelected and the adapter's selectedKey to build the posted
 * FilterResult.
 */
package com.pritara.android.screens.meetings.filters.date

import app.meetings.filters.FilterAdapter
import app.meetings.filters.StableItemBase
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.Pair
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.pritara.android.R
import com.pritara.android.domains.models.RuleDetails
import com.pritara.android.screens.events.BusEvent
import com.pritara.android.screens.meetings.filters.FilterViewItem
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
import databinding.FilterSheetBinding
import app.json.DateUtils
import org.greenrobot.eventbus.EventBus
import java.time.LocalDateTime
import javax.inject.Inject
import com.pritara.android.utils.KeyboardUtils
import analytics2.AnalyticsEvents
import app.compat.BuildVersion
import com.bumptech.glide.toLocalDateTime

class DateFilterFragment : DateFilterFragmentBase() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the !! reads only hold while the view
     * exists.
     */
    var binding: FilterSheetBinding? = null

    var ruleUid: String? = null
    var extraKey: String? = null
    var extraUuid: String? = null
    var filterUuid: String? = null
    var groupUuid: String? = null
    var fieldType: String? = null

    val filterFragmentViewModel: DateFilterViewModel by viewModels()
    var datePicker: MaterialDatePicker<Pair<Long, Long>>? = null
    var ruleDetails: RuleDetails? = null
    @Inject
    lateinit var analytics: AnalyticsEvents

    @JvmField
    var adapter: FilterAdapter? = null
    @JvmField
    var filterSelected: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FilterSheetBinding.inflate(inflater, container)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView and before binding is cleared, while requireView still
        // has a view to return.
        KeyboardUtils.hideKeyboard(requireView())
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Reset on each view creation so a recreated sheet does not carry over a previous
        // confirmation.
        filterSelected = false
        arguments?.run {
            // Missing keys read as an empty string rather than null, so later null checks on these
            // fields only catch a missing arguments bundle.
            ruleUid = getString("RULE_UID", "")
            extraKey = getString("EXTRA_KEY", "")
            extraUuid = getString("EXTRA_UUID", "")
            filterUuid = getString("FILTER_UUID", "")
            groupUuid = getString("GROUP_UUID", "")
            fieldType = getString("FIELD_TYPE", "")
            // From API 33 the typed getSerializable overload is used and older releases fall back
            // to the deprecated untyped call, so both paths give null for a missing or mismatched
            // value.
            val serializable: java.io.Serializable? = if (BuildVersion.isAtLeast(33)) {
                getSerializable("EXTRA_DATA", RuleDetails::class.java)
            } else {
                @Suppress("DEPRECATION")
                getSerializable("EXTRA_DATA") as? RuleDetails
            }
            ruleDetails = serializable as? RuleDetails
        }

        binding!!.header.let { base ->
            base.actionText.apply {
                isVisible = true
                setOnClickListener {
                    filterSelected = true
                    dismiss()
                }
            }
            base.title.text = getString(R.string.select_date_range)
            base.closeButton.setOnClickListener {
                dismiss()
            }
        }

        binding!!.swipeRefresh.isEnabled = false
        binding!!.recyclerView.run {
            // The adapter is created in onCreate, so it survives view recreation and is only
            // re-attached here.
            this.adapter = this@DateFilterFragment.adapter
            this.itemAnimationsEnabled = false
        }

        binding!!.actions.let { base ->
            base.a.isVisible = true
            base.b.apply {
                text = getString(R.string.apply)
            }
            base.c.apply {
                setOnClickListener { dismiss() }
            }
            base.b.apply {
                setOnClickListener {
                    filterSelected = true
                    dismiss()
                }
            }
        }

        // Collection is started before dateRanges() is requested, so the results of that request
        // go to onLoading and onValueChanged.
        flowCollector(filterFragmentViewModel)

        filterFragmentViewModel.dateRanges()
    }

    /**
     * Turns 16 dp into pixels for the current screen density.
     */
    override fun getPeekHeight(): Int = BuildVersion.dpToPx(16)

    override fun onLoading() {
        binding!!.loading.run {
            c.isVisible = true
        }
    }

    /**
     * Values that are not lists only refresh the header action's state.
     */
    override fun onValueChanged(value: Any) {
        // Populate the list of date ranges
        if (value is MutableList<*>) {
            @Suppress("UNCHECKED_CAST")
            adapter?.setItems(value as MutableList<StableItemBase>)
            var selection: Pair<Long, Long>? = null
            extraKey?.let {
                adapter?.selectedKey = it
                // A saved custom range is written back into the "custom" item and also used as the
                // picker's preselection, so reopening the sheet shows the previous range.
                if (it == "custom") {
                    ruleDetails?.let { rule ->
                        val startLong = DateUtils.toEpochMillis(rule.from.toLocalDateTime())
                        val endLong = DateUtils.toEpochMillis(rule.to.toLocalDateTime())
                        applyCustomRange(startLong, endLong)
                        selection = Pair(startLong, endLong)
                    }
                }
            }

            // A new picker is built on every list emission and replaces the one held in
            // datePicker.
            val materialDpb = MaterialDatePicker.Builder.dateRangePicker()
            materialDpb.setTheme(R.style.DatePickerTheme)
            materialDpb.setTitleText(getString(R.string.select_dates))
            materialDpb.setInputMode(0)
            selection?.let {
                materialDpb.setSelection(it)
            }

            // Only dates from 1 July 2018 up to yesterday can be picked
            val constraintsBuilder = CalendarConstraints.Builder()
            val zoneId = DateUtils.zoneId
            constraintsBuilder.setStart(LocalDateTime.of(2018, 7, 1, 0, 0)
                .atZone(zoneId)
                .toInstant()
                .toEpochMilli())
            constraintsBuilder.setValidator(DateValidatorPointBackward.before(
                DateUtils.now().minusDays(1)
                    .atZone(zoneId)
                    .toInstant()
                    .toEpochMilli()
            ))

            materialDpb.setCalendarConstraints(constraintsBuilder.build())
            val picker = materialDpb.build()
            datePicker = picker

            // Only a confirmed pick changes the custom item, while cancel and the negative button
            // just refresh the header action.
            picker.addOnPositiveButtonClickListener(MaterialPickerOnPositiveButtonClickListener<Pair<Long, Long>> { range ->
                applyCustomRange(range.first, range.second)
            })
            datePicker?.addOnCancelListener(DialogInterface.OnCancelListener {
                updateApplyButton()
            })
            datePicker?.addOnNegativeButtonClickListener(View.OnClickListener {
                updateApplyButton()
            })
        }
        updateApplyButton()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Stays null unless the user confirmed, and then matches the adapter's items against
        // selectedKey. If no DateRangeFilter has that key, data is null but hasResult is still
        // true.
        var dateRangeFilter: FilterViewItem.DateRangeFilter? = null
        if (filterSelected) {
            dateRangeFilter = adapter?.let { filterAdapter ->
                filterAdapter.items
                    .filterIsInstance<FilterViewItem.DateRangeFilter>()
                    .find { it.key == filterAdapter.selectedKey }
            }
        }
        val eventValue = BusEvent.FilterResult(
            data = dateRangeFilter,
            ruleUid = ruleUid,
            groupId = extraUuid,
            filterId = filterUuid,
            groupUuid = groupUuid,
            fieldType = fieldType,
            hasResult = filterSelected
        )
        // Posted before super.onDismiss, so listeners get the result on every dismissal, including
        // ones with hasResult false.
        EventBus.getDefault().post(eventValue)
        super.onDismiss(dialog)
    }

    /**
     * False when there is no adapter or when the key is null, empty or only whitespace.
     */
    fun hasFilterKey(): Boolean {
        val k = adapter?.selectedKey
        return !k.isNullOrBlank()
    }

    fun updateApplyButton() {
        // Makes the header action inert and grey until a key is chosen. For example, an empty
        // selectedKey gives non-clickable text in the hint color.
        binding!!.header.actionText.apply {
            this.isClickable = hasFilterKey()
            this.isFocusable = hasFilterKey()
            this.setTextColor(
                requireContext().getColor(
                    if (hasFilterKey()) R.color.primary_text_color else R.color.primary_text_color_hint
                )
            )
        }
    }

    /**
     * Turns picker epoch millis into ISO strings with a literal "Z" suffix plus a "start - end"
     * label in the display format, and writes them into each DateRangeFilter whose key is
     * "custom".
     */
    fun applyCustomRange(start: Long, end: Long) {
        adapter?.let { filterAdapter ->
            val startDate = DateUtils.format(start, DateUtils.isoFormatter).plus("Z")
            val endDate = DateUtils.format(end, DateUtils.isoFormatter).plus("Z")
            val rangeLabel = DateUtils.format(start, DateUtils.displayFormatter) + " - " +
                DateUtils.format(end, DateUtils.displayFormatter)
            if (filterAdapter.items.isNotEmpty()) {
                filterAdapter.items.forEachIndexed { index, item ->
                    if (item is FilterViewItem.DateRangeFilter && item.key == "custom") {
                        item.end = endDate
                        item.start = startDate
                        item.date = rangeLabel
                        // Each changed row is redrawn on its own rather than refreshing the whole
                        // list.
                        filterAdapter.notifyItemChanged(index)
                    }
                }
            }
        }
        // Runs even when there is no adapter, so the header action's state is still refreshed.
        selectFilterKey("custom")
    }

    /**
     * A non-blank key becomes the adapter's selection, and the header action's state is then
     * refreshed.
     */
    fun selectFilterKey(filterKey: String?) {
        if (filterKey.isNullOrBlank()) {
            if (filterKey != "custom") {
                adapter?.selectedKey = filterKey
            }
        } else {
            adapter?.selectedKey = filterKey
        }
        updateApplyButton()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the injected analytics field, so injection has to happen before this line.
        analytics.screen(name = "DateFilter")
        adapter = FilterAdapter().apply {
            // setFilterItemEnabled(true) is set up together with the adapter here in onCreate,
            // before the view attaches the adapter.
            setFilterItemEnabled(true)
            onActionListener = androidx.media3.exoplayer.hls.c_2(this@DateFilterFragment)
        }
    }
}
