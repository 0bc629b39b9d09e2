/*
 * Shows a tab of past meetings or upcoming items, each in its own list, and switches between them
 * with a two-button toggle. Tab identity and saved filters arrive as fragment arguments. The view
 * model is asked for data, and five state flows are collected on the view's lifecycle. Results
 * come back through the callbacks (onLoading, onSuccess and the error hooks), which append rows
 * and switch between the list and the empty panel. EventBus events from other screens patch single
 * rows or restart a list. A restart goes through loadWithDelay for the past list and loadData for
 * the upcoming list, after the view model's paging fields are reset.
 */
package com.pritara.android.screens.meetings

import com.pritara.android.screens.meetings.filters.all.filterGroups
import com.pritara.android.screens.countInvalidRules
import com.pritara.android.screens.countFilterGroups
import androidx.credentials.ToastUtils
import analytics2.AnalyticsEvents
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import pritara.recycler.swipe.SearchPritaraFragmentCallbacks
import com.pritara.android.R
import com.pritara.android.domains.models.MeetingsMessage
import com.pritara.android.screens.entities.FeDumbFilters
import com.pritara.android.screens.entities.MeetingEntity
import com.pritara.android.screens.enums.PritaraType
import com.pritara.android.screens.enums.TabType
import com.pritara.android.screens.enums.WhichMeeting
import com.pritara.android.screens.events.BusEvent
import com.pritara.android.screens.meetings.details.scorecard.ScorecardAdapter
import com.pritara.android.screens.meetings.filters.all.AllFiltersFragment
import com.pritara.android.screens.meetings.filters.team.TeamFilterToggleListener
import com.pritara.android.screens.meetings.offline.OfflineDownloader
import com.pritara.android.screens.meetings.record.RecordFragment
import com.google.android.material.button.MaterialButtonToggleGroup
import androidx.media3.datasource.cache.CacheDataSource.Factory
import androidx.media3.datasource.cache.CacheDataSource
import com.pritara.android.databinding.FragmentMeetingsBinding
import dialogs.ConfirmDialog
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import state.LoadResult.Success
import com.pritara.android.data.DataStore
import app.json.DateUtils
import java.io.Serializable
import java.util.Locale
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import com.pritara.android.domains.models.FilterGroup
import com.pritara.android.domains.models.OrderBy
import state.LoadResult
import com.bumptech.glide.toLocalDateTime

/**
 * The view exists only between onCreateView and onDestroyView, so every method that touches
 * binding must run inside that window. Both adapters are built in onCreate and survive view
 * re-creation.
 */
class MeetingFragment : BaseMeetingFragment(), SearchPritaraFragmentCallbacks {

    val viewModel: MeetingViewModel by viewModels()

    private var _binding: FragmentMeetingsBinding? = null
    /**
     * Throws once onDestroyView has set _binding back to null, so code running after that point
     * must not read it.
     */
    val binding get() = _binding!!

    /**
     * Filled from the "FILTERS_ORDER" argument and passed to setFilters, falling back to an empty
     * list when absent.
     */
    private var filtersOrder: List<String?>? = null
    private var filtersGroup: List<*>? = null
    /**
     * Compared with an AllFiltersApplied event's tabUuid, together with tabType, so that filters
     * chosen for another tab are ignored here.
     */
    private var tabUuid: String? = ""
    private var tabName: String? = ""
    /**
     * Chooses which view-model loader runs. Only MY, ALL, TEAM, SHARED and CUSTOM start a load;
     * any other value, or null, loads nothing.
     */
    var tabType: TabType? = TabType.DEFAULT
    /**
     * Read from "HAS_DATES" (false when missing) and handed to setFilters.
     */
    private var hasDates: Boolean = false

    @Inject
    lateinit var dataStore: DataStore

    @Inject
    lateinit var downloadHelper: CacheDataSource.Factory

