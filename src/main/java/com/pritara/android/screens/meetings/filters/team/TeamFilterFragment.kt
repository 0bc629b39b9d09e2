/*
 * Lets the user pick teams or members as a filter and, when dismissed, posts a
 * BusEvent.FilterResult describing the selection on the default EventBus. onCreate builds the
 * three list adapters, onCreateView binds the layout by hand into binding, and onViewCreated reads
 * the arguments, wires views and listeners, seeds viewModel.selectedMembers and starts the first
 * load. ViewModel flows are collected only while resumed, and two toggle groups (team/member tab
 * and active/deactivated list) drive visibility, header text, paging and the selection count.
 * binding is shared state: it is non-null only from onCreateView until onDestroyView, and every
 * binding!! access outside that span throws.
 */
package com.pritara.android.screens.meetings.filters.team

import com.pritara.android.screens.meetings.code.ExtraArgs

import app.meetings.filters.FilterAdapter
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import androidx.credentials.ToastUtils
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import databinding.StatusToggleBinding
import bindings.LoaderBinding
import databinding.TabToggleBinding
import databinding.FragmentTeamFilterBinding
import org.greenrobot.eventbus.EventBus
import com.pritara.android.R
import com.pritara.android.screens.customs.recycler.PritaraRecyclerView
import com.pritara.android.screens.enums.ActiveDeactive
import com.pritara.android.screens.enums.PritaraType
import com.pritara.android.screens.enums.FilterFlow
import com.pritara.android.screens.enums.FilterType
import com.pritara.android.screens.enums.TeamMember
import com.pritara.android.screens.events.BusEvent
import com.pritara.android.screens.meetings.filters.FilterViewItem.TeamFilter
import com.pritara.android.screens.meetings.filters.FilterViewItem.MemberFilter
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import app.extras.getAvomaType
import com.pritara.android.databinding.HeaderBinding
import com.pritara.android.utils.KeyboardUtils
import kotlinx.coroutines.launch
import databinding.FragmentTeamFilterBinding as ReviewsScreenBinding
import pritara.recycler.swipe.SearchPritaraFragmentCallbacks
import com.pritara.android.databinding.EmptyStateBinding
import app.compat.BuildVersion
import app.textwatch.TextWatcherAdapter

/**
 * Registers itself as the page-change listener of listView and emptyState in onViewCreated, so
 * paging on either list reaches this fragment.
 */
class TeamFilterFragment : TeamFilterFragmentBase(), SearchPritaraFragmentCallbacks {

    /**
     * ruleUid through fieldType are read from the arguments with an empty-string default for a
     * missing key, stay null if there are no arguments at all, and are copied unchanged into the
     * FilterResult. ruleUid also picks the header title.
     */
    var ruleUid: String? = null
    var extraUuid: String? = null
    var filterUuid: String? = null
    var groupUuid: String? = null
    var fieldType: String? = null
    /**
     * Reset to false in onViewCreated. When it is true at dismiss, the result is built from the
     * live adapter or ViewModel selection instead of from the lists passed in.
     */
    var selectionChanged = false
    /**
     * IDs from EXTRA_SELECTED, passed to every team and member load, including load-more pages.
     */
    var selectedIds: ArrayList<String>? = null
    /**
     * TEAM makes the first load fetch teams and makes onDismiss report the team list. Any other
     * value fetches and reports members.
     */
    var filterType: FilterType = FilterType.DEFAULT
    /**
     * The adapters are created in onCreate, not onCreateView, so they outlive view recreation.
     * teamAdapter feeds recyclerView, memberAdapter feeds listView and userAdapter feeds
     * emptyState.
     */
    var teamAdapter: FilterAdapter? = null
    @JvmField
    var memberAdapter: FilterAdapter? = null
    /**
     * Chooses which tab of filterButton is checked first. Any value other than TEAM selects the
     * member tab.
     */
    var teamMember = TeamMember.TEAM
    @JvmField
    var userAdapter: FilterAdapter? = null
    /**
     * Set only when every required child view is found, and cleared in onDestroyView.
     */
    var binding: ReviewsScreenBinding? = null
    var filterFlow = FilterFlow.MEETING
    val viewModel: TeamFilterViewModel by viewModels()

