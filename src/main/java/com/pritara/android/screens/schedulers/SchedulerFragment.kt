/*
 * Shows one tab of schedulers in a paged list, with a search field on the teammate tab and Team
 * and Member filter chips. Both adapters are built in onCreate, then attached to each new view in
 * onViewCreated, which loads the first page. The view model's results arrive through the state
 * callbacks (onLoading, onSuccess, onEmptyData, showError and the rest). These callbacks add and
 * remove a loading row, append pages and switch to the empty state. EventBus events on the main
 * thread carry filter results, sort choices and refresh requests, and these update the view
 * model's filter lists and reload from page one.
 */
package com.pritara.android.screens.schedulers

import analytics2.AnalyticsEvents
import kotlinx.coroutines.flow.distinctUntilChanged
import androidx.core.content.ContextCompat
import android.content.ClipboardManager
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.credentials.ToastUtils
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import pritara.recycler.swipe.SearchPritaraFragmentCallbacks
import com.pritara.android.R
import com.pritara.android.screens.base.BaseFragment
import com.pritara.android.screens.entities.FilterEntity
import com.pritara.android.screens.entities.SchedulerEntity
import com.pritara.android.screens.enums.PritaraType
import com.pritara.android.screens.enums.FilterType
import com.pritara.android.screens.enums.TabType
import com.pritara.android.screens.enums.TeamMember
import com.pritara.android.screens.events.BusEvent
import com.pritara.android.screens.meetings.details.copilot.CopilotAdapter
import dagger.hilt.android.AndroidEntryPoint
import com.pritara.android.data.DataStore
import androidx.recyclerview.widget.DividerItemDecoration
import errors.hasErrorCode
import javax.inject.Inject
import com.pritara.android.utils.KeyboardUtils.hideKeyboard
import com.pritara.android.databinding.FragmentSchedulersBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.pritara.android.screens.meetings.filters.FilterViewItem
import app.compat.BuildVersion.isAtLeast
import app.pritara.util.EntityMappers.Companion.buildGatedFeatureText

@AndroidEntryPoint
class SchedulerFragment : SchedulerHiltFragment(), SearchPritaraFragmentCallbacks {

    /**
     * Set in onCreate from the "clipboard" system service, and left null if that service is not a
     * ClipboardManager.
     */
    var clipboardManager: ClipboardManager? = null

    /**
     * Exists only between onCreateView and onDestroyView, which clears it. Every binding!! in this
     * class assumes a live view, so a callback that runs after onDestroyView would throw.
     */
    var binding: FragmentSchedulersBinding? = null

    var isFirstLoad = false

    @Inject
    lateinit var analytics: AnalyticsEvents

    @Inject
    lateinit var dataStore: DataStore

    @JvmField
    var filterAdapter: CopilotAdapter? = null

    var schedulerAdapter: SchedulerAdapter? = null

    /**
     * These defaults hold until onViewCreated replaces them with the fragment arguments. The two
     * sort strings are passed unchanged to sortItems.
     */
    var tabType: TabType? = TabType.DEFAULT
    var dateSort = "ACTION_DESC"
    /**
     * Team uuids gathered from TeamUnselected events and sent with each ShowFilter request. The
     * set keeps insertion order and drops duplicates, and it is emptied on each new view and when
     * a Member result comes back empty.
     */
    val unselectedTeamUuids = LinkedHashSet<String>()
    var filterSort = "ACTION_CREATED"