    var scorecardAdapter: ScorecardAdapter? = null
    var meetingsAdapter: MeetingPresenter? = null

    val headerText = SpannableStringBuilder()

    private var clipboardManager: ClipboardManager? = null
    /**
     * Dismissed in onDestroyView so no dialog outlives the view.
     */
    var subscriptionHandle: ConfirmDialog? = null
    /**
     * Holds the offline-sync coroutines started in onSuccess. loadWithDelay cancels and clears
     * them whenever the past list is replaced.
     */
    private val downloadJobs = mutableListOf<Job>()

    @Inject
    lateinit var offlineDownloader: OfflineDownloader

    @Inject
    lateinit var analytics: AnalyticsEvents

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here for the first view. onDestroyView unregisters, so a re-created view
        // registers again in onViewCreated.
        EventBus.getDefault().register(this)
        clipboardManager =
            requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        postEvent(BusEvent.ShowProfile(true, title = getString(R.string.summary)))
        postEvent(BusEvent.ShowUpload(true))
        postEvent(BusEvent.ShowSecondMenu(true, PritaraType.MEETING))

        analytics.screen("Meeting")

        // The upcoming list's adapter. It goes to binding.upcoming, and getTabIndex 2 selects it.
        scorecardAdapter = ScorecardAdapter(1).apply {
            setHasStableIds(true)
            listener = MeetingFragmentHolder(this@MeetingFragment)
        }

        // The past list's adapter. It goes to binding.recyclerView, and getTabIndex 1 selects it.
        meetingsAdapter = MeetingPresenter().apply {
            setHasStableIds(true)
            callbacks = MeetingActionsListener(this@MeetingFragment)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val viewPagerView = inflater.inflate(R.layout.fragment_meetings, container, false)
        _binding = FragmentMeetingsBinding.bind(viewPagerView)
        return viewPagerView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The isRegistered guard matters because EventBus throws when the same subscriber is
        // registered twice. The first view is already registered from onCreate.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        arguments?.let {
            filtersOrder =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    // From API 33 the typed getSerializable overload is used, and older releases
                    // use the untyped one. Both read the same key.
                    it.getSerializable(
                        "FILTERS_ORDER",
                        ArrayList::class.java
                    ) as List<String?>?
                else
                    it.getSerializable("FILTERS_ORDER") as List<String?>?

            filtersGroup =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    it.getSerializable(
                        "FILTERS_GROUP",
                        ArrayList::class.java
                    ) as List<*>?
                else
                    it.getSerializable("FILTERS_GROUP") as List<*>?

            tabUuid = it.getString("EXTRA_UUID", "")
            tabName = it.getString("EXTRA_NAME", "")
            tabType =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    // A missing or wrongly typed "EXTRA_TYPE" falls back to TabType.DEFAULT, so
                    // tabType is non-null after this block.
                    it.getSerializable("EXTRA_TYPE", TabType::class.java) ?: TabType.DEFAULT
                else
                    it.getSerializable("EXTRA_TYPE") as? TabType ?: TabType.DEFAULT

            hasDates = it.getBoolean("HAS_DATES", false)
        }

        analytics.trackEvent(
            name = "MEETING_LISTED",
            properties = buildJsonObject {
                // tab_name and view_id are left out of the event when blank. The default "" from
                // getString therefore adds nothing.
                put("view_name", tabType?.name?.lowercase(Locale.ROOT))
                if (!tabName.isNullOrBlank()) {
                    put("tab_name", tabName)
                }
                if (!tabUuid.isNullOrBlank()) {
                    put("view_id", tabUuid)
                }
            }
        )

        // pastUpcomingMode 1 restores the meetings button, which getTabIndex reads as 1. Any other
        // value checks scorecard, which it reads as 2.
        if (viewModel.pastUpcomingMode == 1) {
            binding.statusText.check(R.id.meetings)
        } else {
            binding.statusText.check(R.id.scorecard)
        }