    /* ───── lists ───── */
    var extraData: List<TeamFilter>? = null
    /**
     * Members passed in by the caller. They seed viewModel.selectedMembers and are copied into the
     * result when the selection has not changed.
     */
    var extraUsers: List<MemberFilter>? = null

    /* ───── lifecycle ───── */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View {
        val view = inflater.inflate(2131558501, container, false)

        // Builds the exception thrown when a required child view is absent
        fun missingView(parent: View, id: Int) =
            NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

        // missingId always holds the ID being looked up. A failed lookup leaves the block with
        // missingId still at that ID, so the throw after the block names it. For example, a
        // missing 2131361952 view yields "Missing required view with ID: " plus that resource's
        // name.
        var missingId = 2131361867
        // On success the block returns root straight out of onCreateView, so the code after the
        // block runs only when a lookup fails.
        run bind@{
            val listView = ViewBindings.findChildViewById(view, missingId) as PritaraRecyclerView? ?: return@bind
            missingId = 2131361868
            val activeIndicator = ViewBindings.findChildViewById<View>(view, missingId) ?: return@bind
            missingId = 2131361952
            val footerRoot = ViewBindings.findChildViewById<View>(view, missingId) ?: return@bind
            val footerView = FragmentTeamFilterBinding.Footer.bind(footerRoot)
            missingId = 2131361965
            val loaderRoot = ViewBindings.findChildViewById<View>(view, missingId) ?: return@bind
            val reviewHeader = LoaderBinding.bind(loaderRoot)
            missingId = 2131362075
            val emptyState = ViewBindings.findChildViewById(view, missingId) as PritaraRecyclerView? ?: return@bind
            missingId = 2131362076
            val deactivatedIndicator = ViewBindings.findChildViewById<View>(view, missingId) ?: return@bind
            missingId = 2131362095
            val headerRoot = ViewBindings.findChildViewById<View>(view, missingId) ?: return@bind
            val ratingSummary = HeaderBinding.bind(headerRoot)
            val root = view as ConstraintLayout
            missingId = 2131362431
            val bottomBar = ViewBindings.findChildViewById(view, missingId) as LinearLayoutCompat? ?: return@bind
            missingId = 2131362432
            val statusRoot = ViewBindings.findChildViewById<View>(view, missingId) ?: return@bind
            // The status toggle's children are searched under statusRoot and throw at once with
            // statusRoot's resources. button1 and button2 must exist even though only the group is
            // kept in the binding.
            val statusGroup = ViewBindings.findChildViewById(statusRoot, 2131363048) as MaterialButtonToggleGroup?
                ?: throw missingView(statusRoot, 2131363048)
            if (ViewBindings.findChildViewById(statusRoot, R.id.button1) as MaterialButton? == null) throw missingView(statusRoot, R.id.button1)
            if (ViewBindings.findChildViewById(statusRoot, R.id.button2) as MaterialButton? == null) throw missingView(statusRoot, R.id.button2)
            val countText = StatusToggleBinding(statusRoot as ConstraintLayout, statusGroup)
            missingId = 2131362519
            val emptyRoot = ViewBindings.findChildViewById<View>(view, missingId) ?: return@bind
            val ratingStar = EmptyStateBinding.bind(emptyRoot)
            missingId = 2131362559
            val headerDivider = ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@bind
            missingId = 2131362663
            val recyclerView = ViewBindings.findChildViewById(view, missingId) as PritaraRecyclerView? ?: return@bind
            missingId = 2131362835
            val searchRoot = ViewBindings.findChildViewById<View>(view, missingId) ?: return@bind
            val sortButton = FragmentTeamFilterBinding.Search.bind(searchRoot)
            missingId = 2131363012
            val toggleRoot = ViewBindings.findChildViewById<View>(view, missingId) ?: return@bind
            val filterButton = TabToggleBinding.bind(toggleRoot)
            // Arguments are positional and must follow the binding constructor's order. Swapping
            // two views of the same type would compile but wire the wrong views.
            binding = ReviewsScreenBinding(root, listView, activeIndicator, footerView, reviewHeader, emptyState,
                deactivatedIndicator, ratingSummary, bottomBar, countText, ratingStar, headerDivider, recyclerView,
                sortButton, filterButton)
            return root
        }
        throw missingView(view, missingId)
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView, while requireView still returns the view the keyboard
        // belongs to.
        KeyboardUtils.hideKeyboard(requireView())
        // binding is cleared only after super returns, so no view reference outlives the view.
        super.onDestroyView(); binding = null
    }
    override fun onCreate(state: Bundle?) {
        // All three adapters use stable IDs. Only the two member adapters get listeners here, each
        // holding a reference to this fragment.
        super.onCreate(state); teamAdapter = FilterAdapter().apply { setHasStableIds(true) }
        memberAdapter = FilterAdapter().apply { setHasStableIds(true); listener = TeamFilterListener(this@TeamFilterFragment) }
        userAdapter = FilterAdapter().apply { setHasStableIds(true); listener = TeamFilterAltListener(this@TeamFilterFragment) }
    }

