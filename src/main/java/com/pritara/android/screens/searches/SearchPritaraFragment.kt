/*
 * Runs a meeting search screen. onCreateView builds the view binding by looking up each required
 * child view, and onViewCreated wires the input, the buttons and the paging recycler. Results from
 * the view model arrive through four flows that are collected only while the view is started. A
 * search starts in performSearch or from a filter-result bus event: it resets the targets and the
 * adapter, then calls filterMeetings. The callback overrides then render each outcome, usually by
 * removing the loading footer, hiding the keyboard and hiding the loader. vb is set in
 * onCreateView and cleared in onDestroyView, so every vb!! access must fall between those two
 * calls.
 */
package com.pritara.android.screens.searches

import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import androidx.credentials.ToastUtils
import androidx.fragment.app.viewModels
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import bindings.LoaderBinding
import databinding.SearchInputBinding
import app.ui.binding.ItemLayoutBinding
import databinding.SearchPanelBinding
import com.pritara.android.R
import com.pritara.android.domains.models.MeetingsMessage
import com.pritara.android.screens.base.BaseFragment
import com.pritara.android.screens.customs.recycler.PritaraRecyclerView
import com.pritara.android.screens.entities.SearchEntity
import com.pritara.android.screens.events.BusEvent
import com.pritara.android.screens.schedulers.purposes.CompatUtils
import com.bumptech.glide.toLocalDateTime
import com.google.android.material.button.MaterialButton
import app.compat.BuildVersion
import app.json.DateUtils
import filters.FilterRepository
import kotlinx.coroutines.launch
import com.pritara.android.databinding.EmptyStateBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pritara.recycler.swipe.SearchPritaraFragmentCallbacks
import com.pritara.android.utils.KeyboardUtils

/**
 * Implements SearchPritaraFragmentCallbacks, so the listeners, collectors and recycler created
 * below can call back into this fragment.
 */
class SearchPritaraFragment : SearchPritaraFragmentBase(), SearchPritaraFragmentCallbacks {

    val viewModel: SearchViewModel by viewModels()

    /**
     * Created in onCreate, not in onCreateView, so one adapter and its items outlive view
     * recreation. Every use goes through a null check.
     */
    var adapter: SearchResultsAdapter? = null

    /**
     * Read from the arguments in onViewCreated. When it is present, its phrase is filled in and
     * searched at once.
     */
    var searchEntity: SearchEntity? = null
    /**
     * Set only by resetSearchTargets when the entity has a target, and cleared on a filter result.
     * It is passed unchanged to every filterMeetings call.
     */
    var searchPreposition: String? = null
    /**
     * Mutated in place and never reassigned, so filters, which is the same list instance, always
     * shows the current targets.
     */
    val searchTargets = arrayListOf<String>()
    /** The search targets, as the filters the filters dialog is opened with (EXTRA_DATA). */
    @JvmField val filters = searchTargets
    /**
     * The safe cast leaves this null if the service is not a ClipboardManager.
     */
    var clipboardManager: ClipboardManager? = null

    /** View binding of the fragment's layout. */
    var vb: SearchPanelBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This needs an attached context, which onCreate guarantees.
        clipboardManager = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        BaseFragment.configureSystemBars(this)

        setHeaderVisible(visible = false)
        setProgressVisible(visible = false)

