/*
 * Shows one tab's paged list of calls, set up from fragment arguments and kept in step with
 * app-wide bus events. onViewCreated reads the tab's uuid, name, type and filter lists, wires
 * swipe-to-refresh and the recycler, starts lifecycle-bound collectors on three view-model flows,
 * and hands the filters to the view model. Load results come back through onLoading, onSuccess and
 * the error callbacks, which append items to a MeetingPresenter adapter kept across view
 * recreation. refreshList and loadMeetings clear that adapter, cancel per-item download watchers
 * and reset the view model's paging fields before a new first page is requested.
 */
package com.pritara.android.screens.calls

import analytics2.AnalyticsEvents
import com.pritara.android.screens.meetings.filters.all.filterGroups
import com.pritara.android.screens.countInvalidRules
import com.pritara.android.screens.countFilterGroups
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.credentials.ToastUtils
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.pritara.android.R
import com.pritara.android.databinding.FragmentMeetingsBinding
import com.pritara.android.domains.models.MeetingsMessage
import com.pritara.android.screens.customs.recycler.PritaraRecyclerView
import com.pritara.android.screens.entities.FeDumbFilters
import com.pritara.android.screens.enums.PritaraType
import com.pritara.android.screens.enums.TabType
import com.pritara.android.screens.enums.WhichMeeting
import com.pritara.android.screens.events.BusEvent
import com.pritara.android.screens.meetings.ThumbnailItem
import com.pritara.android.screens.meetings.MeetingPresenter
import com.pritara.android.screens.meetings.ListItem
import com.pritara.android.screens.meetings.filters.all.AllFiltersFragment
import com.pritara.android.screens.meetings.offline.OfflineDownloader
import dagger.hilt.android.AndroidEntryPoint
import app.json.DateUtils.currentDate
import app.json.DateUtils.daysBetween
import java.io.Serializable
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus
import paging.PagingScrollListener
import state.LoadResult.Success
import com.bumptech.glide.toLocalDateTime

/**
 * Hilt injects offlineDownloader and analytics before onCreate runs, which is why onCreate can
 * call analytics directly.
 */
@AndroidEntryPoint
class CallFragment : HiltCallFragmentBase() {
    /**
     * Read from the FILTERS_ORDER argument in onViewCreated and passed unchanged to
     * viewModel.setFilters.
     */
    private var filtersOrder: List<*>? = null
    private var _binding: FragmentMeetingsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any read outside that window throws
     * because of the !! on a null _binding.
     */
    val binding get() = _binding!!
    private var filtersGroup: List<*>? = null
    var clipboardManager: ClipboardManager? = null

    @Inject
    lateinit var offlineDownloader: OfflineDownloader

    @Inject
    lateinit var analytics: AnalyticsEvents
    private var hasDates: Boolean = false
    /**
     * Built in onCreate rather than onCreateView, so the same adapter and its items outlive a
     * destroyed and recreated view.
     */
    var adapter: MeetingPresenter? = null
    /**
     * Flipped to false once the first non-empty page has been appended in onSuccess.
     */
    private var firstLoad = true

    private var uuid: String? = ""
    private var name: String? = ""
    /**
     * Chooses which loader call loadMeetings makes and which empty-state texts onSuccess shows;
     * TabType.DEFAULT or null makes loadMeetings do nothing.
     */
    private var tabType: TabType? = TabType.DEFAULT
    val viewModel: CallViewModel by viewModels()
    /**
     * Grows with each TeamUnselected event that carries a non-null team uuid.
     */
    private val unselectedTeamUuids = mutableSetOf<String>()
    /**
     * Holds one download-status watcher per appended ThumbnailItem with a positive duration;
     * loadMeetings cancels and empties it whenever the list starts over.
     */
    private val downloadJobs = mutableListOf<Job>()
    val spannableBuilder = SpannableStringBuilder()