    /**
     * The peek height is a fixed 16 dp, converted to pixels for the current display.
     */
    override fun getPeekHeight() = BuildVersion.dpToPx(16)
    /**
     * Only this callback makes reviewHeader.c visible. onContentReady, onRefresh, onClearState and
     * showMessage all hide it, so it shows only between the start of a load and its outcome.
     */
    override fun onLoading() {
        binding!!.reviewHeader.c.visibility = View.VISIBLE
    }

    override fun showMessage(message: String) {
        // Hides reviewHeader.c before the toast, so a failed load does not leave it showing.
        binding!!.reviewHeader.c.visibility = View.GONE; ToastUtils.showToast(requireContext(), message)
    }

    override fun onContentReady() {
        binding!!.reviewHeader.c.visibility = View.GONE
    }

    override fun onRefresh() {
        binding!!.reviewHeader.c.visibility = View.GONE
    }

    override fun onReload() {
        // Posts ClearSession before dismissing, so subscribers get that event ahead of anything
        // posted during dismissal.
        EventBus.getDefault().post(BusEvent.ClearSession); dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The team list comes from the adapter only when the selection changed on a TEAM filter;
        // otherwise it is a copy of extraData. The member list follows the same rule using
        // viewModel.selectedMembers and extraUsers. Example: on a TEAM filter with a changed
        // selection, 3 selected of 5 items gives teamList size 3 and count 3.
        val isTeam    = filterType == FilterType.TEAM
        // Every item in allItems is cast to TeamFilter, so any other item type throws
        // ClassCastException here.
        val teamList  = if (selectionChanged && isTeam) teamAdapter?.allItems
            ?.filter { (it as TeamFilter).isSelected }.orEmpty() else extraData?.let { ArrayList(it) }.orEmpty()
        val memberList= if (selectionChanged && !isTeam) viewModel.selectedMembers.ifEmpty { emptyList() }
        else extraUsers?.let { ArrayList(it) }.orEmpty()
        // count reports the list that matches filterType, even though both lists are sent.
        val count     = if (isTeam) teamList.size else memberList.size

        // reloadRequired is true only for a TEAM filter with at least one team. A member filter,
        // or an empty team result, sends false.
        EventBus.getDefault().post(BusEvent.FilterResult(teamList, count, hasResult = selectionChanged,
            emails = memberList, ruleUid = ruleUid, groupId = extraUuid, filterId = filterUuid, type = filterType,
            groupUuid = groupUuid, fieldType = fieldType, filterFlow = filterFlow, teamMember = teamMember,
            reloadRequired = (isTeam && count > 0), activeDeactive = activeStatus))
        // The event is posted before super.onDismiss runs.
        super.onDismiss(dialog)
    }

    /**
     * The ACTIVE default holds only when there are no arguments. With arguments, onViewCreated
     * overwrites it, and a missing status extra makes it null.
     */
    var activeStatus: ActiveDeactive? = ActiveDeactive.ACTIVE
    override fun onClearState() {
        binding!!.reviewHeader.c.visibility = View.GONE
    }

