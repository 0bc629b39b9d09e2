/*
 * Keeps an editable list of filter rows in a RecyclerView adapter and changes them in place as
 * pickers report results over EventBus. onCreate registers with the bus and builds the adapter
 * once. onViewCreated reads the saved groups, view id, name and types from the arguments, builds a
 * styled summary line, wires the buttons and starts collecting two view-model flows. onBusEvent
 * finds the target row by group id and filter id, rewrites its display text, values or operator,
 * and notifies the adapter at that position. applyFilters posts the adapter's current items with
 * the view id, types and and/or flag, then calls dismiss.
 */
package com.pritara.android.screens.meetings.filters.all

import analytics2.AnalyticsEvents
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import databinding.FragmentAllFiltersBinding
import com.pritara.android.R
import com.pritara.android.crashlytics.NotSupported
import com.pritara.android.domains.models.FilterDisplay
import com.pritara.android.domains.models.FilterGroup
import com.pritara.android.screens.enums.PritaraType
import com.pritara.android.screens.enums.Background
import com.pritara.android.screens.enums.TabType
import com.pritara.android.screens.events.BusEvent
import com.pritara.android.screens.meetings.filters.FilterViewItem.CompanyFilter
import com.pritara.android.screens.meetings.filters.FilterViewItem.CustomCategoryFilter
import com.pritara.android.screens.meetings.filters.FilterViewItem.DateRangeFilter
import com.pritara.android.screens.meetings.filters.FilterViewItem.MemberFilter
import com.pritara.android.screens.meetings.filters.FilterViewItem.StageFilter
import com.pritara.android.screens.meetings.filters.FilterViewItem.TeamFilter
import com.pritara.android.screens.meetings.filters.FilterViewItem.TypeFilter
import com.google.gson.Gson
import com.squareup.moshi.Moshi
import app.compat.BuildVersion
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber
import java.io.Serializable
import java.util.UUID
import javax.inject.Inject

/**
 * Hilt fills the lateinit fields below when the fragment attaches, which is before onCreate reads
 * analytics.
 */
@AndroidEntryPoint
class AllFiltersFragment : HiltAllFiltersBase() {

    @Inject
    lateinit var gson: Gson

    @Inject
    lateinit var moshi: Moshi

    /**
     * Used for the screen call in onCreate and for the FILTERS_CHOSEN event sent from onBusEvent.
     */
    @Inject
    lateinit var analytics: AnalyticsEvents

    /**
     * Set in onCreateView and nulled in onDestroyView, so every binding!! below assumes the view
     * exists; touching it outside that window throws.
     */
    private var binding: FragmentAllFiltersBinding? = null
    /**
     * The viewModels delegate scopes the view model to the fragment, not to its view, so
     * activeRuleUids and isOrOperator outlive a view being rebuilt.
     */
    val viewModel by viewModels<AllFiltersViewModel>()

    /**
     * Created once in onCreate and kept across view rebuilds. Its items list is the only record of
     * the rows: each bus handler edits it, and applyFilters sends it.
     */
    @JvmField
    var filterAdapter: FilterAdapter? = null
    /**
     * Read from the FILTERS_GROUP argument. It stays null when there are no arguments, and a
     * non-empty list switches onValueChanged into its saved-filters button layout.
     */
    private var filtersGroup: List<FilterGroup>? = null

    private var viewUuid: String = ""
    /**
     * Shown in bold inside the summary line, and sent as view_name in analytics only when it is
     * not blank.
     */
    private var viewName: String = ""
    private var tabType: TabType = TabType.DEFAULT
    /**
     * Kept as a field and reused, so onViewCreated clears it before appending; without that, a
     * rebuilt view would show the summary text twice.
     */
    private val summaryBuilder = SpannableStringBuilder()
    private var pritaraType: PritaraType? = PritaraType.DEFAULT

    private val eventBus: EventBus = EventBus.getDefault()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Uses an inflater made from pritaraActivity rather than the one passed in, so views take
        // that context and its theme.
        val layoutInflater = LayoutInflater.from(pritaraActivity)
        binding = FragmentAllFiltersBinding.inflate(layoutInflater, container)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Unregisters before the view goes away, so no bus event reaches a handler that calls
        // binding!! after it is nulled. onViewCreated registers again if the view is rebuilt.
        eventBus.unregister(this)
        super.onDestroyView()
        binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration needs the @Subscribe method onBusEvent below. EventBus throws if the same
        // object registers twice, which is why onViewCreated checks first.
        eventBus.register(this)
        analytics.screen("AllFilters")