        adapter = SearchResultsAdapter().also {
            // Stable ids must be set before the adapter is attached to a RecyclerView; the adapter
            // is attached later, in onViewCreated.
            it.setHasStableIds(true)
            it.listener = SearchActionHandler(this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.filter_panel, container, false)
        // Id of the child view being looked up; reported when it is missing.
        var id = 2131361950
        // Each lookup first stores its id, and then leaves the block with return@bind if the view
        // is absent. The throw below therefore names exactly the missing view; for example, if the
        // fourth lookup fails, id holds that fourth id.
        run bind@{
            val editSearch = ViewBindings.findChildViewById(view, id) as MaterialButton? ?: return@bind
            id = 2131361965
            val loaderView = ViewBindings.findChildViewById<View>(view, id) ?: return@bind
            val loader = LoaderBinding.bind(loaderView)
            id = 2131362052
            val titleText = ViewBindings.findChildViewById(view, id) as TextView? ?: return@bind
            id = 2131362105
            val divider = ViewBindings.findChildViewById<View>(view, id) ?: return@bind
            id = 2131362235
            val filterAction = ViewBindings.findChildViewById(view, id) as LinearLayout? ?: return@bind
            id = 2131362241
            // This view and the one at 112 are only checked for presence; neither is passed to
            // SearchPanelBinding.
            if (ViewBindings.findChildViewById(view, id) as ImageView? == null) return@bind
            id = 2131362251
            val resultsHeader = ViewBindings.findChildViewById(view, id) as RelativeLayout? ?: return@bind
            id = 2131362284
            val excludedView = ViewBindings.findChildViewById<View>(view, id) ?: return@bind
            val excluded = ItemLayoutBinding.bind(excludedView)
            id = 2131362302
            val countText = ViewBindings.findChildViewById(view, id) as TextView? ?: return@bind
            id = 2131362519
            val blankView = ViewBindings.findChildViewById<View>(view, id) ?: return@bind
            val blank = EmptyStateBinding.bind(blankView)
            id = 2131362662
            if (ViewBindings.findChildViewById(view, id) as LinearLayoutCompat? == null) return@bind
            id = 2131362663
            val recycler = ViewBindings.findChildViewById(view, id) as PritaraRecyclerView? ?: return@bind
            id = 2131362835
            val searchBarView = ViewBindings.findChildViewById<View>(view, id) ?: return@bind
            val searchBar = SearchInputBinding.bind(searchBarView)
            // This unchecked cast throws ClassCastException if the layout root is not a
            // ConstraintLayout.
            val root = view as ConstraintLayout
            vb = SearchPanelBinding(
                root,
                editSearch,
                loader,
                titleText,
                divider,
                filterAction,
                resultsHeader,
                excluded,
                countText,
                blank,
                recycler,
                searchBar
            )
            // run is inline, so this returns from onCreateView itself. The throw below is reached
            // only after a return@bind.
            return root
        }
        // getResourceName turns the numeric id into its resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroyView() {
        // Unregistering here matches the registration in onViewCreated, so bus events stop before
        // vb is cleared.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
        // From here on, any vb!! access throws until the view is created again.
        vb = null
        // The activity is used here because vb is already null, and hideKeyboard() depends on vb.
        KeyboardUtils.hideKeyboard(requireActivity())
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // Register the fragment with the event bus so that it receives BusEvent updates.
        EventBus.getDefault().register(this)
        // Read the search entity passed in the fragment's arguments, if any.
        arguments?.let { safe ->
            searchEntity = if (BuildVersion.isAtLeast(33)) {
                CompatUtils.getSearchEntityExtra(safe)
            } else {
                @Suppress("DEPRECATION") val entity = safe.getSerializable(EXTRA_ENTITY)
                if (entity is SearchEntity) {
                    entity
                } else null
            } as SearchEntity?
        }

        // flowWithLifecycle pauses collection below STARTED, and the view lifecycle scope cancels
        // it when the view is destroyed. Each stream gets its own collector index.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.attributesState.flowWithLifecycle(
                lifecycle = viewLifecycleOwner.lifecycle,
                minActiveState = Lifecycle.State.STARTED
            ).collect(SearchPritaraUpdateCollector(this@SearchPritaraFragment, 1))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loaderState.flowWithLifecycle(
                lifecycle = viewLifecycleOwner.lifecycle,
                minActiveState = Lifecycle.State.STARTED
            ).collect(SearchPritaraUpdateCollector(this@SearchPritaraFragment, 0))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.conferenceStatesState.flowWithLifecycle(
                lifecycle = viewLifecycleOwner.lifecycle,
                minActiveState = Lifecycle.State.STARTED
            ).collect(SearchPritaraUpdateCollector(this@SearchPritaraFragment, 3))
        }

        BaseFragment.flowCollector(this, viewModel)
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.meetingsState.flowWithLifecycle(
                lifecycle = viewLifecycleOwner.lifecycle,
                minActiveState = Lifecycle.State.STARTED
            ).collect(SearchPritaraUpdateCollector(this@SearchPritaraFragment, 2))
        }

        // Initialize the input field and attach listeners:
        vb!!.searchBar.b.apply {
            // Focus must be possible in touch mode for requestFocus to work without a hardware
            // key.
            isFocusableInTouchMode = true
            setShowSoftInputOnFocus(true)

            // Show keyboard only if no predefined search phrase is provided
            if (searchEntity?.searchPhrase.isNullOrBlank()) {
                requestFocus()
                KeyboardUtils.showKeyboard(this)
            }

            // The listeners are attached before the setText call at 210, so filling in a
            // predefined phrase also reaches the text watcher.
            addTextChangedListener(SearchTextWatcher(this@SearchPritaraFragment))
            setOnEditorActionListener(SearchEditorActionListener(this@SearchPritaraFragment))
        }

        // With a predefined entity, fill in its phrase and search right away.
        searchEntity?.run {
            vb!!.searchBar.b.apply {
                setText(searchPhrase)
                // This places the cursor after the filled-in phrase.
                setSelection(searchPhrase.length)
                if (searchTarget.isNotBlank()) resetSearchTargets()
            }

            // performSearch reads the phrase back from the field. If that phrase is blank, a toast
            // is shown instead of a search.
            performSearch()
        } ?: run {
            // With no entity, the cursor stays at the start of the empty field.
            vb!!.searchBar.b.setSelection(0)
        }

        // One listener class serves both buttons and is told apart by its index.
        vb!!.editSearch.setOnClickListener(SearchPritaraClickListener(this, 0))
        vb!!.filterAction.setOnClickListener(SearchPritaraClickListener(this, 1))

        vb!!.recycler.run {
            // This reuses the adapter built in onCreate, which keeps its items across view
            // recreation.
            this.adapter = this@SearchPritaraFragment.adapter
            setHasFixedSize(false)
            isNestedScrollingEnabled = false
            // Add pagination listener to load more items
            setOnPageChangeListener(this@SearchPritaraFragment)
        }
    }

    override fun onBackPressedHook() {
        // Only shows the loader; the callbacks that handle results hide it again.
        vb!!.loader.c.visibility = View.VISIBLE
    }

    /**
     * Pages with the text currently in the field and with the current targets and preposition, not
     * necessarily the ones the first page used.
     */
    override fun onLoadMore(actionId: Int?) {
        val searchText = vb!!.searchBar.b.text?.toString()
        if (!searchText.isNullOrBlank()) {
            // Load the next page only while the view model allows it.
            if (viewModel.isRefreshing) viewModel.filterMeetings(
                search = searchText,
                searchPreposition = searchPreposition,
                searchFields = searchTargets
            )
        } else {
            // Show the message on the screen that the field should not be empty.
            ToastUtils.showToast(requireContext(), getString(R.string.error_content_missed))
        }
    }

    /**
     * Returns early when there is no adapter or its recycler view is not initialized yet, so the
     * adapter's pritaraRecyclerView is not touched before that.
     */
    override fun onViewModelReady() {
        val adapter = adapter
        if (adapter == null) return
        if (!adapter.isRecyclerViewInitialized) return
        // Append a loading footer item to the list.
        adapter.loading = true
        // removeLoadingFooter later finds this item by StateItem.loading. loading is set first,
        // so that lookup runs.
        adapter.items.add(StateItem(true, false, ""))
        // post defers the runnable until after the current message, such as the pending layout
        // pass, has run.
        adapter.pritaraRecyclerView.post(
            RemoveLastRunnable(adapter, 1)
        )
    }

    /**
     * showMessage, onHidden and onNetworkError share the same cleanup and empty state; only
     * showMessage also shows a toast.
     */
    override fun showMessage(message: String) {
        removeLoadingFooter()
        hideKeyboard()
        ToastUtils.showToast(requireContext(), message)
        vb!!.loader.c.visibility = View.GONE
        showEmptyState(
            title = getString(R.string.title_search_not_ready),
            description = getString(R.string.desc_search_not_ready)
        )
    }

    override fun onShown() {
        removeLoadingFooter()
        hideKeyboard()
        vb!!.loader.c.visibility = View.GONE
        // Unlike the error paths, this adds a footer labelled with the search string instead of
        // showing the empty state.
        adapter?.addLoadingFooter(
            getString(R.string.search)
        )
    }

    override fun onHidden() {
        removeLoadingFooter()
        hideKeyboard()
        vb!!.loader.c.visibility = View.GONE
        showEmptyState(
            title = getString(R.string.title_search_not_ready),
            description = getString(R.string.desc_search_not_ready)
        )
    }

    override fun onRetryRequested() {
        hideKeyboard()
        vb!!.loader.c.visibility = View.GONE
        // No empty state is shown here; the bus event is posted instead.
        postEvent(event = BusEvent.ClearSession)
    }

    /**
     * Any value that is not a Triple only runs the hide steps below.
     */
    override fun onValueChanged(value: Any) {
        removeLoadingFooter()
        hideKeyboard()
        vb!!.blank.root.visibility = View.GONE
        vb!!.loader.c.visibility = View.GONE
        vb!!.searchBar.c.isEnabled = false

        // The value carries the total count, the result rows and the meetings message.
        if (value is Triple<*, *, *>) {
            // Each slot is safe-cast, so a wrong type in a slot gives null rather than an
            // exception.
            val totalCount = value.first as? Int
            val message: MeetingsMessage? = value.third as? MeetingsMessage
            @Suppress("UNCHECKED_CAST")
            val rows = value.second as? MutableList<Any>
            // The notice about excluded meetings is shown on the last page only.
            vb!!.excluded.rootLayout.visibility =
                if (message != null && !message.next && (message.searchLimit?.excludedCount ?: 0) > 0) {
                    View.VISIBLE
                } else View.GONE
            // The text is built for every last page, even when the notice stays hidden.
            if (message != null && !message.next) {
                val currentDate = DateUtils.currentDate().toLocalDateTime()
                val searchFromDate = message.searchLimit?.resultsFromDate?.let { it.toLocalDateTime() }
                val daysDifference = DateUtils.daysBetween(searchFromDate, currentDate)
                val rawText = getString(
                    R.string.excluded_meetings_message,
                    message.searchLimit?.excludedCount,
                    daysDifference.toString()
                )
                // The span runs from the first occurrence of the upgrade string to the end of
                // rawText, so the appended space lies outside it.
                val spannableString = SpannableString("$rawText ").apply {
                    // Make the text from the upgrade word to the end clickable.
                    setSpan(
                        UpgradeLinkSpan(this@SearchPritaraFragment, 3),
                        rawText.indexOf(getString(R.string.upgrade)),
                        rawText.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                vb!!.excluded.labelText.text = spannableString
                // LinkMovementMethod is what passes taps on the label to its click spans.
                vb!!.excluded.labelText.movementMethod = LinkMovementMethod.getInstance()
            }

            if (!rows.isNullOrEmpty()) {
                updateResultsHeader(null)
                // For example, with totalCount 12 the label becomes the string followed by "
                // (12)".
                vb!!.resultsLabel.text = getString(2131886996) + " (" + totalCount?.toString() + ")"

                adapter?.apply {
                    // The first row of the incoming page, compared with the last row already
                    // shown.
                    val hasNewItem = rows.first()
                    if (items.size > 0) {
                        // When a new page starts with a sub divider after a meeting row,
                        // expand its header if it is collapsed.
                        if (items[items.size - 1] is SearchMeetingItem && hasNewItem is SubDivider) {
                            // Finds the first header whose date equals the divider's header.
                            val headerIndex = items.indexOfFirst { item ->
                                item is HeaderItem && item.date == hasNewItem.header
                            }
                            val header = items[headerIndex]
                            if (header is HeaderItem && !header.expanded) {
                                // The section is expanded before the new rows are appended below.
                                toggleSection(headerIndex)
                            }
                        }
                    }
                }

                // The rows are appended, so earlier pages stay in the list.
                adapter?.addItems(
                    rows
                )
            } else {
                val adapter = adapter
                // An empty page leaves any earlier results in place. The empty state appears only
                // when nothing is listed and a search is active.
                if (adapter != null && adapter.items.size == 0 && viewModel.isSearching) {
                    vb!!.resultsHeader.visibility = View.GONE
                    vb!!.recycler.visibility = View.GONE
                    showEmptyState(
                        title = getString(R.string.title_search_not_ready),
                        description = getString(2131886798)
                    )
                }
            }
        }
    }

    override fun onNetworkError() {
        removeLoadingFooter()
        hideKeyboard()
        vb!!.loader.c.visibility = View.GONE
        showEmptyState(
            title = getString(R.string.title_search_not_ready),
            description = getString(R.string.desc_search_not_ready)
        )
    }

    /**
     * MAIN delivery lets this handler update views and the adapter directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBusEvent(event: BusEvent) {
        // Update the privacy of the matching meeting rows.
        if (event is BusEvent.PrivacyChanged) {
            adapter?.run {
                val uuid = event.uuid
                val privacy = event.privacy
                val privacySettingEntity = event.privacySettingEntity
                if (items.size > 0) {
                    // Every matching meeting is updated, but changedIndex ends at the last match
                    // and only that row is notified.
                    var changedIndex = -1
                    items.forEachIndexed { index, item ->
                        if (item is SearchMeetingItem) {
                            val meeting = item.entity
                            if (meeting.uuid == uuid) {
                                meeting.privacy = privacy
                                meeting.privacySettingEntity = privacySettingEntity
                                changedIndex = index
                            }
                        }
                    }
                    if (changedIndex != -1) {
                        notifyItemChanged(changedIndex)
                    }
                }
            }
        }
        // New filters were applied: reset the paging state and search again with them.
        if (event is BusEvent.SearchFiltersResult && event.hasResult && event.reloadRequired) {
            // The paging fields are reset before the new search, so it starts again from the first
            // page.
            searchTargets.clear()
            viewModel.run {
                isRefreshing = false
                isInitialized = false
                page = 1
                pageSize = 1
            }
            // Filter results carry no preposition, so this search sends null.
            searchPreposition = null
            adapter?.clearItems()
            @Suppress("UNCHECKED_CAST")
            (event.data as? List<String>)?.let { searchTargets.addAll(it) }

            vb!!.resultsLabel.text = getString(R.string.applied_filters)
            vb!!.filterAction.visibility = View.INVISIBLE
            // Whatever text the field holds, blank included, is searched.
            vb!!.searchBar.b.text?.toString()?.let {
                adapter?.highlightQuery = it
                viewModel.filterMeetings(
                    search = it,
                    searchPreposition = searchPreposition,
                    searchFields = searchTargets
                )
            }
        }
    }

    /** Starts a new search with the phrase from the input field. */
    fun performSearch() {
        val searchText = vb!!.searchBar.b.text?.toString()
        if (!searchText.isNullOrBlank()) {
            // This replaces any targets set by a filter result with the entity's target or the
            // defaults.
            resetSearchTargets()

            // Clearing before the search means the first page is not appended to old rows.
            adapter?.clearItems()
            adapter?.highlightQuery = searchText

            vb!!.resultsLabel.text = getString(R.string.applied_filters)
            viewModel.filterMeetings(
                search = searchText,
                searchPreposition = searchPreposition,
                searchFields = searchTargets
            )
        } else {
            // Show the message on the screen that the field should not be empty.
            ToastUtils.showToast(requireContext(), getString(R.string.error_content_missed))
        }
    }

    /** Work done before the screen is left: the keyboard is closed. */
    fun prepareToLeave() = hideKeyboard()

    /** The manager the filters dialog is shown with. */
    fun getDialogFragmentManager(): FragmentManager = parentFragmentManager

    /** Closes the on-screen IME. */
    fun hideKeyboard() {
        // This depends on vb, so it throws after onDestroyView, which is why onDestroyView uses
        // the activity variant.
        KeyboardUtils.hideKeyboard(vb!!.searchBar.b)
    }

    /** Fills the search targets from the search entity, or with the default targets. */
    fun resetSearchTargets() {
        // For example, an entity target "subject" gives ["subject"] plus the entity's preposition.
        // A null or blank target gives the three defaults with a null preposition.
        searchTargets.clear()
        searchPreposition = null
        val searchTarget = searchEntity?.searchTarget
        if (!searchTarget.isNullOrBlank()) {
            searchTargets.add(searchTarget)
            searchPreposition = searchEntity?.searchPreposition
        } else {
            searchTargets.addAll(
                listOf("subject", "participants", "transcripts")
            )
        }
    }

    /** During the search, a list of items has an inserted loading placeholder, and this helper removes it. */
    fun removeLoadingFooter() {
        adapter?.apply {
            // The loading flag skips the scan when no footer was added.
            if (loading && items.size > 0) {
                // Index of the first loading item; -1 when there is none.
                val loadingIndex = items.withIndex().firstOrNull { (_, item) ->
                    item is StateItem && item.loading
                }?.index ?: -1
                // Only the first loading item is removed, and loading is reset only if one was
                // found.
                if (loadingIndex > -1) {
                    items.removeAt(loadingIndex)
                    notifyItemRemoved(loadingIndex)
                    loading = false
                }
            }
        }
    }

    /** Shows the empty state view with the given texts. */
    fun showEmptyState(title: String, description: String) {
        vb!!.blank.root.visibility = View.VISIBLE
        vb!!.blank.title.text = title
        vb!!.blank.subtitle.text = description
        // The same texts and icon are used by every error path except onRetryRequested.
        vb!!.blank.icon.setImageResource(R.drawable.group_1)
    }

    /** Updates the results header and, when not searching, lists the visible search filters. */
    fun updateResultsHeader(currentQtyString: String?) {
        // The header shows when there is non-blank text or a search is active. or evaluates both
        // operands.
        vb!!.resultsHeader.visibility =
            if (!currentQtyString.isNullOrBlank() or viewModel.isSearching) View.VISIBLE else View.GONE
        vb!!.filterAction.visibility = when (viewModel.isSearching) {
            true -> View.VISIBLE
            false -> View.INVISIBLE
        }
        // When not searching, the list shows filter items instead of results and the method
        // returns before the count is set.
        if (!viewModel.isSearching) {
            // shown is null when currentQtyString is null or there is no adapter, and then the
            // list is cleared.
            val shown = currentQtyString?.let { text ->
                vb!!.resultsLabel.text = getString(R.string.trend_card_header)
                adapter?.apply {
                    searchQuery = text
                    val size = items.size
                    // The removal is notified before the insertion, so the recycler's positions
                    // stay in step with items.
                    items.clear()
                    notifyItemRangeRemoved(0, size)
                    items.addAll(
                        FilterRepository.getSearchFilters()
                            .filter { it.visible }
                            .map { FilterItem(it) }
                            .toList()
                    )
                    notifyItemRangeInserted(0, items.size)
                }
            }
            if (shown == null) {
                adapter?.clearItems()
            }
            // Whitespace-only text first adds the filters and then clears them here.
            if (currentQtyString != null && currentQtyString.trim().isBlank()) {
                adapter?.clearItems()
            }
            return
        }
        // For example, the three default targets display "3".
        vb!!.filterCount.text = searchTargets.size.toString()
        vb!!.resultsLabel.text = getString(2131886996)
    }

    companion object {

        /**
         * Key of the SearchEntity argument read on the older-API path in onViewCreated.
         */
        private const val EXTRA_ENTITY = "EXTRA_ENTITY"
    }

}