    /* ───── helpers ───── */
    fun updateHeaderText() {
        // Checked button1 is the team tab. Otherwise the organizer title is used only when ruleUid
        // is exactly "meeting_organizer", and any other or blank value gets the generic filter
        // title.
        if (binding!!.filterButton.b.checkedButtonId == R.id.button1) {
            binding!!.ratingSummary.titleText.text = getString(R.string.select_team_members)
            binding!!.sortButton.c.hint = getString(R.string.search_team_members)
        } else {
            binding!!.ratingSummary.titleText.text = getString(if (
                                                                   !ruleUid.isNullOrBlank() &&
                                                                   ruleUid == "meeting_organizer"
                )
                R.string.select_filter_value_organizer else R.string.select_filter_value)
            binding!!.sortButton.c.hint = getString(R.string.search_members)
        }
    }
    /**
     * Returns null when the field has no text, and the text trimmed of surrounding whitespace
     * otherwise.
     */
    fun getSearchText() = binding!!.sortButton.c.text?.toString()?.trim()

    /** Redraws the lists, tabs and empty states for the checked toggles (see the companion's form). */
    fun updateVisibility() = Companion.updateVisibility(this)

    /* ───── recycler pagination ───── */
    override fun onLoadMore(integer: Int?) {
        // Paging applies only on the member tab. The active or deactivated loader is chosen by the
        // status toggle, each page reusing the current search text and selectedIds.
        if (binding!!.filterButton.b.checkedButtonId==R.id.button2) {
            val text = getSearchText()
            val list = selectedIds
            if (binding!!.countText.b.checkedButtonId==R.id.button1) {
                viewModel.activeMember(text, true, list)
            } else {
                viewModel.deactivatedMember(text, true, list)
            }
        }
    }


    /* ───── selection count ───── */
    fun updateSelectionCount() {
        // On the team tab the count starts at the number of displayed items. If that is above zero
        // and allItems is non-empty, it becomes the number of selected items. Example: 4
        // displayed, 10 in allItems, 2 selected gives 2. With 0 displayed the count is 0 whatever
        // is selected.
        val count = when (binding!!.filterButton.b.checkedButtonId==R.id.button1) {
            true -> {
                var size = teamAdapter?.displayedItems?.size ?: 0
                if (size > 0) {
                    val items = teamAdapter?.allItems
                    if (!items.isNullOrEmpty()) size = items.count { (it as TeamFilter).isSelected }
                }
                size
            }
            false -> viewModel.selectedMembers.size }
        // subtitleText has a click listener from onViewCreated. Here it becomes clickable and
        // focusable, and takes the accent color, only when at least one item is selected.
        val enabled = count > 0
        binding!!.ratingSummary.subtitleText.apply {
            isClickable = enabled; isFocusable = enabled
            setTextColor(requireContext().getColor(if (enabled) R.color.pritara_700 else R.color.grey_font))
        }
    }