        val adapter = FilterAdapter()
        // Stable ids must be turned on before the adapter is attached to a RecyclerView (in
        // onViewCreated), because RecyclerView throws if the flag changes while observers are
        // registered.
        adapter.setHasStableIds(true)
        adapter.listener = androidx.media3.exoplayer.hls.c_2(this)
        filterAdapter = adapter
    }

    /**
     * DEPRECATION covers the untyped getSerializable used before API 33. UNCHECKED_CAST covers the
     * cast to List<FilterGroup>, whose element type is never checked.
     */
    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val bundle = arguments
        if (bundle != null) {
            // On API 33 and above the typed getSerializable is used. Older versions fall back to
            // the deprecated untyped call. Either way, a missing key gives null.
            filtersGroup = (if (BuildVersion.isAtLeast(33)) {
                bundle.getSerializable("FILTERS_GROUP", Serializable::class.java)
            } else {
                bundle.getSerializable("FILTERS_GROUP")
            }) as List<FilterGroup>?
            viewUuid = bundle.getString("EXTRA_UUID", "")
            viewName = bundle.getString("EXTRA_NAME", "")

            // If the key is missing or holds something other than a TabType, the safe cast or the
            // typed lookup gives null and the value falls back to TabType.DEFAULT. pritaraType
            // below follows the same rule.
            tabType = (if (BuildVersion.isAtLeast(33)) {
                bundle.getSerializable("EXTRA_TYPE", TabType::class.java)
            } else {
                bundle.getSerializable("EXTRA_TYPE") as? TabType
            }) ?: TabType.DEFAULT
            pritaraType = (if (BuildVersion.isAtLeast(33)) {
                bundle.getSerializable("PRITARA_TYPE", PritaraType::class.java)
            } else {
                bundle.getSerializable("PRITARA_TYPE") as? PritaraType
            }) ?: PritaraType.DEFAULT
        }

        // onDestroyView unregistered the fragment but onCreate does not run again when only the
        // view is rebuilt. Registering again here restores bus delivery, and the check avoids
        // EventBus's double-registration exception on the first pass.
        if (!eventBus.isRegistered(this)) eventBus.register(this)

        summaryBuilder.clear()

        // The header hides its title and separator and shows a fixed message. Each clickable view
        // gets an AllFiltersClickListener with its own int code (0 to 4 across this class).
        binding!!.body.apply {
            title.visibility = View.GONE
            separator.root.visibility = View.GONE
            message.text = getString(R.string.pritara_should_show_when_filters_exists)
            icon.setOnClickListener(AllFiltersClickListener(this@AllFiltersFragment, 0))
        }

        binding!!.footer.apply {
            // Item animations and nested scrolling are turned off for the row list. The adapter
            // made in onCreate is attached here, on every view creation.
            itemAnimationsEnabled = false
            adapter = filterAdapter
            setHasFixedSize(false)
            isNestedScrollingEnabled = false
        }

        // The summary is built from three runs, each colored by a span set over the range just
        // appended. Example: if summary_1 has 10 characters, run one covers 0..12 (text, space,
        // quote). A viewName of "Q3" then covers 12..14, and summary_2 starts at 14.
        val textColor = requireContext().getColor(R.color.on_surface_60_blush)
        val firstStart = summaryBuilder.length
        summaryBuilder.append(getString(R.string.pritara_filter_summary_1) + " '")
        summaryBuilder.setSpan(ForegroundColorSpan(textColor), firstStart, summaryBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        val hintColor = requireContext().getColor(R.color.on_primary_emphasis)
        val highlightColor = ForegroundColorSpan(hintColor)
        // secondStart and boldStart both take the length after run one, so the bold span and the
        // highlight color cover exactly the viewName characters.
        val secondStart = summaryBuilder.length
        val boldSpan = StyleSpan(Typeface.BOLD)

        val boldStart = summaryBuilder.length
        summaryBuilder.append(viewName)
        summaryBuilder.setSpan(boldSpan, boldStart, summaryBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        summaryBuilder.setSpan(highlightColor, secondStart, summaryBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        val separatorColor = requireContext().getColor(R.color.on_surface_60_blush)
        val separatorSpan = ForegroundColorSpan(separatorColor)
        val thirdStart = summaryBuilder.length
        summaryBuilder.append(getString(R.string.pritara_filter_summary_2))
        summaryBuilder.setSpan(separatorSpan, thirdStart, summaryBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        binding!!.subtitle.text = summaryBuilder

        binding!!.action.setOnClickListener(AllFiltersClickListener(this, 1))

        binding!!.left.setOnClickListener(AllFiltersClickListener(this, 2))

        binding!!.rightTop.visibility = View.GONE

        // Two collectors are started, with codes 1 and 0. flowWithLifecycle pauses collection
        // below STARTED and restarts it when the view returns. distinctUntilChanged drops a value
        // equal to the one before it.
        viewLifecycleOwner.lifecycleScope.launch {
            // The saved groups read from the arguments (possibly null) are handed to the view
            // model here.
            viewModel.allFilters(filtersGroup)
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .distinctUntilChanged()
                .collect(FilterStateCollector(this@AllFiltersFragment, 1))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.filtersState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .distinctUntilChanged()
                .collect(FilterStateCollector(this@AllFiltersFragment, 0))
        }
    }

    /**
     * Rebuilds the row list from a new value. All rows are removed first and the loader is hidden.
     * A non-empty list is appended. An empty list shows the empty state only when no saved groups
     * exist. The buttons are then set for saved-group or new-filter mode. A value that is not a
     * MutableList leaves the list empty and the buttons as they were.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onValueChanged(value: Any) {
        run {
            val adapter = filterAdapter
            if (adapter != null) {
                val size = adapter.items.size
                // The size is read before clearing so the removed range is right. Example: with 5
                // rows, clear, then notifyItemRangeRemoved(0, 5).
                adapter.items.clear()
                adapter.notifyItemRangeRemoved(0, size)
            }
        }

        binding!!.progress.loader.visibility = View.GONE

        val savedFiltersNotEmpty = (filtersGroup?.size ?: 0) > 0
        // The safe cast checks only that the value is a MutableList; its element types are not
        // checked.
        val filters = value as? MutableList<FilterItem>

        if (filters != null) {
            if (filters.isNotEmpty()) {
                if (filterAdapter != null) {
                    // useOr is copied from the view model before the rows are inserted, so newly
                    // bound rows see the current operator.
                    filterAdapter!!.useOr = viewModel.isOrOperator
                }
                if (filterAdapter != null) {
                    val items = filterAdapter!!.items
                    val size1 = items.size
                    items.addAll(filters)
                    filterAdapter!!.notifyItemRangeInserted(size1, items.size)
                }
            } else if (!savedFiltersNotEmpty) {
                // Empty state: the list is hidden and the container shows the saved-filters-empty
                // text and image. With saved groups present, an empty list just shows no rows.
                binding!!.footer.visibility = View.GONE

                binding!!.field.apply {
                    container.visibility = View.VISIBLE
                    text.text = getString(R.string.pritara_saved_filters_empty_okay)
                    icon.setImageResource(R.drawable.saved_filters_empty)
                }
            }

            // Set for any list. In new-filter mode, left may be shown again below.
            binding!!.left.visibility = View.GONE
            binding!!.rightTop.visibility = View.VISIBLE

            // Saved-group mode: action is hidden, right reads "continue" with code 3, and the
            // method returns before the new-filter button setup.
            if (savedFiltersNotEmpty) {
                binding!!.action.visibility = View.GONE
                binding!!.right.text = getString(R.string.pritara_continue)
                binding!!.right.setOnClickListener(AllFiltersClickListener(this, 3))

                return
            }

            binding!!.action.visibility = View.VISIBLE
            // Example: a single filter hides and disables left. Two or more show and enable it.
            binding!!.left.isEnabled = filters.size > 1
            binding!!.left.visibility = if (filters.size > 1) View.VISIBLE else View.GONE

            binding!!.right.setOnClickListener(AllFiltersClickListener(this, 4))
        }
    }

    override fun onLoading() {
        binding!!.progress.loader.visibility = View.VISIBLE
    }

    /**
     * ThreadMode.MAIN delivers each event on the main thread, where the adapter list and its
     * notify calls must run. The event-type checks are separate ifs, but only one can match a
     * given event.
     */
    @Suppress("UNCHECKED_CAST")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBusEvent(event: BusEvent) {
        // FilterChosen either swaps the rule on an existing row (when filterId is set) or adds a
        // new row to the group. Both cases first remove the rule id from activeRuleUids. removeIf
        // removes every matching entry and does nothing when none match.
        if (event is BusEvent.FilterChosen) {
            viewModel.activeRuleUids.removeIf { ruleUid -> event.ruleId == ruleUid }
            // A null or blank filterId sends the event to the add-a-row branch below.
            if (event.filterId != null && event.filterId!!.isNotBlank()) {
                filterAdapter?.let { adapter ->
                    val filter = event.run { filter }
                    val groupId = event.groupId
                    val filterId = event.filterId
                    val items = adapter.items
                    if (items.size > 0) {
                        // A row matches only when both its group id and its filter id equal the
                        // event's.
                        val range = items.indexOfFirst { it is Filter && it.groupId == groupId && it.filterId == filterId }
                        val item = items[range] as? Filter
                        item?.let { filter2 ->
                            filter2.values = null
                            filter2.display.clear()
                            filter2.filterDisplay.clear()
                            filter2.ruleId = filter.ruleUid
                            filter2.details = filter.details
                            filter2.dataType = filter.dataType
                            filter2.fieldType = filter.fieldType
                            filter2.ruleName = filter.fieldLabel
                            filter2.lookupOps = filter.lookupOps
                            filter2.ruleObjectType = filter.ruleObjectType
                            filter2.optionsChoices = filter.optionsChoices
                            filter2.operator = filter.lookupOps?.firstOrNull()
                            filter2.operatorName = filter.run { toOperatorName(lookupOps?.firstOrNull()) }
                            adapter.notifyItemChanged(range)
                        }
                    }
                }
            } else {
                // Chooses where to add the row. If the group already has filters, it goes after
                // the group's last filter. Otherwise, if the group has an Operator item, it goes
                // right after it. Otherwise it goes before the group's AddFilter, or at 0.
                filterAdapter?.let { adapter ->
                    val filter = event.run { filter }
                    val groupId = event.groupId
                    val operator = event.operator
                    val groupUuid = event.groupUuid
                    val items = adapter.items
                    if (items.size > 0) {
                        val item = items
                            .firstOrNull { it is Filter && it.groupId == groupId }

                        if (item != null) {
                            // The group's filters are counted before the insert, so enabled is
                            // true only when the group had a single filter. Example: one existing
                            // filter gives true, two give false.
                            val filters = items.filter { it is Filter && it.groupId == groupId }
                            val index = items.indexOfLast { it is Filter && it.groupId == groupId }
                            val elementAt = index + 1

                            val enabled = if (filters.size > 1) false else true

                            // A row added below existing ones gets the MIDDLE background, is not
                            // removable, and is marked last. The "or"/"and" text follows the
                            // event's operator flag.
                            val newFilter = Filter(
                                enabled = enabled,
                                removable = false,
                                groupId = groupId,
                                filterId = UUID.randomUUID().toString(),
                                orAnd = operator,
                                details = filter.details,
                                fieldType = filter.fieldType,
                                last = true, conOp = false, isRemoved = false,
                                operator = filter.lookupOps?.firstOrNull(),
                                ruleId = filter.ruleUid,
                                dataType = filter.dataType,
                                ruleName = filter.fieldLabel,
                                lookupOps = filter.lookupOps,
                                background = Background.MIDDLE,
                                ruleOperator = if (operator) "or" else "and",
                                operatorName = filter.run { toOperatorName(lookupOps?.firstOrNull()) },
                                groupUuid = groupUuid,
                                ruleObjectType = filter.ruleObjectType,
                                optionsChoices = filter.optionsChoices
                            )

                            // Example: if the group's filters sit at 2 and 3, index is 3 and the
                            // new row goes in at 4.
                            items.add(elementAt, newFilter)
                            adapter.notifyItemInserted(elementAt)

                            // The previous last filter of the group no longer shows the top label
                            val filter2 = (items[index] as? Filter)?.takeIf { it.groupId == groupId }
                            // The insert came after index, so items[index] is still the old last
                            // filter. It is swapped for a copy with last = false rather than
                            // changed in place, then rebound.
                            if (filter2 != null) {
                                items[index] = filter2.copy(last = false)
                                adapter.notifyItemChanged(index)
                            }
                        } else {
                            // The group has no filter rows yet. Its Operator item, if present,
                            // marks where the first row goes.
                            val operatorItem = items.firstOrNull { it is Operator && it.groupId == groupId }

                            if (operatorItem != null) {
                                val index = items.indexOfFirst { it is Operator && it.groupId == groupId }
                                val elementAt = index + 1

                                // The first row of a group is removable, has conOp set, and gets
                                // the TOP background.
                                val newFilter = Filter(
                                    last = true, conOp = true, isRemoved = false,
                                    enabled = false,
                                    removable = true,
                                    filterId = UUID.randomUUID().toString(),
                                    orAnd = operator,
                                    details = filter.details,
                                    fieldType = filter.fieldType,
                                    operator = filter.lookupOps?.firstOrNull(),
                                    groupId = groupId,
                                    ruleId = filter.ruleUid,
                                    dataType = filter.dataType,
                                    ruleName = filter.fieldLabel,
                                    lookupOps = filter.lookupOps,
                                    background = Background.TOP,
                                    ruleOperator = if (operator) "or" else "and",
                                    operatorName = filter.run { toOperatorName(lookupOps?.firstOrNull()) },
                                    groupUuid = groupUuid,
                                    ruleObjectType = filter.ruleObjectType,
                                    optionsChoices = filter.optionsChoices
                                )

                                items.add(elementAt, newFilter)
                                adapter.notifyItemInserted(elementAt)
                            } else {
                                val indexOfFirst = items.indexOfFirst { it is AddFilter && it.groupId == groupId }
                                // Example: the AddFilter at 4 gives an insert at 4, just before
                                // it. Not found (-1), the insert goes at 0.
                                val elementAt = if (indexOfFirst >= 0) indexOfFirst else 0

                                val newFilter = Filter(
                                    last = true, conOp = true, isRemoved = false,
                                    enabled = false,
                                    removable = true,
                                    filterId = UUID.randomUUID().toString(),
                                    orAnd = operator,
                                    details = filter.details,
                                    fieldType = filter.fieldType,
                                    operator = filter.lookupOps?.firstOrNull(),
                                    groupId = groupId,
                                    ruleId = filter.ruleUid,
                                    dataType = filter.dataType,
                                    ruleName = filter.fieldLabel,
                                    lookupOps = filter.lookupOps,
                                    background = Background.TOP,
                                    ruleOperator = if (operator) "or" else "and",
                                    operatorName = filter.run { toOperatorName(lookupOps?.firstOrNull()) },
                                    groupUuid = groupUuid,
                                    ruleObjectType = filter.ruleObjectType,
                                    optionsChoices = filter.optionsChoices
                                )

                                items.add(elementAt, newFilter)
                                adapter.notifyItemInserted(elementAt)
                            }
                        }

                        // After any of the three inserts, the group's AddFilter row is set to the
                        // BOTTOM background and rebound.
                        val addIndex = items.indexOfFirst {
                            it is AddFilter && it.groupId == groupId
                        }

                        val addFilterItem = items[addIndex] as? AddFilter
                        addFilterItem?.let { adapterFilter ->
                            adapterFilter.background = Background.BOTTOM
                            adapter.notifyItemChanged(addIndex)
                        }
                    }
                }
            }

            // Sent for every FilterChosen, whichever branch ran. is_crm is true only when
            // ruleObjectType contains "crm" in any case; a null ruleObjectType gives false.
            analytics.trackEvent(
                "FILTERS_CHOSEN",
                buildJsonObject {
                    put("label", event.filter.fieldLabel)
                    put("field_type", event.filter.fieldType)
                    if (viewName.isNotBlank()) {
                        put("view_name", viewName)
                    }
                    put("is_crm", event.filter.ruleObjectType?.contains("crm", ignoreCase = true) == true)
                }
            )
        }

        // Handles a picker's result only when hasResult is set, choosing the handling by rule uid.
        // List pickers rebuild the row's display with "OR" between names and store the matching
        // ids as values. Date fields go to handleDateFilterResult.
        if (event is BusEvent.FilterResult && event.hasResult) {

            when (event.ruleUid) {

                "member_selection", "meeting_organizer" -> {
                    filterAdapter?.let { adapter ->

                        val groupId = event.groupId
                        val filterId = event.filterId
                        // Members come from event.emails, not event.data. A member with a null
                        // email is left out of values, but its name still appears in display.
                        val data = event.emails as? MutableList<MemberFilter>

                        val items = adapter.items

                        if (items.size > 0) {

                            val indexOf = items.indexOfFirst { it is Filter && it.groupId == groupId && it.filterId == filterId }
                            val filter2 = items[indexOf] as? Filter

                            filter2?.let { filter ->
                                filter.display.clear()
                                filter.filterDisplay.clear()

                                // Example: members A, B, C give display [A, OR, B, OR, C]. "OR"
                                // follows indexes 0 and 1 but not the last, index 2.
                                val size = data?.size ?: 0
                                val emails = arrayListOf<String>()

                                if (!data.isNullOrEmpty()) {
                                    data.forEachIndexed { index, memberFilter ->
                                        memberFilter.email?.let { emails.add(it) }
                                        filter.display.add(memberFilter.name)
                                        if (index != size - 1) {
                                            filter.display.add("OR")
                                        }
                                    }
                                }

                                // An empty or null selection leaves empty display lists and an
                                // empty values list.
                                filter.values = emails.toList()
                                adapter.notifyItemChanged(indexOf)
                            }
                        }
                    }
                }

                "deal_stage_during", "deal_stage_now" -> {
                    filterAdapter?.let { adapter ->

                        val groupId = event.groupId
                        val filterId = event.filterId
                        // Stages store their externalId, not a uuid, as the filter value.
                        val data = event.data as? MutableList<StageFilter>

                        val items = adapter.items

                        if (items.size > 0) {

                            val indexOf = items.indexOfFirst { it is Filter && it.groupId == groupId && it.filterId == filterId }
                            val filter2 = items[indexOf] as? Filter

                            filter2?.let { filter ->
                                filter.display.clear()
                                filter.filterDisplay.clear()

                                val size = data?.size ?: 0
                                val emails = arrayListOf<String>()

                                if (!data.isNullOrEmpty()) {
                                    data.forEachIndexed { index, memberFilter ->
                                        memberFilter.externalId?.let { emails.add(it) }
                                        filter.display.add(memberFilter.name)
                                        if (index != size - 1) {
                                            filter.display.add("OR")
                                        }
                                    }
                                }

                                filter.values = emails.toList()
                                adapter.notifyItemChanged(indexOf)
                            }
                        }
                    }
                }

                "meeting_outcome", "meeting_purpose" -> {
                    filterAdapter?.let { adapter ->

                        val groupId = event.groupId
                        val filterId = event.filterId
                        // Outcome and purpose fill filterDisplay, which carries each item's
                        // foreground and background colors, instead of the plain display list. The
                        // "OR" entries have no colors.
                        val data = event.data as? MutableList<TypeFilter>

                        val items = adapter.items

                        if (items.size > 0) {
                            val indexOf = items.indexOfFirst { it is Filter && it.groupId == groupId && it.filterId == filterId }
                            val filter2 = items[indexOf] as? Filter

                            filter2?.let {

                                val filter = it.filterDisplay

                                it.display.clear()
                                filter.clear()

                                val size = data?.size ?: 0
                                val emails = arrayListOf<String>()

                                if (!data.isNullOrEmpty()) {
                                    data.forEachIndexed { index, memberFilter ->
                                        memberFilter.uuid?.let { emails.add(it) }
                                        filter.add(FilterDisplay(memberFilter.name, memberFilter.foreground, memberFilter.background))
                                        if (index != size - 1) {
                                            filter.add(FilterDisplay("OR", null, null))
                                        }
                                    }
                                }

                                // Here the built list itself is stored, not a toList copy as in
                                // the other branches.
                                it.values = emails
                                adapter.notifyItemChanged(indexOf)
                            }
                        }
                    }
                }

                "team_selection" -> {
                    filterAdapter?.let { adapter ->

                        val groupId = event.groupId
                        val filterId = event.filterId
                        // Teams store their uuid. Custom categories below follow the same pattern.
                        val data = event.data as? MutableList<TeamFilter>

                        val items = adapter.items

                        if (items.size > 0) {
                            val indexOf = items.indexOfFirst { it is Filter && it.groupId == groupId && it.filterId == filterId }
                            val filter2 = items[indexOf] as? Filter

                            filter2?.let { filter ->
                                filter.display.clear()
                                filter.filterDisplay.clear()

                                val size = data?.size ?: 0
                                val emails = arrayListOf<String>()

                                if (!data.isNullOrEmpty()) {
                                    data.forEachIndexed { index, memberFilter ->
                                        memberFilter.uuid?.let { emails.add(it) }
                                        filter.display.add(memberFilter.name)
                                        if (index != size - 1) {
                                            filter.display.add("OR")
                                        }
                                    }
                                }

                                filter.values = emails.toList()
                                adapter.notifyItemChanged(indexOf)
                            }
                        }
                    }
                }

                "custom_category" -> {
                    filterAdapter?.let { adapter ->

                        val groupId = event.groupId
                        val filterId = event.filterId
                        val data = event.data as? MutableList<CustomCategoryFilter>

                        val items = adapter.items

                        if (items.size > 0) {

                            val indexOf = items.indexOfFirst { it is Filter && it.groupId == groupId && it.filterId == filterId }
                            val filter2 = items[indexOf] as? Filter

                            filter2?.let { filter ->
                                filter.display.clear()
                                filter.filterDisplay.clear()

                                val size = data?.size ?: 0
                                val emails = arrayListOf<String>()

                                if (!data.isNullOrEmpty()) {
                                    data.forEachIndexed { index, memberFilter ->
                                        memberFilter.uuid?.let { emails.add(it) }
                                        filter.display.add(memberFilter.name)
                                        if (index != size - 1) {
                                            filter.display.add("OR")
                                        }
                                    }
                                }

                                filter.values = emails.toList()
                                adapter.notifyItemChanged(indexOf)
                            }
                        }
                    }
                }

                "company_selection" -> {
                    filterAdapter?.let { adapter ->

                        val groupId = event.groupId
                        val filterId = event.filterId
                        // Companies also keep the whole selection on details.toBeUsed.
                        val data = event.data as? MutableList<CompanyFilter>

                        val items = adapter.items

                        if (items.size > 0) {
                            val indexOf = items.indexOfFirst { it is Filter && it.groupId == groupId && it.filterId == filterId }
                            val filter2 = items[indexOf] as? Filter

                            filter2?.let { filter ->
                                filter.display.clear()
                                filter.filterDisplay.clear()

                                val size = data?.size ?: 0
                                val emails = arrayListOf<String>()

                                // An empty or null selection stores null. When details is null,
                                // nothing is stored.
                                filter.details?.toBeUsed = if (data.isNullOrEmpty()) null else data

                                if (!data.isNullOrEmpty()) {
                                    data.forEachIndexed { index, memberFilter ->
                                        memberFilter.uuid?.let { emails.add(it) }
                                        filter.display.add(memberFilter.name)
                                        if (index != size - 1) {
                                            filter.display.add("OR")
                                        }
                                    }
                                }

                                filter.values = emails.toList()
                                adapter.notifyItemChanged(indexOf)
                            }
                        }
                    }
                }

                "meeting_start_at" -> {
                    // The one fixed date rule. It also marks meeting_start_at as active in the
                    // view model.
                    handleDateFilterResult(event, true)
                }

                else -> {
                    // Any other rule whose fieldType is "date" uses the date handler without the
                    // active-rule step. The return ends onBusEvent. Everything else is logged as
                    // NotSupported and no row changes.
                    if (event.fieldType?.isNotBlank() == true && event.fieldType == "date") {
                        handleDateFilterResult(event, false)
                        return
                    }
                    Timber.e(NotSupported("AllFilters:Missed:$event"))
                }
            }
        }

        // SelectChosen replaces display with the name when one is given. values change only when
        // value is non-null; otherwise the previous values stay. filterDisplay is not cleared
        // here.
        if (event is BusEvent.SelectChosen) {
            filterAdapter?.let { adapter ->
                val name = event.name
                val valueText = event.value
                val groupId = event.groupId
                val filterId = event.filterId

                val items = adapter.items
                if (items.size > 0) {

                    val indexOf = items.indexOfFirst { it is Filter && it.groupId == groupId && it.filterId == filterId }
                    val filter2 = items[indexOf] as? Filter

                    filter2?.let { filter ->
                        filter.display.clear()

                        if (!name.isNullOrBlank()) {
                            filter.display.add(name)
                        }
                        valueText?.let { value ->
                            filter.values = listOf(value)
                        }
                        adapter.notifyItemChanged(indexOf)
                    }
                }
            }
        }

        // Same update as SelectChosen, for boolean fields.
        if (event is BusEvent.BooleanChosen) {
            filterAdapter?.let { adapter ->
                val name = event.name
                val valueStr = event.value
                val groupId = event.groupId
                val filterId = event.filterId

                val items = adapter.items
                if (items.size > 0) {
                    val indexOf = items.indexOfFirst { it is Filter && it.groupId == groupId && it.filterId == filterId }
                    val filter2 = items[indexOf] as? Filter
                    filter2?.let { filter ->
                        filter.display.clear()

                        if (!name.isNullOrBlank()) {
                            filter.display.add(name)
                        }
                        valueStr?.let { value ->
                            filter.values = listOf(value)
                        }

                        adapter.notifyItemChanged(indexOf)
                    }
                }
            }
        }

        // An empty keyword list leaves display and values as they were, but the row is still
        // rebound. Example: ["a", "b"] gives display [a, OR, b]. A single value is added as is.
        if (event is BusEvent.KeywordChosen) {
            filterAdapter?.let { adapter ->
                val values = event.values
                val groupId = event.groupId
                val filterId = event.filterId

                val items = adapter.items

                if (items.size > 0) {
                    val indexOf = items.indexOfFirst { it is Filter && it.groupId == groupId && it.filterId == filterId }
                    val filter2 = items[indexOf] as? Filter

                    filter2?.let { filter ->
                        if (values.isNotEmpty()) {
                            filter.display.clear()

                            val size = values.size

                            if (size > 1) {
                                values.forEachIndexed { index, s ->
                                    filter.display.add(s)
                                    if (index != size - 1) {
                                        filter.display.add("OR")
                                    }
                                }
                            } else {
                                filter.display.addAll(values)
                            }

                            filter.values = values
                        }
                        adapter.notifyItemChanged(indexOf)
                    }
                }
            }
        }

        // Only the operator and its name change. The row's values and display stay as they were.
        if (event is BusEvent.OperatorChosen) {
            filterAdapter?.let { adapter ->
                val groupId = event.groupId
                val filterId = event.filterId
                val operator = event.operator
                val operatorName = event.operatorName
                val items = adapter.items

                if (items.size > 0) {

                    val indexOf = items.indexOfFirst { it is Filter && it.groupId == groupId && it.filterId == filterId }
                    val filter2 = items[indexOf] as? Filter
                    filter2?.let { filter ->
                        filter.operator = operator
                        filter.operatorName = operatorName
                        adapter.notifyItemChanged(indexOf)
                    }
                }
            }
        }

        // Skipped entirely when selected is null. Each label is shown as text via toString, and
        // only options with a non-null value go into values. Example: labels X, Y with values 1,
        // null give display [X, OR, Y] and values [1].
        if (event is BusEvent.MultiSelectChosen) {
            filterAdapter?.let { adapter ->
                val selected = event.selected
                val groupId = event.groupId
                val filterId = event.filterId
                val items = adapter.items

                if (items.size > 0 && selected != null) {

                    val indexOf = items.indexOfFirst { it is Filter && it.groupId == groupId && it.filterId == filterId }
                    val filter2 = items[indexOf] as? Filter
                    filter2?.let { filter ->
                        filter.display.clear()
                        val size = selected.size
                        val newList = arrayListOf<Any>()

                        selected.forEachIndexed { index, optionItem ->
                            filter.display.add(optionItem.label.toString())
                            if (index != size - 1) {
                                filter.display.add("OR")
                            }

                            optionItem.value?.let { newList.add(it) }
                        }

                        filter.values = newList.toList()
                        adapter.notifyItemChanged(indexOf)
                    }
                }
            }
        }
    }

    /**
     * Posts to the default bus, the same instance held in eventBus.
     */
    override fun onDismissed() {
        EventBus.getDefault().post(BusEvent.DialogDismissed)
    }

    /**
     * Opens the login page in a browser with Custom Tabs options set as raw intent extras. The
     * share item, title, star and download buttons are turned off and URL-bar hiding is on.
     */
    fun openLoginPage() {
        // Custom tab intent: no share item, hiding URL bar, no title, no bookmark/download buttons
        val intent = Intent(Intent.ACTION_VIEW)
        intent.putExtra("android.support.customtabs.extra.SHARE_MENU_ITEM", false)
        intent.putExtra("android.support.customtabs.extra.ENABLE_URLBAR_HIDING", true)
        intent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 0)
        // Custom Tabs browsers check that the session key is present, so the key is added with a
        // null binder when missing.
        if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
            val sessionBundle = Bundle()
            sessionBundle.putBinder("android.support.customtabs.extra.SESSION", null)
            intent.putExtras(sessionBundle)
        }
        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", false)
        intent.putExtras(Bundle())
        intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 2)
        intent.putExtra("org.chromium.chrome.browser.customtabs.EXTRA_DISABLE_STAR_BUTTON", true)
        intent.putExtra("org.chromium.chrome.browser.customtabs.EXTRA_DISABLE_DOWNLOAD_BUTTON", true)

        val context = requireContext()
        intent.data = Uri.parse("https://app.meetings.example/login")
        context.startActivity(intent, null)
    }

    /**
     * Posts the adapter's current rows, the and/or flag (false when there is no adapter) and the
     * view id and types, then dismisses. The post comes first, while the fragment still holds the
     * items.
     */
    fun applyFilters() {
        val busEvent = BusEvent.AllFiltersApplied(
            viewUuid,
            tabType,
            pritaraType ?: PritaraType.DEFAULT,
            filterAdapter?.useOr ?: false,
            (filterAdapter?.items ?: emptyList())
        )

        eventBus.post(busEvent)
        dismiss()
    }

    /**
     * Applies a date-range result to its row through the adapter's updateFilter. With a
     * DateRangeFilter, the label is the formatted date when key is "custom" and the preset name
     * otherwise. Without one, the row is cleared with null bounds and empty key and label.
     */
    private fun handleDateFilterResult(event: BusEvent.FilterResult, isMeetingStartAt: Boolean) {
        val data = event.data as? DateRangeFilter

        if (data != null) {
            if (isMeetingStartAt) {
                val ruleUid = "meeting_start_at"
                viewModel.run {
                    // The check keeps activeRuleUids free of duplicate meeting_start_at entries.
                    if (!activeRuleUids.contains(ruleUid)) {
                        activeRuleUids.add(ruleUid)
                    }
                }
            }
            val adapter = filterAdapter
            if (adapter != null) {
                adapter.updateFilter(
                    event.groupId,
                    event.filterId,
                    data.start,
                    data.end,
                    data.key,
                    if (data.key == "custom") data.date else data.name
                )
                // Returning here skips the clearing call below. That call does nothing when
                // filterAdapter is null, so in practice it runs only when data is not a
                // DateRangeFilter.
                return
            }
        }
        filterAdapter?.updateFilter(
            event.groupId,
            event.filterId,
            null,
            null,
            "",
            ""
        )
    }
}