    /**
     * Scoped to this fragment, so the view model's page counters, filters and paging state outlive
     * view recreation but not the fragment.
     */
    val viewModel: SchedulerViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_schedulers, container, false).also {
            binding = FragmentSchedulersBinding.bind(it)
        }

    /**
     * Unregistering here pairs with the isRegistered check in onViewCreated. Without that check, a
     * view created again after this would not receive bus events, since onCreate registers only
     * once.
     */
    override fun onDestroyView() {
        hideKeyboard(requireActivity())
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
        binding = null
    }

    /**
     * On being shown again, this re-announces the scheduler filter. If a query is present, it puts
     * focus back on the search field and places the cursor after the last character, so a
     * 5-character query gets selection 5.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            setProgressVisible(false)
            postEvent(BusEvent.ShowSchedulerFilter(true))
            val query = getSearchText()
            if (!query.isNullOrBlank()) {
                binding!!.filter.searchInput.apply {
                    requestFocus()
                    setSelection(query.length)
                }
            }
        }
    }

    /**
     * On API 33 and above, the argument is read with the typed getSerializable. Below that, the
     * deprecated form is used with a safe cast, so a value that is missing or of the wrong type
     * falls back to TabType.DEFAULT.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.let {
            val type = if (isAtLeast(33)) {
                it.getSerializable("EXTRA_TYPE", TabType::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializable("EXTRA_TYPE") as? TabType
            }
            tabType = type ?: TabType.DEFAULT
            dateSort = it.getString("EXTRA_DATE_SORT", "ACTION_DESC")
            filterSort = it.getString("EXTRA_FILTER_SORT", "ACTION_CREATED")
        }

        // Cleared on each view creation, so team exclusions from an earlier view are not sent with
        // later ShowFilter requests.
        unselectedTeamUuids.clear()
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        binding!!.filter.apply {
            // Only the teammate tab has a search field. The IME search action and the end-icon
            // clear both reload from page one, and each time the current text is read again
            // through getSearchText.
            searchBar.visibility = if (tabType == TabType.TEAMMATE) View.VISIBLE else View.GONE
            if (searchBar.visibility == View.VISIBLE) {
                cancel.visibility = View.GONE
                searchInput.hint = getString(R.string.type_searh)
                searchInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                searchInput.setOnEditorActionListener { _, actionId, _ ->
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        reloadSchedulers()
                        true
                    } else {
                        false
                    }
                }
                searchCancel.setEndIconOnClickListener {
                    searchInput.text?.clear()
                    reloadSchedulers()
                }
            }
        }

        // The filter adapter was created in onCreate. If this ran before it, adapter would be set
        // to null and no chips would show.
        binding!!.rvFilters.apply {
            adapter = filterAdapter
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            val un = DividerItemDecoration(requireContext(), LinearLayoutManager.HORIZONTAL).apply {
                ContextCompat.getDrawable(requireContext(), R.mipmap.unsel_tab)?.let {
                    setDrawable(it)
                }
            }
            addItemDecoration(un)
        }

        // Set up filter panel
        filterAdapter?.let { adapter ->
            val filters = mutableListOf(
                FilterEntity(isSelected = false, name = "Team", filter = "", filterType = FilterType.TEAM),
                FilterEntity(isSelected = false, name = "Member", filter = "", filterType = FilterType.MEMBER)
            )

            adapter.setItems(filters)
        }

        updateFilterButton()

        binding!!.rvContent.apply {
            // The tab type is copied onto the adapter before attaching it, so the first bind
            // already sees the right tab.
            schedulerAdapter?.tabType = this@SchedulerFragment.tabType
            adapter = schedulerAdapter
            setOnPageChangeListener(this@SchedulerFragment)
        }

        binding!!.swipeRefresh.setOnRefreshListener {
            reloadSchedulers()
        }

        analytics.trackEvent(
            "SCHEDULER_PAGE_LISTED", buildJsonObject {
                put("view_name", tabType?.name?.lowercase())
            }
        )

        binding!!.progress.visibility = View.GONE
        val fab = binding!!.rvScheduler2
        fab.rvScheduler2.show()
        fab.root.visibility = View.VISIBLE
        // Each tap opens or closes the action menu, whose create button opens the create screen.
        fab.rvScheduler2.setOnClickListener(SchedulerActionListener(this, fab, 0))

        // flowWithLifecycle collects only while the view is at least STARTED. distinctUntilChanged
        // skips emissions equal to the last one, so the filter button is redrawn only when the
        // filter value changes.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.filters.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).distinctUntilChanged().collect {
                updateFilterButton()
            }
        }

        flowCollector(this, viewModel)

        // A null query with no reset asks for whatever page the view model holds. onCreate has
        // already zeroed the three page counters.
        loadSchedulers(null, false)
    }

    /**
     * The three page counters are zeroed once per fragment instance. Each gated feature counts as
     * off when dataStore.gatedFeature is null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.page1Count = 0
        viewModel.page2Count = 0
        viewModel.page3Count = 0
        EventBus.getDefault().register(this)
        setProgressVisible(false)
        postEvent(BusEvent.ShowProfile(false))
        postEvent(BusEvent.ShowSchedulerFilter(true))
        postEvent(BusEvent.ShowSecondMenu(false, PritaraType.SCHEDULER))
        analytics.screen("Scheduler")
        val roundRobin = dataStore.gatedFeature?.isFeatureEnabled("scheduler_round_robin") ?: false
        val oneOnOne = dataStore.gatedFeature?.isFeatureEnabled("scheduler_one_on_one") ?: false
        val group = dataStore.gatedFeature?.isFeatureEnabled("scheduler_group") ?: false
        clipboardManager = requireContext().getSystemService("clipboard") as? ClipboardManager
        // Stable ids are turned on, and each page is enabled by its own gated feature: page three
        // by round robin, page one by one-on-one, and page two by group.
        schedulerAdapter = SchedulerAdapter().apply {
            setHasStableIds(true)
            pageThreeEnabled = roundRobin
            pageOneEnabled = oneOnOne
            pageTwoEnabled = group
            teamAccess = this@SchedulerFragment.viewModel.isAdmin
            callbacks = SchedulerClickState(this@SchedulerFragment, roundRobin, group)
        }
        filterAdapter = CopilotAdapter { type: Any? ->
            postEvent(BusEvent.ShowFilter(type as FilterType, unselectedTeamUuids))
        }.apply {
            setHasStableIds(true)
        }
    }

    override fun onRetry() {
        postEvent(BusEvent.ClearSession)
    }

    override fun onProgress() {
        binding!!.loading.loader.visibility = View.VISIBLE
    }

    /**
     * When the message contains "-" and hasErrorCode accepts it, the message is placed in the list
     * and a generic toast is shown. Any other message is shown as the toast itself, and the
     * generic text goes into the footer.
     */
    override fun showError(message: String) {
        removeLoadingItem()
        binding!!.loading.loader.visibility = View.GONE
        if (message.contains(" - ".trim()) && hasErrorCode(message)) {
            schedulerAdapter?.addMessage(message)
            ToastUtils.showToast(requireContext(), getString(R.string.hidden_scheduler))
        } else {
            ToastUtils.showToast(requireContext(), message)
            schedulerAdapter?.setFooterMessage(getString(R.string.hidden_scheduler))
        }
    }

    /**
     * The empty-data, hidden-content and no-internet cases share one path: drop the loading row,
     * hide the loader and set a footer message.
     */
    override fun onEmptyData() {
        removeLoadingItem()
        binding!!.loading.loader.visibility = View.GONE
        schedulerAdapter?.setFooterMessage(getString(R.string.no_scheduler_registered))
    }

    override fun onHiddenContent() {
        removeLoadingItem()
        binding!!.loading.loader.visibility = View.GONE
        schedulerAdapter?.setFooterMessage(getString(R.string.hidden_scheduler))
    }

    override fun onNoInternet() {
        removeLoadingItem()
        binding!!.loading.loader.visibility = View.GONE
        schedulerAdapter?.setFooterMessage(getString(R.string.hidden_scheduler))
    }

    /**
     * Appends a StateItem marked as loading and sets adapter.loading. That flag stops onLoadMore
     * and reloadSchedulers until removeLoadingItem clears it, and the insert notification is
     * posted to the recycler view.
     */
    override fun onLoading() {
        binding!!.rvContent.visibility = View.VISIBLE
        binding!!.empty.root.visibility = View.GONE
        binding!!.swipeRefresh.visibility = View.VISIBLE
        binding!!.swipeRefresh.isRefreshing = false
        schedulerAdapter?.let {
            if (it.isRecyclerViewInitialized) {
                it.loading = true
                it.items.add(StateItem(true, false, ""))
                it.pritaraRecyclerView.post {
                    it.notifyItemInserted(it.items.size - 1)
                }
            }
        }

        // Tied to the view lifecycle, so the delayed scroll to the end is cancelled if the view is
        // destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(21)
            schedulerAdapter?.let {
                val itemCount = it.items.size
                binding!!.rvContent.smoothScrollToPosition(itemCount)
            }
        }
    }

    override fun onSuccess(value: Any) {
        binding!!.empty.root.visibility = View.GONE
        binding!!.swipeRefresh.visibility = View.VISIBLE
        binding!!.loading.loader.visibility = View.GONE
        // A list result is one page of items. A SchedulerEntity result, handled below, updates a
        // single existing scheduler.
        if (value is MutableList<*>) {
            removeLoadingItem()
            @Suppress("UNCHECKED_CAST")
            val collection = value as MutableList<SchedulerItem>
            if (collection.isNotEmpty()) {
                val current = schedulerAdapter
                // The banner is worked out only when the adapter is still empty, which means once
                // per load from page one. It stays hidden when the text from buildGatedFeatureText
                // is blank.
                if (current != null && current.items.size == 0) {
                    binding!!.banner.root.visibility = View.GONE
                    val message = buildGatedFeatureText(
                        context = requireContext(),
                        oneOnOneCount = viewModel.page1Count,
                        featureKey = "scheduler_group",
                        groupCount = viewModel.page2Count,
                        roundRobinCount = viewModel.page3Count,
                        planCode = dataStore.planId,
                        plans = dataStore.plans,
                        gatedFeature = dataStore.gatedFeature,
                        featurePlans = dataStore.featurePlans,
                        restricted = dataStore.orgSettings?.hasActiveRetiredPaidLicense
                    )
                    binding!!.banner.bottomText.text = message
                    binding!!.banner.root.visibility = if (message.isNotBlank()) View.VISIBLE else View.GONE
                }
                schedulerAdapter?.let { adapter ->
                    val idx = adapter.items.size
                    adapter.items.addAll(collection)
                    adapter.notifyItemRangeInserted(idx, collection.size)
                }
                // After 251 ms the whole list is sorted again with the current sort keys, which
                // also places the newly appended page.
                viewLifecycleOwner.lifecycleScope.launch {
                    delay(251)
                    schedulerAdapter?.sortItems(dateSort, filterSort)
                }
                binding!!.tvHenderFooter.visibility = if (tabType == TabType.TEAMMATE) View.VISIBLE else View.GONE
            } else {
                binding!!.swipeRefresh.visibility = View.GONE
                val current = schedulerAdapter
                if (current != null && current.items.size == 0) {
                    binding!!.empty.root.visibility = View.VISIBLE
                    binding!!.empty.title.text = getString(R.string.no_meetings_available)
                    binding!!.empty.image.setImageResource(R.mipmap.empty_scheduler)
                    binding!!.empty.menu.text = getString(
                        when (tabType) {
                            TabType.TEAMMATE -> {
                                val query = getSearchText()
                                if (!query.isNullOrBlank()) {
                                    R.string.empty_content_teammate_search
                                } else {
                                    R.string.empty_content_teammate
                                }
                            }

                            TabType.SHARED -> R.string.empty_content_shared
                            TabType.MANAGED -> R.string.empty_content_managed
                            else -> R.string.no_schedulers_registered
                        }
                    )
                }
            }
        }
        if (value is SchedulerEntity) {
            schedulerAdapter?.updateScheduler(value)
        }
    }

    /**
     * Does nothing while a page is loading or when the view model's hasNext is false. The teammate
     * tab passes the current search text.
     */
    override fun onLoadMore(position: Int?) {
        val adapter = schedulerAdapter
        if (adapter == null || adapter.loading) return
        when (tabType) {
            TabType.MY, TabType.TEAMMATE, TabType.SHARED, TabType.MANAGED -> {
                val model = viewModel
                val type = tabType
                val query = getSearchText()
                // Only fetch the next page while the server reports more results
                if (model.hasNext) {
                    when (type) {
                        TabType.MY -> model.my()
                        TabType.SHARED -> model.shared()
                        TabType.TEAMMATE -> model.teammate(query)
                        TabType.MANAGED -> model.managed()
                        else -> {}
                    }
                }
            }

            else -> return
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBusEvent(event: BusEvent) {
        when (event) {
            is BusEvent.ApplyFilter -> {
                // Stores the chosen sort keys, so later pages and the delayed sort in onSuccess
                // use them too.
                dateSort = event.sortBy
                filterSort = event.sortOrder
                schedulerAdapter?.sortItems(dateSort, filterSort)
            }

            is BusEvent.FilterResult -> {
                val t = event.type
                val hasResult = event.hasResult

                // An empty result clears that chip. For Member, it also forgets the collected team
                // exclusions.
                if (!hasResult) {
                    filterAdapter?.setCleared(t, false)
                    if (t == FilterType.MEMBER) unselectedTeamUuids.clear()
                }

                when (t) {
                    FilterType.TEAM -> {
                        val count = event.count
                        // The label uses the enum's toString, lowercased and then capitalized. If
                        // that string is TEAM, a count of 3 gives "Team (3)". A count of 0 gives
                        // an empty title and marks the chip cleared.
                        val name = if (count > 0) "${TeamMember.TEAM.toString().lowercase().replaceFirstChar { it.uppercase() }} ($count)" else ""
                        filterAdapter?.setTitle(t, name)
                        filterAdapter?.setCount(t, count)
                        if (count == 0) filterAdapter?.setCleared(t, true)
                        @Suppress("UNCHECKED_CAST")
                        val data = event.data as? MutableList<FilterViewItem.TeamFilter>
                        val model = viewModel
                        // The list is replaced, not merged. If the data does not cast to a list of
                        // TeamFilter, it simply ends up empty.
                        model.teamFilters.clear()
                        if (!data.isNullOrEmpty()) {
                            model.teamFilters.addAll(data)
                        }
                    }

                    FilterType.MEMBER -> {
                        val count = event.count
                        val name = if (count > 0) "${TeamMember.MEMBER.toString().lowercase().replaceFirstChar { it.uppercase() }} ($count)" else ""
                        filterAdapter?.setTitle(t, name)
                        filterAdapter?.setCount(t, count)
                        if (count == 0) filterAdapter?.setCleared(t, true)
                        // The member filter also sets the view model's active or deactivated
                        // status from the event.
                        viewModel.status = event.activeDeactive
                        @Suppress("UNCHECKED_CAST")
                        val emails = event.emails as? MutableList<FilterViewItem.MemberFilter>
                        val model = viewModel
                        model.memberFilters.clear()
                        if (!emails.isNullOrEmpty()) {
                            model.memberFilters.addAll(emails)
                        }
                    }

                    else -> {}
                }
                // A reload from page one happens only when the filter returned a result. The
                // button is redrawn in both cases.
                if (hasResult) reloadSchedulers()
                updateFilterButton()
            }

            is BusEvent.PurposeChanged -> schedulerAdapter?.updateScheduler(event.entity)

            is BusEvent.RefreshData -> reloadSchedulers()

            is BusEvent.TeamUnselected -> {
                event.teamUuid?.let { unselectedTeamUuids.add(it) }
            }

            else -> {}
        }
    }

    /**
     * With reset set, this zeroes the three page counters, sets hasNext to false and goes back to
     * page 1 before asking the view model for the tab's data. Tabs outside the four listed do
     * nothing.
     */
    fun loadSchedulers(query: String?, reset: Boolean) {
        when (tabType) {
            TabType.MY, TabType.TEAMMATE, TabType.SHARED, TabType.MANAGED -> {
                val model = viewModel
                val type = tabType
                if (reset) {
                    model.page1Count = 0
                    model.page2Count = 0
                    model.hasNext = false
                    model.page3Count = 0
                    model.page = 1
                }
                when (type) {
                    TabType.MY -> model.my()
                    TabType.SHARED -> model.shared()
                    TabType.TEAMMATE -> model.teammate(query)
                    TabType.MANAGED -> model.managed()
                    else -> {}
                }
            }

            else -> {}
        }
    }

    /**
     * Skipped while a load is in progress. Otherwise it empties the list and reports the removal
     * using the size from before clearing, then loads page one with the current search text.
     */
    fun reloadSchedulers() {
        val adapter = schedulerAdapter
        if (adapter != null && !adapter.loading) {
            adapter.loading = false
            val size = adapter.items.size
            adapter.items.clear()
            adapter.notifyItemRangeRemoved(0, size)
            loadSchedulers(getSearchText(), true)
        }
    }

    /**
     * Removes only the first StateItem marked as loading, and clears adapter.loading only when one
     * is found. For items [a, b, loading], index 2 is removed.
     */
    fun removeLoadingItem() {
        schedulerAdapter?.let { adapter ->
            if (adapter.loading) {
                val items = adapter.items
                if (items.size > 0) {
                    val idx = items.withIndex().firstOrNull {
                        val item = it.value
                        item is StateItem && item.loading
                    }?.index ?: -1
                    if (idx > -1) {
                        items.removeAt(idx)
                        adapter.notifyItemRemoved(idx)
                        adapter.loading = false
                    }
                }
            }
        }
    }

    /**
     * Reads the search field even when the search bar is hidden, so tabs other than teammate may
     * pass an empty string rather than null.
     */
    fun getSearchText(): String? = binding!!.filter.searchInput.text?.toString()

    /** Reloads the list from its first page (the search-clear and clear-filters clicks). */
    fun refreshList() = reloadSchedulers()

    /** Recomputes the filter button from the selected teams and members. */
    fun updateFilterState() = updateFilterButton()

    /**
     * The button is enabled when either the team or the member filter list has entries. For
     * example, no teams and one member enables it. Its click clears both lists, reloads and
     * redraws itself as disabled.
     */
    fun updateFilterButton() {
        val model = viewModel
        val enabled = !(model.teamFilters.isEmpty() && model.memberFilters.isEmpty())
        binding!!.tvFilter.apply {
            isEnabled = enabled
            isClickable = enabled
            isFocusable = enabled
            setTextColor(requireContext().getColor(if (enabled) R.color.text_primary else R.color.text_disabled))
            setOnClickListener {
                viewModel.teamFilters.clear()
                viewModel.memberFilters.clear()
                reloadSchedulers()
                updateFilterButton()
            }
        }
    }
}

// The filter chips' adapter under the names this screen gives its chip updates.
private fun CopilotAdapter.setCleared(type: FilterType?, cleared: Boolean) = toggleFilter(type, cleared)

/**
 * setFilterText is called with the adapter's companion object brought into scope as well as the
 * adapter itself.
 */
private fun CopilotAdapter.setTitle(type: FilterType?, title: String) = with(CopilotAdapter) { setFilterText(type, title) }

/**
 * Sets the count shown on the chip for the given filter type.
 */
private fun CopilotAdapter.setCount(type: FilterType?, count: Int) = setFilterCount(type, count)