    /**
     * Registers on the bus before any view exists and posts the toolbar events (profile title,
     * upload button, second menu) that set up the shared chrome for this screen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        analytics.screen("Calls")
        postEvent(BusEvent.ShowProfile(true, title = getString(R.string.calls_label)))
        postEvent(BusEvent.ShowUpload(true))
        postEvent(BusEvent.ShowSecondMenu(true, PritaraType.MEETING))
        clipboardManager = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager

        adapter =
            MeetingPresenter().apply {
                // Stable ids let the recycler match rows by id across the range inserts done in
                // onSuccess.
                setHasStableIds(true)
                callbacks = CallMeetingCallbacks(this@CallFragment)
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        _binding = FragmentMeetingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Unregistering first means no bus handler can reach binding (refreshList leads to
     * loadMeetings, which touches it) after it is nulled below.
     */
    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onDestroyView unregistered the fragment, so a recreated view must register again; the
        // isRegistered check avoids EventBus throwing on a second registration right after
        // onCreate.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        arguments?.apply {
            // On API 33 and up the typed getSerializable is used; older versions fall back to the
            // deprecated untyped call and a cast.
            filtersOrder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getSerializable("FILTERS_ORDER", ArrayList::class.java)
            } else {
                @Suppress("DEPRECATION")
                getSerializable("FILTERS_ORDER") as List<*>?
            }
            filtersGroup = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getSerializable(
                    "FILTERS_GROUP",
                    ArrayList::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                getSerializable("FILTERS_GROUP") as List<*>?
            }
            // A missing key yields the empty-string default, which the analytics block below
            // treats as blank and leaves out.
            uuid = getString("EXTRA_UUID", "")
            name = getString("EXTRA_NAME", "")
            // Falls back to TabType.DEFAULT when EXTRA_TYPE is missing or is not a TabType.
            tabType =
                (
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        getSerializable("EXTRA_TYPE", TabType::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        getSerializable("EXTRA_TYPE") as? TabType
                    }
                ) ?: TabType.DEFAULT
            hasDates = getBoolean("HAS_DATES", false)
        }
        // view_name is always sent, as the lowercased enum name (TEAM becomes "team"); tab_name
        // and view_id are added only when name and uuid are non-blank.
        analytics.trackEvent(
            "MEETING_LISTED",
            JsonObject(
                mutableMapOf<String, JsonElement>().apply {
                    put(
                        "view_name",
                        JsonPrimitive(tabType?.name?.lowercase())
                    )
                    name?.let { name ->
                        if (name.isNotBlank()) {
                            put(
                                "tab_name",
                                JsonPrimitive(this@CallFragment.name)
                            )
                        }
                    }
                    uuid?.let { uuid ->
                        if (uuid.isNotBlank()) {
                            put(
                                "view_id",
                                JsonPrimitive(this@CallFragment.uuid)
                            )
                        }
                    }
                }
            )
        )

        with(binding) {
            with(swipeRefresh) {
                setOnRefreshListener {
                    refreshList()
                }
            }
            // Item animations are off and nested scrolling disabled; the paging listener is given
            // the fragment so scroll position can drive further loads.
            types.apply {
                itemAnimationsEnabled = false
                adapter = this@CallFragment.adapter
                this.setHasFixedSize(false)
                isNestedScrollingEnabled = false
                addOnScrollListener(PagingScrollListener(this@CallFragment))
            }
        }

        // Each collector runs only while the view is at least STARTED and is cancelled with the
        // view's lifecycle; null filter states are dropped before reaching the collector.
        viewLifecycleOwner.lifecycleScope
            .launch {
                viewModel
                    .filtersState
                    .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                    .filterNotNull()
                    .collect(CallFlowCollector(this@CallFragment, 2))
            }

        viewLifecycleOwner.lifecycleScope
            .launch {
                viewModel
                    .attributesState
                    .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                    .collect(CallFlowCollector(this@CallFragment, 1))
            }

        viewLifecycleOwner.lifecycleScope
            .launch {
                viewModel
                    .tabsState
                    .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                    .collect(CallFlowCollector(this@CallFragment, 0))
            }

        flowCollector(this, viewModel)
        // Hands the argument-derived filters to the view model; the three collectors above receive
        // whatever state it publishes in response.
        viewModel.setFilters(
            uuid,
            filtersOrder,
            hasDates,
            filtersGroup
        )
    }

    /**
     * The AllFiltersApplied handler in onBusEvent accepts only events carrying PritaraType.CALLS
     * plus this tab's uuid and type, the same values put in this bundle. The cast requires
     * viewModel.filtersGroup to be Serializable or it throws.
     */
    private fun showAllFilters() {
        analytics.track("ALL_FILTERS_CLICKED")
        AllFiltersFragment().apply {
            arguments =
                bundleOf(
                    "EXTRA_UUID" to this@CallFragment.uuid,
                    "EXTRA_NAME" to this@CallFragment.name,
                    "EXTRA_TYPE" to this@CallFragment.tabType,
                    "PRITARA_TYPE" to PritaraType.CALLS,
                    "FILTERS_GROUP" to (this@CallFragment.viewModel.filtersGroup as Serializable)
                )
        }.show(parentFragmentManager, AllFiltersFragment::class.java.name)
    }

    /**
     * Hides the empty state and the swipe spinner, asks the adapter to show its loading state,
     * then 21 ms later smooth-scrolls to the position equal to the adapter's item count.
     */
    override fun onLoading() {
        binding.stateView.root.isVisible = false
        binding.swipeRefresh.isVisible = true
        with(binding.swipeRefresh) { isRefreshing = false }

        adapter?.showLoading()
        viewLifecycleOwner.lifecycleScope.launch {
            delay(21L)
            adapter?.let { typesAdapter ->
                val sub = typesAdapter.items.size

                with(binding.types as PritaraRecyclerView) { smoothScrollToPosition(sub) }
            }
        }
    }

    /**
     * Each result callback starts with stopLoading so a pending loading row is removed before the
     * message, error or items are shown.
     */
    override fun showMessage(message: String) {
        stopLoading()
        ToastUtils.showToast(requireContext(), message)
    }

    /**
     * Besides showing an error row, posts GoToOffline so other bus subscribers can switch to the
     * offline view.
     */
    override fun onShown() {
        stopLoading()
        adapter?.showError(getString(R.string.failed_to_update_meetings))
        postEvent(BusEvent.GoToOffline)
    }

    override fun onHidden() {
        stopLoading()
        adapter?.showError(getString(R.string.loading_meetings))
    }

    /**
     * Drops the loading row and posts ClearSession instead of retrying the load here.
     */
    override fun onRetryRequested() {
        stopLoading()
        postEvent(BusEvent.ClearSession)
    }

    /**
     * Expects a Pair of the new page's items and an optional MeetingsMessage; any other value only
     * resets the state view and swipe visibility.
     */
    override fun onSuccess(value: Any) {
        stopLoading()

        binding.stateView.root.isVisible = false
        binding.swipeRefresh.isVisible = true
        if (value is Pair<*, *>) {
            val errorMeta = value.second as? MeetingsMessage
            @Suppress("UNCHECKED_CAST")
            val data = value.first as MutableList<ListItem>
            // The banner shows only when next is false and excludedCount is above zero: next=false
            // with excludedCount=3 shows it, while a null count is read as 0 and hides it.
            binding.pastMeetingCallError.root.isVisible = errorMeta?.let {
                it.next.not() && (it.searchLimit?.excludedCount ?: 0).let { it > 0 }
            } ?: false
            // The banner text is built whenever next is false, even when excludedCount keeps the
            // banner hidden.
            if (errorMeta?.next == false) {
                val upgradeText = currentDate().toLocalDateTime()
                val startDateText = errorMeta.searchLimit?.resultsFromDate?.let { it.toLocalDateTime() }
                // Number of days from the search limit's results-from date to today, inserted into
                // the message next to the excluded count.
                val tillDate = daysBetween(startDateText, upgradeText)
                val text =
                    getString(
                        R.string.past_meetings_call_error,
                        errorMeta.searchLimit?.excludedCount,
                        tillDate.toString()
                    )
                // The link span runs from the first occurrence of the upgrade label in text to
                // text's end, so the appended trailing space is left unlinked.
                val spanString =
                    SpannableString("$text ").apply {
                        setSpan(
                            com.pritara.android.screens.searches.UpgradeLinkSpan(this@CallFragment, 1),
                            text.indexOf(getString(R.string.upgrade)),
                            text.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                binding.pastMeetingCallError.errorMessage.text = spanString
                // LinkMovementMethod is what delivers taps to the clickable span; without it the
                // link text would not react.
                binding.pastMeetingCallError.errorMessage.movementMethod =
                    LinkMovementMethod.getInstance()
            }

            // Appends rather than replaces: with 20 rows already present and 10 new ones, items
            // grow to 30 and rows 20 to 29 are reported inserted.
            if (data.isNotEmpty()) {
                adapter?.applyPreviousBackground(data.first())
                adapter?.let { typesAdapter ->
                    val size = typesAdapter.items.size
                    typesAdapter.items.addAll(data)
                    typesAdapter.notifyItemRangeInserted(size, data.size)
                }
                firstLoad = false
                data.forEach { entity ->
                    if (entity is ThumbnailItem) {
                        // Download status is watched only for meetings with a positive duration.
                        // This uses the fragment's scope, not the view's, so collection runs until
                        // the list starts over or the fragment itself is destroyed.
                        if (entity.entity.durationDouble > 0.0) {
                            downloadJobs += lifecycleScope.launch {
                                offlineDownloader
                                    .observeIsDownloaded(entity.entity.uuid, null)
                                    .filterNotNull()
                                    .collect(CallFlowCollector(this@CallFragment, 3))
                            }
                        }
                    }
                }
            } else if (adapter?.items?.size == 0) {
                // Reached only when the page is empty and the adapter holds no rows; an empty
                // later page leaves existing rows untouched.
                binding.stateView.root.isVisible = true
                binding.swipeRefresh.isVisible = false
                binding.stateView.emptyIcon.setImageResource(R.drawable.no_calls_icon)
                // TabType.CUSTOM has no title branch and gets the generic title, while the
                // subtitle below has its own CUSTOM text.
                binding.stateView.emptyTitle.text =
                    when (tabType) {
                        TabType.MY, TabType.ALL ->
                            getString(R.string.no_calls_title)

                        TabType.TEAM ->
                            getString(R.string.no_calls_title_folder)

                        TabType.SHARED ->
                            getString(R.string.no_calls_title_questions)

                        else -> getString(R.string.no_calls_title)
                    }
                binding.stateView.emptySubtitle.text =
                    when (tabType) {
                        TabType.MY, TabType.ALL -> getString(R.string.no_calls_desc)
                        TabType.TEAM -> getString(R.string.no_calls_desc_folder)
                        TabType.SHARED -> getString(R.string.no_calls_desc_questions)
                        TabType.CUSTOM -> getString(R.string.no_calls_coaching)
                        else -> getString(R.string.no_calls_desc)
                    }
            }
        }
    }

    /**
     * Handled the same way as onHidden: loading row removed and the loading_meetings error shown.
     */
    override fun onNetworkError() {
        stopLoading()
        adapter?.showError(getString(R.string.loading_meetings))
    }

    /**
     * Runs on the main thread, so adapter and binding can be touched directly; the checks are
     * independent ifs, each testing one event type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBusEvent(event: BusEvent) {
        if (event is BusEvent.TypeChanged) {
            adapter?.setPurpose(event.uuid, event.entity)
        }
        if (event is BusEvent.OutcomeChanged) {
            adapter?.setOutcome(event.uuid, event.entity)
        }
        if (event is BusEvent.PrivacyChanged) {
            adapter?.setPrivacy(event.uuid, event.privacy, event.privacySettingEntity)
        }

        if (event is BusEvent.Refresh) {
            refreshList()
        }

        if (event is BusEvent.RefreshWithDelay) {
            // MEETING reloads with the event's delay; any other target reloads at once via
            // refreshList. Both paths do nothing while the adapter has removalPending set.
            when (event.which) {
                WhichMeeting.MEETING -> {
                    adapter?.takeIf { !it.removalPending }?.apply {
                        clearItems()
                        loadMeetings(event.delay, true)
                    }
                }
                else -> refreshList()
            }
        }

        if (event is BusEvent.MeetingDeleted) {
            refreshList()
        }

        if (event is BusEvent.TitleChanged) {
            adapter?.setName(event.uuid, event.title)
        }

        if (event is BusEvent.TeamUnselected) {
            event.teamUuid?.let { unselectedTeamUuids.add(it) }
        }

        // Ignores filter results meant for other screens or tabs by matching the calls type, the
        // tab uuid and the tab type.
        if (event is BusEvent.AllFiltersApplied &&
            (
                event.pritaraType == PritaraType.CALLS && uuid == event.tabUuid &&
                    tabType ==
                    event.tabType
                )
        ) {
            val model = viewModel
            // Rebuilds the filter groups from the selected filters and operator, then publishes
            // only the counts (countOnly, no screen reload) before reloading the list with the new
            // filters.
            model.filtersGroup = filterGroups(event.selected, event.groupsOperator)
            val filterCount = countFilterGroups(model.filtersGroup)
            val groupCount = countInvalidRules(model.filtersGroup)
            model.filtersState.value =
                Success(
                    FeDumbFilters(
                        reloadScreen = false,
                        filtersCount = filterCount,
                        invalidCount = groupCount,
                        countOnly = true
                    )
                )
            refreshList()
        }
    }

    /**
     * Does nothing while a removal is pending on the adapter; otherwise clears the adapter and
     * requests a fresh first page with no delay.
     */
    private fun refreshList() {
        adapter?.takeIf { !it.removalPending }?.apply {
            clearItems()
            loadMeetings(0, true)
        }
    }

    /**
     * With clearItems true the list is starting over, so download watchers for old rows are
     * cancelled, the past-call banner is hidden and the view model's paging fields are reset.
     */
    fun loadMeetings(delay: Long, clearItems: Boolean) {
        if (clearItems) {
            downloadJobs.forEach { it.cancel() }
            downloadJobs.clear()
            binding.pastMeetingCallError.root.isVisible = false
        }
        // Only these five tab types trigger a load; any other value, including DEFAULT, returns
        // without a request.
        when (tabType) {
            TabType.MY, TabType.ALL, TabType.TEAM, TabType.SHARED, TabType.CUSTOM -> {
                val model = viewModel
                val requestTabType = tabType
                val meetingsFlow = model.uiState
                // A new first page drops the paging state kept by the view model
                if (clearItems) {
                    model.selectedMeetingUuid = null
                    model.hasMore = false
                    model.searchQuery = null
                    model.page = 1
                    model.pageSize = 1
                }
                when (requestTabType) {
                    TabType.MY -> model.loadAllCalls(requestTabType, delay)

                    TabType.ALL -> model.loadAllCalls(requestTabType, delay)

                    // A team tab with no folder uuids, or whose first uuid is blank, publishes an
                    // empty success to uiState instead of requesting calls.
                    TabType.TEAM -> {
                        val folderUuids = model.teamUuids
                        if (folderUuids != null && folderUuids.isNotEmpty()) {
                            if ((folderUuids[0] as String).isBlank()) {
                                meetingsFlow.value = Success(ArrayList<ListItem>())
                                return
                            }
                            model.loadAllCalls(requestTabType, delay)
                            return
                        }
                        meetingsFlow.value = Success(ArrayList<ListItem>())
                    }

                    TabType.SHARED -> model.loadAllCalls(requestTabType, delay)

                    TabType.CUSTOM -> model.loadAllCalls(requestTabType, delay)

                    else -> {
                    }
                }
            }

            else -> {
            }
        }
    }

    /**
     * Removes the adapter's loading row only when removalPending is set; otherwise it does
     * nothing.
     */
    private fun stopLoading() {
        adapter?.takeIf { it.removalPending }?.removeLoadingItem()
    }

    companion object {
        /** The filter chip's and the empty state's tap (CallFragmentClickListener). */
        @JvmStatic
        fun openAllFilters(fragment: CallFragment) = fragment.showAllFilters()
    }
}