    companion object {
        @JvmStatic
        fun updateVisibility(self: TeamFilterFragment) {
            with(self.binding!!) {
                headerDivider.visibility = View.GONE
                if (filterButton.b.checkedButtonId == R.id.button1) {
                    recyclerView.visibility = View.VISIBLE
                    countText.a.visibility = View.GONE
                    bottomBar.visibility = View.GONE
                    listView.visibility = View.GONE
                    emptyState.visibility = View.GONE
                    // ratingStar.ratingBar is shown only when no team is displayed. Its texts and
                    // image are set either way, so they are ready when it appears.
                    val emptyTeams = (self.teamAdapter?.displayedItems?.size ?: 0) == 0
                    val emptyMessage: String? = self.getString(R.string.no_teams_found)
                    ratingStar.ratingBar.visibility = if (emptyTeams) View.VISIBLE else View.GONE
                    ratingStar.subtitleText.text = self.getString(R.string.search_empty_title)
                    ratingStar.staticJoin.setImageResource(R.drawable.info_emerging)
                    ratingStar.emptyMsg.text = emptyMessage ?: self.getString(2131887067)
                    // Returns early so none of the member-tab changes below apply on the team tab.
                    return
                }
                recyclerView.visibility = View.GONE
                bottomBar.visibility = View.VISIBLE
                countText.a.visibility = View.VISIBLE
                if (countText.b.checkedButtonId == R.id.button1) {
                    listView.visibility = View.VISIBLE
                    emptyState.visibility = View.GONE
                } else {
                    listView.visibility = View.GONE
                    emptyState.visibility = View.VISIBLE
                }
                // The highlight color marks the checked status button's indicator, and the other
                // indicator is made transparent.
                val activeSelected = countText.b.checkedButtonId ==
                        R.id.button1
                if (activeSelected) {
                    activeIndicator.setBackgroundColor(self.requireContext().getColor(R.color.pritara_100))
                    deactivatedIndicator.setBackgroundColor(self.requireContext().getColor(android.R.color.transparent))
                } else {
                    activeIndicator.setBackgroundColor(self.requireContext().getColor(android.R.color.transparent))
                    deactivatedIndicator.setBackgroundColor(self.requireContext().getColor(R.color.pritara_100))
                }
            }
        }
    }
    /* ───── ui setup ───── */
     override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Reset on every view creation, so the result reflects only changes made since the view
        // was last created.
        selectionChanged = false
        arguments?.let { args ->
            val type = if (BuildVersion.isAtLeast(Build.VERSION_CODES.TIRAMISU)) args.getAvomaType() else args.getSerializable("PRITARA_TYPE") as? PritaraType
            selectedIds = args.getStringArrayList("EXTRA_SELECTED")
            ruleUid             = args.getString("RULE_UID", "")
            extraUuid           = args.getString("EXTRA_UUID", "")
            filterUuid          = args.getString("FILTER_UUID", "")
            groupUuid           = args.getString("GROUP_UUID", "")
            fieldType           = args.getString("FIELD_TYPE", "")
            filterType          = if (BuildVersion.isAtLeast(Build.VERSION_CODES.TIRAMISU)) ExtraArgs.getFilterTypeExtra(args) as? FilterType ?: FilterType.DEFAULT else args.getSerializable("EXTRA_TYPE") as? FilterType ?: FilterType.DEFAULT
            filterFlow          = if (BuildVersion.isAtLeast(Build.VERSION_CODES.TIRAMISU)) ExtraArgs.getFilterFlowExtra(args) as? FilterFlow ?: FilterFlow.MEETING else args.getSerializable("EXTRA_FLOW") as? FilterFlow ?: FilterFlow.MEETING
            // Unlike the other enums, activeStatus has no fallback, so a missing or mismatched
            // extra leaves it null.
            activeStatus        = if (BuildVersion.isAtLeast(Build.VERSION_CODES.TIRAMISU)) ExtraArgs.getActiveStatusExtra(args) as? ActiveDeactive else args.getSerializable("EXTRA_STATUS") as? ActiveDeactive
            teamMember          = if (BuildVersion.isAtLeast(Build.VERSION_CODES.TIRAMISU)) ExtraArgs.getTeamMemberExtra(args) as? TeamMember ?: TeamMember.TEAM else args.getSerializable("EXTRA_NAME") as? TeamMember ?: TeamMember.TEAM
            /* handle lists */
            extraData        = if (BuildVersion.isAtLeast(Build.VERSION_CODES.TIRAMISU)) ExtraArgs.getDataExtra(args) as? List<TeamFilter>
                                    else args.getSerializable("EXTRA_DATA") as? List<TeamFilter>
            // The list casts are unchecked, because element types are not verified at runtime. A
            // wrong element type surfaces only later, for example at the TeamFilter cast in
            // onDismiss.
            extraUsers       = if (BuildVersion.isAtLeast(Build.VERSION_CODES.TIRAMISU)) ExtraArgs.getUserExtra(args) as? List<MemberFilter>
                                    else args.getSerializable("EXTRA_USER") as? List<MemberFilter>
        }
        // Relies on onCreateView having set binding. If it is null, this line throws.
        with(binding!!) {

            /* header */
            ratingSummary.subtitleText.visibility = View.VISIBLE
            ratingSummary.titleText.text = getString(R.string.select_team_members)
            ratingSummary.staticJoin.setOnClickListener(TeamFilterClickListener(this@TeamFilterFragment, 1))
            ratingSummary.subtitleText.setOnClickListener(TeamFilterClickListener(this@TeamFilterFragment, 2))

            /* search field */
            sortButton.c.apply {
                setThreshold(1); isCursorVisible = true; setShowSoftInputOnFocus(true)
                isFocusableInTouchMode = true; hint = getString(R.string.search_team_members)
                addTextChangedListener(TextWatcherAdapter(this@TeamFilterFragment, 12))
            }

            recyclerView.adapter = teamAdapter
            recyclerView.itemAnimationsEnabled = false
            // Both member lists report paging to this fragment, which routes each page to the
            // loader for the checked status button.
            listView.adapter = memberAdapter; listView.setOnPageChangeListener(this@TeamFilterFragment)
            emptyState.adapter = userAdapter; emptyState.setOnPageChangeListener(this@TeamFilterFragment)

            /* footer */
            footerView.a.visibility = View.VISIBLE
            footerView.b.text = getString(R.string.apply_filters)
            footerView.c.setOnClickListener(TeamFilterClickListener(this@TeamFilterFragment, 3))
            footerView.b.setOnClickListener(TeamFilterClickListener(this@TeamFilterFragment, 0))

            /* toggle */
            filterButton.b.addOnButtonCheckedListener(TeamFilterToggleListener(0, this@TeamFilterFragment))
            // The toggle listeners are added before the check calls below, so they also fire for
            // the initial tab and status choice.
            countText.b.addOnButtonCheckedListener(TeamFilterToggleListener(1, this@TeamFilterFragment))

            // The tab chosen from teamMember also sets the two filterButton colors, with the
            // accent on the checked side.
            if (teamMember == TeamMember.TEAM) {
                filterButton.b.check(R.id.button1)
                filterButton.c.setBackgroundColor(requireContext().getColor(R.color.pritara_700))
                filterButton.d.setBackgroundColor(requireContext().getColor(R.color.neutral_300))
            } else {
                filterButton.b.check(R.id.button2)
                filterButton.c.setBackgroundColor(requireContext().getColor(R.color.neutral_300))
                filterButton.d.setBackgroundColor(requireContext().getColor(R.color.pritara_700))
            }
            // Called after the tab is checked, so the title and hint match it.
            updateHeaderText()
            // Every branch seeds selectedMembers from extraUsers; only the status button checked
            // differs. A null activeStatus leaves the status toggle unchanged.
            when (activeStatus) {
                ActiveDeactive.ACTIVE -> { countText.b.check(R.id.button1); viewModel.selectedMembers.addAll(extraUsers?.toMutableList().orEmpty()) }
                ActiveDeactive.DEACTIVE -> { countText.b.check(R.id.button2); viewModel.selectedMembers.addAll(extraUsers?.toMutableList().orEmpty()) }
                else -> viewModel.selectedMembers.addAll(extraUsers?.toMutableList().orEmpty()) }
        }
        /* ViewModel collectors */
        viewLifecycleOwner.lifecycleScope.launch {
            // Each collector runs only while the view is at least RESUMED, stops below that state
            // and restarts on resume. The index tells the collector which flow it is handling: 0
            // for uiState, 1 for active loading and 2 for deactivated loading.
            viewModel.uiState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
                .collect(TeamFilterStateCollector(this@TeamFilterFragment, 0))
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.activeLoading
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
                .collect(TeamFilterStateCollector(this@TeamFilterFragment, 1))
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.deactivatedLoading
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
                .collect(TeamFilterStateCollector(this@TeamFilterFragment, 2))
        }
        // This first load runs after the collectors start. For non-team filters, a non-empty
        // selectedIds clears the members seeded above before both the active and deactivated lists
        // load, while an empty or null selectedIds keeps them.
        when(filterType) { FilterType.TEAM->viewModel.teams(selectedIds)
            else->{ selectedIds?.takeIf { it.isNotEmpty() }?.let { viewModel.selectedMembers.clear() }
                   viewModel.activeMember(selected = selectedIds)
                   viewModel.deactivatedMember(selected = selectedIds) }
        }
    }
}

/** The trimmed search text (getSearchText), as the screen's collectors read it. */
val TeamFilterFragment.searchText: String?
    get() = getSearchText()