        // Runs after the check above so the colours and list visibility match the restored button.
        // Passing false posts no PastUpcoming event.
        updateTabVisibility(false)

        binding.statusText.addOnButtonCheckedListener(
            object : MaterialButtonToggleGroup.OnButtonCheckedListener {
                override fun onButtonChecked(
                    group: MaterialButtonToggleGroup?,
                    checkedId: Int, isChecked: Boolean
                ) {
                    // The group also reports the button being unchecked. Only the newly checked
                    // button is forwarded.
                    if (isChecked) {
                        TeamFilterToggleListener(2, this@MeetingFragment).onButtonChecked(binding.statusText, checkedId, isChecked)
                    }
                }
            }
        )

        binding.descriptionText.setOnScrollChangeListener(MeetingScrollListener(this))

        binding.upcoming.apply {
            itemAnimationsEnabled = false
            // Both lists turn off nested scrolling and item animations. Scrolling is handled by
            // descriptionText, whose listener is set just above.
            setHasFixedSize(false)
            adapter = scorecardAdapter
            isNestedScrollingEnabled = false
        }

        binding.recyclerView.apply {
            itemAnimationsEnabled = false
            adapter = meetingsAdapter
            setHasFixedSize(false)
            isNestedScrollingEnabled = false
        }

        binding.swipeToRefreshView.setOnRefreshListener {
            refreshList()
        }
        // Each collector runs on the view's lifecycle scope and stops when the view is destroyed.
        // collectLatest cancels an emit that is still running when a newer value arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.attributesState.collectLatest { value ->
                MeetingCollector(this@MeetingFragment, 4).emit(value)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.eventState.collectLatest { value ->
                MeetingStateCollector(this@MeetingFragment).emit(value as LoadResult<*>)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.meetingsState.collectLatest { value ->
                MeetingCollector(this@MeetingFragment, 3).emit(value)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.filtersState.collectLatest { value ->
                MeetingCollector(this@MeetingFragment, 0).emit(value)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.lazyMeetingState.collectLatest { value ->
                MeetingCollector(this@MeetingFragment, 1).emit(value)
            }
        }
        flowCollector(this, viewModel)
        // Called after every collector has been launched, so the first results from these filters
        // reach an active collector.
        viewModel.setFilters(tabUuid.orEmpty(), filtersOrder.orEmpty() as List<OrderBy>, hasDates, filtersGroup.orEmpty() as List<FilterGroup>)
    }

    /**
     * This is the paging hook. The page argument is ignored, and the tab decides which list grows.
     * The upcoming list only refreshes while its adapter has no pendingScroll. The past list only
     * loads while removalPending is unset and the view model's hasMore is true.
     */
    override fun onLoadMore(page: Int?) {
        val currentTab = getTabIndex()
        if (currentTab == 2) {
            val adapter = scorecardAdapter ?: return
            if (!adapter.pendingScroll) {
                viewModel.refreshForTab(tabType)
            }
        } else {
            val adapter = meetingsAdapter ?: return
            if (!adapter.removalPending) {
                val type = tabType
                val shouldLoad = when (type) {
                    TabType.MY, TabType.ALL, TabType.TEAM,
                    TabType.SHARED, TabType.CUSTOM -> true

                    else -> false
                }
                if (shouldLoad) {
                    val model = viewModel
                    // hasMore is cleared by loadWithDelay on every replace, so no page is
                    // requested again until the view model sets it.
                    if (model.hasMore) {
                        when (type) {
                            TabType.MY, TabType.ALL, TabType.TEAM,
                            TabType.SHARED, TabType.CUSTOM -> model.loadMeetings(type, 0L)

                            else -> {}
                        }
                    }
                }
            }
        }
    }

    override fun onLoading() {
        // Only the past list is visible during a load on tab 1. On tab 2 it is hidden, and this
        // method then leaves the upcoming list alone.
        binding.recyclerView.visibility = if (getTabIndex() == 1) View.VISIBLE else View.GONE

        binding.sheetPanel.rootLayout.visibility = View.GONE
        binding.swipeToRefreshView.visibility = View.VISIBLE
        // The pull-to-refresh spinner is switched off because the adapter's loading row is shown
        // in its place.
        binding.swipeToRefreshView.isRefreshing = false

        if (getTabIndex() == 1) {
            meetingsAdapter?.showLoading()
            viewLifecycleOwner.lifecycleScope.launch {
                binding.recyclerView.scrollToPosition(0)
            }
        }
    }

    /**
     * Every result callback first calls cancelLoading, so the loading row never stays beside a
     * message or an error.
     */
    override fun showMessage(message: String) {
        cancelLoading()
        ToastUtils.showToast(requireContext(), message)
    }

    /**
     * Besides the offline message, posts GoToOffline so another screen can take over.
     */
    override fun onShown() {
        cancelLoading()
        meetingsAdapter?.showError(getString(R.string.offline_meeting_message))
        postEvent(BusEvent.GoToOffline)
    }

    override fun onHidden() {
        cancelLoading()
        meetingsAdapter?.showError(getString(R.string.selection_changed_offline))
    }

    override fun onRetryRequested() {
        cancelLoading()
        postEvent(BusEvent.ClearSession)
    }

    override fun onNetworkError() {
        cancelLoading()
        meetingsAdapter?.showError(getString(R.string.selection_changed_offline))
    }

    /**
     * A Pair is expected with the new page's rows first and an optional MeetingsMessage second.
     * Any other type only hides the empty panel. The trimmed-results banner and its link text are
     * handled only when message.next is false on tab 1.
     */
    override fun onSuccess(data: Any) {
        cancelLoading()
        binding.sheetPanel.rootLayout.visibility = View.GONE
        binding.swipeToRefreshView.visibility = View.VISIBLE
        if (data is Pair<*, *>) {
            val message = data.second as? MeetingsMessage
            val meetings = data.first as MutableList<ListItem>
            // For example, excludedCount 3 shows the banner and a null count reads as 0 and hides
            // it.
            binding.iconImage.rootLayout.visibility =
                if (message?.next == false && getTabIndex() == 1) {
                    if ((message.searchLimit?.excludedCount ?: 0) > 0) View.VISIBLE else View.GONE
                } else {
                    View.GONE
                }

            if (message?.next == false && getTabIndex() == 1) {
                // The day count comes from DateUtils.daysBetween, from resultsFromDate up to the
                // current date. It fills the second placeholder of trim_past_meetings, with
                // excludedCount in the first.
                val fromDate = DateUtils.currentDate().toLocalDateTime()
                val toDate = message.searchLimit?.resultsFromDate?.let { it.toLocalDateTime() }

                val days = DateUtils.daysBetween(toDate, fromDate)
                val text = getString(
                    R.string.trim_past_meetings,
                    message.searchLimit?.excludedCount,
                    days.toString()
                )
                // The extra space follows the text, and the span stops at text.length, so the
                // space lies outside the clickable part.
                val spannable = SpannableString("$text ")
                // The link covers the text from the first occurrence of the R.string.here string
                // to the end of the message.
                spannable.setSpan(
                    com.pritara.android.screens.searches.UpgradeLinkSpan(this@MeetingFragment, 2),
                    text.indexOf(getString(R.string.here)),
                    text.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.iconImage.titleText.text = spannable
                // Without LinkMovementMethod the span would draw but would not react to taps.
                binding.iconImage.titleText.movementMethod = LinkMovementMethod.getInstance()
            }

            // Pages are appended, not swapped. With 20 rows shown and 10 new ones, start is 20 and
            // rows 20 to 29 are announced as inserted.
            if (meetings.isNotEmpty()) {
                meetingsAdapter?.applyPreviousBackground(meetings.first())
                meetingsAdapter?.let { adapter ->
                    val start = adapter.items.size
                    adapter.items.addAll(meetings)
                    adapter.notifyItemRangeInserted(start, meetings.size)
                }

                // Only MeetingItem rows with a positive duration are synced offline. These
                // coroutines use the fragment's scope, not the view's, so they outlive a destroyed
                // view until the list starts over or the fragment itself is destroyed.
                meetings.forEach {
                    if (it is ThumbnailItem && it.entity.durationDouble > 0.0) {
                        // Each job is kept in downloadJobs so a replacing reload can cancel it.
                        downloadJobs += lifecycleScope.launch {
                            collectOnSuccess(it)
                        }
                    }
                }
            } else if (meetingsAdapter?.items?.size == 0) {
                binding.sheetPanel.rootLayout.visibility = View.VISIBLE
                binding.swipeToRefreshView.visibility = View.GONE
                binding.sheetPanel.iconImage.setImageResource(R.drawable.ic_loudspeaker_state)
                // CUSTOM has no case of its own here and shares the past-meetings title, but it
                // gets its own description below.
                binding.sheetPanel.statusText.text = when (tabType) {
                    TabType.MY, TabType.ALL -> getString(R.string.past_meeting_service)
                    TabType.TEAM -> getString(R.string.empty_contacts)
                    TabType.SHARED -> getString(R.string.empty_leads)
                    else -> getString(R.string.past_meeting_service)
                }
                binding.sheetPanel.dividerView.text = when (tabType) {
                    TabType.MY, TabType.ALL -> getString(R.string.past_meeting_desc)
                    TabType.TEAM -> getString(R.string.empty_contacts_desc)
                    TabType.SHARED -> getString(R.string.empty_leads_desc)
                    TabType.CUSTOM -> getString(R.string.empty_list_desc)
                    else -> getString(R.string.past_meeting_desc)
                }
            }
        }
    }

    /**
     * The loading row is removed only when the adapter's removalPending is set. onLoadMore and
     * refreshList start no load while that flag is on.
     */
    private fun cancelLoading() {
        meetingsAdapter?.let {
            if (it.removalPending) {
                it.removeLoadingItem()
            }
        }
    }

    /**
     * Starts a load of the upcoming list, whose results are reported through eventState. With
     * replace, the view model's upcoming paging fields go back to page 1 first. Callers clear the
     * adapter themselves.
     */
    fun loadData(delay: Long, replace: Boolean, scroll: Boolean = true) {
        when (tabType) {
            TabType.MY, TabType.ALL, TabType.TEAM, TabType.SHARED, TabType.CUSTOM -> {
                val model = viewModel
                val type = tabType
                val state = model.eventState
                if (replace) {
                    model.pendingItems.clear()
                    model.lastSearch = null
                    model.isReady = false
                    model.lastFilter = null
                    model.pageIndex = 1
                }
                when (type) {
                    TabType.MY -> model.loadUpcoming(delay, scroll)
                    TabType.ALL -> model.loadUpcoming(delay, scroll)
                    TabType.TEAM -> {
                        // TEAM needs team uuids. A null or empty list, or a blank first id such as
                        // ["", "a"], publishes an empty success with no request.
                        val ids = model.teamUuids
                        if (!ids.isNullOrEmpty()) {
                            if (ids[0].isBlank()) {
                                state.value = Success(ArrayList<Any>())
                                return
                            }
                            model.loadUpcoming(delay, scroll)
                            return
                        }
                        state.value = Success(ArrayList<Any>())
                    }

                    TabType.SHARED, TabType.CUSTOM -> model.loadUpcoming(delay, scroll)
                    else -> {}
                }
            }

            else -> {}
        }
    }

    /**
     * Unregistering here stops events that would touch binding after it is nulled. _binding is
     * released after super.
     */
    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        subscriptionHandle?.dismiss()
        super.onDestroyView()
        _binding = null
    }

    /**
     * The past-list counterpart of loadData, with results reported through meetingsState. With
     * replace it also cancels offline-sync jobs and hides the trimmed-results banner, then resets
     * the past list's paging fields.
     */
    fun loadWithDelay(delay: Long, replace: Boolean) {
        if (replace) {
            downloadJobs.forEach { it.cancel() }
            downloadJobs.clear()
            binding.iconImage.rootLayout.visibility = View.GONE
        }
        when (tabType) {
            TabType.MY, TabType.ALL, TabType.TEAM,
            TabType.SHARED, TabType.CUSTOM -> {
                val model = viewModel
                val type = tabType
                val state = model.meetingsState
                if (replace) {
                    model.selectedUuid = null
                    model.hasMore = false
                    model.lastQuery = null
                    model.pageNumber = 1
                }
                when (type) {
                    TabType.MY -> model.loadMeetings(type, delay)
                    TabType.ALL -> model.loadMeetings(type, delay)
                    TabType.TEAM -> {
                        val ids = model.teamUuids
                        if (!ids.isNullOrEmpty()) {
                            if (ids[0].isBlank()) {
                                state.value = Success(ArrayList<Any>())
                                return
                            }
                            model.loadMeetings(type, delay)
                            return
                        }
                        // Reached only when teamUuids is null or empty. A list with a non-blank
                        // first id has already returned after loadMeetings.
                        state.value = Success(ArrayList<Any>())
                    }

                    TabType.SHARED -> model.loadMeetings(type, delay)
                    TabType.CUSTOM -> model.loadMeetings(type, delay)
                    else -> {}
                }
            }

            else -> {}
        }
    }

    /**
     * The checked button is shown by its colours. dividerView is filled green when meetings is
     * checked and footerText is filled green when scorecard is checked, the other one taking
     * transparent with green text. Then only the list for the current tab index is shown. hasError
     * reports the index through a PastUpcoming event.
     */
    fun updateTabVisibility(hasError: Boolean) {
        binding.sheetPanel.rootLayout.visibility = View.GONE
        binding.swipeToRefreshView.visibility = View.VISIBLE
        if (binding.statusText.checkedButtonId == R.id.meetings) {
            binding.dividerView.apply {
                setBackgroundColor(requireContext().getColor(R.color.green_2))
                setTextColor(requireContext().getColor(R.color.white))
            }
            binding.footerText.apply {
                setBackgroundColor(requireContext().getColor(R.color.transparent))
                setTextColor(requireContext().getColor(R.color.green_2))
            }
        } else {
            binding.dividerView.apply {
                setBackgroundColor(requireContext().getColor(R.color.transparent))
                setTextColor(requireContext().getColor(R.color.green_2))
            }
            binding.footerText.apply {
                setBackgroundColor(requireContext().getColor(R.color.green_2))
                setTextColor(requireContext().getColor(R.color.white))
            }
        }
        binding.upcoming.visibility = if (getTabIndex() == 2) View.VISIBLE else View.GONE
        binding.recyclerView.visibility = if (getTabIndex() == 1) View.VISIBLE else View.GONE

        if (hasError) {
            postEvent(BusEvent.PastUpcoming(getTabIndex()))
        }
    }

    /**
     * Reloads the list of the current tab from page 1 with no delay. The adapter's busy flag
     * (pendingScroll or removalPending) turns the pull-to-refresh into a no-op while it is set.
     */
    private fun refreshList() {
        if (getTabIndex() == 2) {
            scorecardAdapter?.let {
                if (!it.pendingScroll) {
                    it.clearItems()
                    loadData(0L, true, false)
                }
            }
        } else {
            meetingsAdapter?.let {
                if (!it.removalPending) {
                    it.clearItems()
                    loadWithDelay(0L, true)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBusEvent(busEvent: BusEvent) {
        // The event checks that follow are separate ifs, so every branch whose type matches the
        // event runs.
        if (busEvent is BusEvent.TypeChanged) {
            when (busEvent.which) {
                WhichMeeting.UPCOMING -> {
                    // A recurrence change reloads the whole upcoming list. The scroll back to the
                    // top waits 21 ms inside a view-scoped coroutine.
                    if (busEvent.recurringChanged) {
                        scorecardAdapter?.clearItems()
                        loadData(0L, true)
                        viewLifecycleOwner.lifecycleScope.launch {
                            delay(21)
                            binding.descriptionText.smoothScrollTo(0, 0)
                        }
                    } else {
                        scorecardAdapter?.let { adapter ->
                            val uuid = busEvent.uuid
                            val entity = busEvent.entity
                            if (adapter.items.size > 0) {
                                // position stays -1 when no UpcomingItem has this uuid, and then
                                // no row is redrawn.
                                var position = -1
                                adapter.items.forEachIndexed { index, item ->
                                    if (item is UpcomingItem && item.entity.uuid == uuid) {
                                        item.entity.purpose = entity
                                        position = index
                                    }
                                }
                                if (position != -1) {
                                    adapter.notifyItemChanged(position)
                                }
                            }
                        }
                    }
                }

                else -> {
                    meetingsAdapter?.setPurpose(busEvent.uuid, busEvent.entity)
                }
            }
        }
        if (busEvent is BusEvent.OutcomeChanged) {
            when (busEvent.which) {
                // Outcome changes to upcoming items are ignored. Only the past list is patched.
                WhichMeeting.UPCOMING -> {
                }

                else -> {
                    meetingsAdapter?.setOutcome(busEvent.uuid, busEvent.entity)
                }
            }
        }
        if (busEvent is BusEvent.PrivacyChanged) {
            meetingsAdapter?.setPrivacy(
                busEvent.uuid, busEvent.privacy, busEvent.privacySettingEntity
            )
        }
        if (busEvent is BusEvent.Refresh) {
            refreshList()
        }
        // The delay is passed through to the loader. MEETING and UPCOMING reload that list
        // whatever tab is shown, and any other value reloads the current tab with no delay.
        if (busEvent is BusEvent.RefreshWithDelay) {
            when (busEvent.which) {
                WhichMeeting.MEETING -> {
                    val millis = busEvent.delay
                    meetingsAdapter?.let {
                        if (!it.removalPending) {
                            it.clearItems()
                            loadWithDelay(millis, true)
                        }
                    }
                }

                WhichMeeting.UPCOMING -> {
                    val millis = busEvent.delay
                    scorecardAdapter?.let {
                        if (!it.pendingScroll) {
                            it.clearItems()
                            loadData(millis, true, true)
                        }
                    }
                }

                else -> refreshList()
            }
        }
        if (busEvent is BusEvent.MeetingDeleted) {
            refreshList()
        }
        if (busEvent is BusEvent.TitleChanged) {
            meetingsAdapter?.setName(busEvent.uuid, busEvent.title)
        }
        if (busEvent is BusEvent.DownloadStarted) {
            showDownloadProgress(
                scheduled = busEvent.meetingUuid, type = busEvent.recordingUrl, isListing = false
            )
        }

        if (busEvent is BusEvent.DialogDismissed) {
            setLightStatusBars(true)
            configureSystemBars(this)
        }

        // Applied only when the event names the meeting flow and this fragment's tab uuid and
        // type. The rebuilt groups are counted, and the counts are published through filtersState
        // before the current list reloads.
        if (busEvent is BusEvent.AllFiltersApplied) {
            if (busEvent.pritaraType == PritaraType.MEETING) {
                if (tabUuid == busEvent.tabUuid && tabType == busEvent.tabType) {
                    val model = viewModel
                    model.filtersGroup =
                        filterGroups(busEvent.selected, busEvent.groupsOperator)
                    val selectedCount = countFilterGroups(model.filtersGroup)
                    val groupCount = countInvalidRules(model.filtersGroup)
                    // Only the last four constructor arguments carry values (false, the two
                    // counts, true), and the rest are null.
                    model.filtersState.value = Success(
                        FeDumbFilters(
                            null, null, null, null, null, null, null, null, null, null, null,
                            false, selectedCount, groupCount, true
                        )
                    )
                    refreshList()
                }
            }
        }
    }

    /**
     * A null or blank recording url starts nothing. Otherwise the work runs on the view's scope,
     * so it stops with the view. It calls the overload that takes the listing flag first, with a
     * null meeting uuid passed as "".
     */
    fun showDownloadProgress(scheduled: String?, type: String?, isListing: Boolean) {
        if (type.isNullOrBlank()) return
        viewLifecycleOwner.lifecycleScope.launch {
            showDownloadProgress(isListing, type, scheduled.orEmpty())
        }
    }

    /**
     * Any state other than scorecard being checked, including nothing checked, counts as tab 1.
     */
    fun getTabIndex() = if (binding.statusText.checkedButtonId == R.id.scorecard) 2 else 1

    companion object {

        @JvmStatic
        fun copyMeetingLink(
            fragment: MeetingFragment,
            meetingUUID: String
        ) {
            // Removes "-api" from the host in any letter case, then drops the final character so
            // the trailing slash is not doubled when "/meetings/" and the uuid are appended.
            val baseUrl = "https://app-api.example/".replace("-api", "", ignoreCase = true)
            val frontendBaseUrl = baseUrl.substring(0, baseUrl.length - 1)
            val meetingsPageUrl = "$frontendBaseUrl/meetings/$meetingUUID"
            // With no clipboard service the copy is skipped, but the copied toast still shows.
            fragment.clipboardManager?.setPrimaryClip(
                ClipData.newPlainText(
                    "text",
                    meetingsPageUrl
                )
            )
            ToastUtils.showToast(
                fragment.requireContext(),
                fragment.getString(R.string.copied_clipboard)
            )
        }

        @JvmStatic
        fun openAllFilters(
            fragment: MeetingFragment
        ) {
            // The dialog gets this tab's uuid, name and type, the same values onBusEvent later
            // compares against an AllFiltersApplied event, along with the view model's current
            // filter groups.
            fragment.analytics.track("ALL_FILTERS_CLICKED")
            AllFiltersFragment().apply {
                arguments = bundleOf(
                    "EXTRA_UUID" to fragment.tabUuid,
                    "EXTRA_NAME" to fragment.tabName,
                    "EXTRA_TYPE" to fragment.tabType,
                    "PRITARA_TYPE" to PritaraType.MEETING,
                    "FILTERS_GROUP" to fragment.viewModel.filtersGroup as Serializable,
                )
            }.show(
                fragment.parentFragmentManager,
                AllFiltersFragment::class.java.name
            )
        }

        @JvmStatic
        fun openRecordScreen(
            fragment: MeetingFragment,
            meeting: MeetingEntity,
            which: WhichMeeting
        ) {
            // Opens the recording sheet with the meeting's uuid, name, purpose and outcome, plus
            // which list it came from.
            RecordFragment().apply {
                arguments = bundleOf(
                    "WHICH_MEETING" to which,
                    "EXTRA_UUID" to meeting.uuid,
                    "EXTRA_NAME" to meeting.name,
                    "EXTRA_PURPOSE" to meeting.purpose,
                    "EXTRA_OUTCOME" to meeting.outcome,
                    "EXTRA_FLOW" to PritaraType.MEETING
                )
            }.show(
                fragment.parentFragmentManager,
                RecordFragment::class.java.name
            )
        }
    }
}

/** The checked tab's index (getTabIndex): 1 past meetings, 2 upcoming. */
val MeetingFragment.tabIndex: Int
    get() = getTabIndex()
