/*
 * Hosts one section of the app (calls, meetings, playlists or schedulers, chosen by the EXTRA_TYPE
 * argument) as a horizontal strip of tabs above a child fragment. onViewCreated reads the
 * arguments, builds and preselects the tabs, wires the playlist search bar, and then does one of
 * two things: for meetings and calls it asks the pinned view model for tabs, and otherwise it
 * loads the selected tab at once. A Triple carrying a tab list that reaches onValueChanged
 * replaces the adapter's tabs and loads one of them. loadTab turns a tab type, the current sort
 * and search values and a few one-shot argument values into arguments for a new child fragment,
 * then swaps that fragment in. EventBus events arrive only between onViewCreated and
 * onDestroyView, and they update tab counts, sorting and the pinned list.
 */
package com.pritara.android.screens

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import com.pritara.android.R
import com.pritara.android.screens.base.BaseFragment
import com.pritara.android.screens.calls.CallFragment
import com.pritara.android.screens.entities.PritaraTab
import com.pritara.android.screens.enums.PritaraType
import com.pritara.android.screens.enums.TabType
import com.pritara.android.screens.events.BusEvent
import com.pritara.android.screens.meetings.MeetingFragment
import com.pritara.android.screens.meetings.pinned.PinnedViewModel
import com.pritara.android.screens.meetings.watching.WatchingFragment
import com.pritara.android.screens.playlists.PlaylistFragment
import com.pritara.android.screens.schedulers.SchedulerFragment
import com.google.android.material.textfield.TextInputLayout
import com.pritara.android.databinding.EmptyStateBinding
import app.obvavan.EmptyStateFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.preferences.PreferenceStore
import app.tabs.TabAdapter
import app.pritara.util.EntityMappers
import java.io.Serializable

class PritaraFragment : PritaraFragmentBase() {

    /**
     * Non-null only from onCreateView until onDestroyView, and every binding!! below relies on
     * being called inside that window.
     */
    var binding: EmptyStateBinding? = null
    /**
     * Together with playingUuid, goToDownloads and notificationData, this is read from the
     * arguments and cleared at the end of every loadTab call, so only the first child fragment
     * built after onViewCreated receives it.
     */
    var playlistsUuid: String? = null
    var playingUuid: String? = null
    /**
     * Updated on every keystroke but sent to a child only when loadTab next runs, and only the MY,
     * ALL, TEAMMATE and SUBSCRIBED bundles carry it.
     */
    var searchTerm: String? = null
    var tabAdapter: TabAdapter? = null
    var goToDownloads = false
    /**
     * Read in onViewCreated and in later reloads; reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var preference: PreferenceStore
    var notificationData: String? = null
    /**
     * Overwritten from the arguments, where a missing EXTRA_TYPE yields null; null and DEFAULT
     * both take the else branches: the app name as title, no tabs, and an EmptyStateFragment
     * child.
     */
    var pritaraType: PritaraType? = PritaraType.DEFAULT
    /**
     * The default matches the fallback used when reading EXTRA_DATE_SORT, and an ApplyFilter event
     * replaces it for later loads.
     */
    var dateSort: String = "ACTION_DESC"

    /**
     * Created lazily on first access and scoped to this fragment, so it survives view recreation
     * but not the fragment itself.
     */
    val pinnedViewModel: PinnedViewModel by viewModels()

    /**
     * Paired with dateSort: it has the same argument fallback and is likewise replaced by
     * ApplyFilter.
     */
    var filterSort: String = "ACTION_CREATED"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The bars and status bar are set once per fragment instance rather than per view.
        setBottomNavigationVisible(true)
        setToolbarVisible(true)
        setLightStatusBars()
        setProfileVisible(true)
        setHeaderVisible(false)
        getPritaraActivity()?.deepLinkReady = true
        // A link that started the app (held until now) opens once this screen is there.
        getPritaraActivity()?.handlePendingDeepLink()

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The layout is bound with EmptyStateBinding, so its view IDs must match that binding's
        // fields.
        val root = inflater.inflate(R.layout.fragment_pritara1, container, false)

        binding = EmptyStateBinding.bind(root)

        // The !! cannot fail here because binding was assigned on the previous line.
        return binding?.root!!
    }

    override fun onDestroyView() {
        // Matches the register call at the start of onViewCreated; without it a recreated view
        // would register the same subscriber twice, which EventBus rejects with an exception.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
        // Cleared after super so that no view is kept alive past this point; any later binding!!
        // throws.
        binding = null
    }

    /**
     * The activity's upload badge is refreshed before any pending deep link is handled.
     */
    override fun onDestroy() {
        super.onDestroy()
        getPritaraActivity()?.run {
            updateUploadBadge()
            handlePendingDeepLink()
        }
    }

    /**
     * The order of steps matters: permissions, then arguments and tabs, then the search bar and
     * tab list views, and only then the first content load, which needs tabAdapter and pritaraType
     * already set.
     */
    override fun onViewCreated(view: View) {
        EventBus.getDefault().register(this)
        // Permissions are requested only when a non-blank KEY_TOKEN is stored, so a signed-out
        // start asks for nothing.
        getPritaraActivity()?.let { activity ->
            val token = activity.preference.sharedPreferences.getString("KEY_TOKEN", null)
            if (!token.isNullOrBlank()) {
                val phoneDenied = ContextCompat.checkSelfPermission(
                    activity, Manifest.permission.READ_PHONE_STATE
                ) != PackageManager.PERMISSION_GRANTED
                // POST_NOTIFICATIONS exists only from API 33 (TIRAMISU); on older devices this is
                // false and the permission is never requested.
                val notificationDenied = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                        ContextCompat.checkSelfPermission(
                            activity, Manifest.permission.POST_NOTIFICATIONS
                        ) != PackageManager.PERMISSION_GRANTED
                // For example, phone state granted and notifications denied on API 33 gives an
                // array holding only POST_NOTIFICATIONS; if both are granted, no request is made.
                val permissions = ArrayList<String>()
                if (phoneDenied) permissions.add(Manifest.permission.READ_PHONE_STATE)
                if (notificationDenied && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    permissions.add(Manifest.permission.POST_NOTIFICATIONS)
                if (permissions.isNotEmpty())
                    // The result is delivered to the activity, not to this fragment, because the
                    // request goes through ActivityCompat with the activity.
                    ActivityCompat.requestPermissions(activity, permissions.toTypedArray(), 1235)
            }
        }

        // This flag only affects whether the tab strip fits its width.
        val canManageSchedulers =
            preference.sharedPreferences.getBoolean("KEY_MANAGED_SCHEDULERS", false)

        // With no arguments this whole block is skipped: tabAdapter stays null, the type stays
        // DEFAULT, and loadTab later builds an EmptyStateFragment with null arguments.
        arguments?.run {
            // API 33 and above use the typed getSerializable; older versions use the untyped call
            // with a safe cast, so a missing or foreign value becomes null.
            pritaraType = Build.VERSION.SDK_INT.let {
                when {
                    it >= Build.VERSION_CODES.TIRAMISU -> getSerializable("EXTRA_TYPE", PritaraType::class.java)
                    else -> getSerializable("EXTRA_TYPE") as? PritaraType
                }
            }
            playingUuid = getString("EXTRA_UUID", null)
            dateSort = getString("EXTRA_DATE_SORT", "ACTION_DESC")
            playlistsUuid = getString("PLAYLISTS_UUID", null)
            goToDownloads = getBoolean("GO_TO_DOWNLOADS", false)
            filterSort = getString("EXTRA_FILTER_SORT", "ACTION_CREATED")
            notificationData = getString("NOTIFICATION_DATA", null)
            // Inside the Bundle receiver, getString with an Int resolves to the fragment's
            // resource lookup, because Bundle has no Int overload.
            val title = getString(
                when (pritaraType) {
                    PritaraType.CALLS -> R.string.calls
                    PritaraType.MEETING -> R.string.meetings
                    PritaraType.PLAYLIST -> R.string.playlists
                    PritaraType.SCHEDULER -> R.string.schedulers
                    else -> R.string.app_name
                }
            )
            getPritaraActivity()?.setHeaderTitle(title)

            // A tab click always reloads with replace set to true; a null tab gives a null type,
            // which loadTab turns into null child arguments.
            val adapter = TabAdapter { tab: Any? -> loadTab((tab as PritaraTab?)?.type, true) }
            // Fit-to-width is off for meetings, calls and playlists, and for schedulers only when
            // both the stored flag and the view model's managedTabEnabled are true; for example, a
            // scheduler with KEY_MANAGED_SCHEDULERS false fits to width.
            adapter.fitToWidth =
                !(pritaraType == PritaraType.MEETING || pritaraType == PritaraType.CALLS || pritaraType == PritaraType.PLAYLIST ||
                        (pritaraType == PritaraType.SCHEDULER && canManageSchedulers && pinnedViewModel.managedTabEnabled))
            adapter.setTabsVisible(true)

            if (pritaraType != PritaraType.MEETING || pritaraType != PritaraType.CALLS) {
                // creates the view model before the tabs are built
                pinnedViewModel
                // Playlists get four fixed tabs and schedulers get three; every other type starts
                // empty, and meetings and calls get their tabs later through onValueChanged.
                val tabs: MutableList<PritaraTab> = when (pritaraType) {
                    PritaraType.PLAYLIST -> mutableListOf(
                        PritaraTab(
                            name = getString(R.string.my_meetings),
                            type = TabType.MY
                        ),
                        PritaraTab(
                            name = getString(R.string.all),
                            type = TabType.ALL
                        ),
                        PritaraTab(
                            name = getString(R.string.teammates_meetings),
                            type = TabType.TEAMMATE
                        ),
                        PritaraTab(
                            name = getString(R.string.subscribed_playlists),
                            type = TabType.SUBSCRIBED
                        )
                    )
                    PritaraType.SCHEDULER -> mutableListOf<PritaraTab>().apply {
                        when (pritaraType) {
                            PritaraType.SCHEDULER -> {
                                add(
                                    PritaraTab(
                                        name = getString(R.string.my_schedules),
                                        type = TabType.MY
                                    )
                                )
                                add(
                                    PritaraTab(
                                        name = getString(R.string.teammate_schedules),
                                        type = TabType.TEAMMATE
                                    )
                                )
                                add(
                                    PritaraTab(
                                        name = getString(R.string.share_with_teams),
                                        type = TabType.SHARED
                                    )
                                )
                            }
                            else                                                                             -> Unit
                        }
                    }
                    else -> ArrayList()
                }
                adapter.addTabs(tabs)
            }

            adapter.setupMarker = androidx.work.impl.model.SetupMarker()
            tabAdapter = adapter

            // The initial selection depends on the type; playlists open on SUBSCRIBED when a
            // PLAYLISTS_UUID argument is present and on MY otherwise.
            when (pritaraType) {
                PritaraType.CALLS -> tabAdapter?.selectTab(TabType.MY)
                PritaraType.MEETING -> tabAdapter?.selectTab(TabType.WATCHING)
                PritaraType.PLAYLIST -> {
                    if (playlistsUuid.isNullOrBlank()) tabAdapter?.selectTab(TabType.MY)
                    else tabAdapter?.selectTab(TabType.SUBSCRIBED)
                }
                PritaraType.SCHEDULER -> tabAdapter?.selectTab(TabType.MY)
                else      -> Unit
            }
        }

        // The empty-state block stays hidden until onValueChanged shows it for calls that have no
        // tabs.
        binding!!.content.visibility = View.GONE

        // Only playlists show a search bar; for every other type the listeners below are never
        // set.
        binding!!.searchBar.root.visibility =
            if (pritaraType == PritaraType.PLAYLIST) View.VISIBLE else View.GONE
        if (pritaraType == PritaraType.PLAYLIST) {
            binding!!.searchBar.searchInput.hint = getString(R.string.search)
            binding!!.searchBar.searchLayout.endIconMode = TextInputLayout.END_ICON_CLEAR_TEXT
            // The clear icon empties the field, drops the term and reloads the selected tab, so
            // the child sees an unfiltered list.
            binding!!.searchBar.searchLayout.setEndIconOnClickListener {
                binding!!.searchBar.searchInput.text?.clear()
                searchTerm = null
                loadTab(tabAdapter?.selectedTabType, true)
            }
            // Typing only records the term; nothing reloads until the search action or the clear
            // icon.
            binding!!.searchBar.searchInput.doAfterTextChanged { text ->
                searchTerm = text?.toString()
            }
            // Returning true consumes only the IME search action; other editor actions pass
            // through.
            binding!!.searchBar.searchInput.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    loadTab(tabAdapter?.selectedTabType, true)
                    true
                } else {
                    false
                }
            }
        }

        // A horizontal list with a LinearSnapHelper, which settles a fling on the tab nearest the
        // centre.
        binding!!.recycler.run {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            attachAdapter(tabAdapter)
            LinearSnapHelper().attachToRecyclerView(this)
        }

        // Meetings and calls wait for tabs from the view model, requested with the stored
        // past/upcoming value (default 1) and animation on; the other types load their selected
        // tab immediately.
        if (pritaraType == PritaraType.MEETING || pritaraType == PritaraType.CALLS) {
            flowCollector(this, pinnedViewModel)
            pinnedViewModel.pinnedViews(
                pritaraType, preference.sharedPreferences.getInt(
                    "KEY_PAST_UPCOMING", 1
                ), true
            )
        } else {
            val selectedTab = tabAdapter?.selectedTabType
            loadTab(selectedTab, true)
        }

    }

    override fun onBackPressedHook() {
        // The loading overlay stays up until onRetryRequested or the next onValueChanged hides it.
        binding!!.loading.root.visibility = View.VISIBLE
    }

    override fun onRetryRequested() {
        binding!!.loading.root.visibility = View.GONE
        // Hides the overlay first, then posts ClearSession on the event bus.
        postEvent(BusEvent.ClearSession)
    }

    override fun onValueChanged(value: Any) {

        // Any value hides the loading overlay, even one that carries no tabs.
        binding!!.loading.root.visibility = View.GONE

        if (value is Triple<*, *, *>) {
            @Suppress("UNCHECKED_CAST")
            val receivedTabs = value.second as? MutableList<PritaraTab>
            if (!receivedTabs.isNullOrEmpty()) {
                tabAdapter?.run {
                    // The old size is captured before clear(), because afterwards it would be zero
                    // and the removal notice would cover no rows.
                    val size = this.tabs.size
                    this.tabs.clear()
                    notifyItemRangeRemoved(0, size)
                }
                // Tabs from the view model are always selectable and never fit to width,
                // overriding what onViewCreated set.
                tabAdapter?.selectable = true
                tabAdapter?.fitToWidth = false
                tabAdapter?.addTabs(receivedTabs)
                // The type comes from the adapter's current selection index applied to the new
                // list, not from the old selection.
                val selectedType = tabAdapter?.run {
                    tabs[selectedPosition]
                }?.type
                // The third element is the replace flag, and a missing or non-Boolean value counts
                // as true; for example, Triple(x, tabs, false) loads without replacing and then
                // scrolls the strip to the selected tab.
                loadTab(selectedType, value.third as? Boolean ?: true)
                if (value.third as? Boolean == false) {
                    tabAdapter?.run {
                        tabs[selectedPosition]?.type?.let {
                            scrollToTab(it)
                        }
                    }
                }
            } else {
                // An empty or non-list second element shows the empty state only for calls; for
                // every other type nothing visible changes except the hidden overlay.
                if (pritaraType == PritaraType.CALLS) {
                    postEvent(BusEvent.ShowProfile(true, false, getString(R.string.add_meet)))
                    postEvent(BusEvent.ShowUpload(true))
                    postEvent(BusEvent.ShowSecondMenu(true, PritaraType.MEETING))
                    binding!!.content.visibility = View.VISIBLE
                    binding!!.title.text = getString(R.string.no_data)
                    // The retry button repeats the same pinned request that onViewCreated makes.
                    binding!!.button.setOnClickListener {
                        pinnedViewModel.pinnedViews(
                            pritaraType, preference.sharedPreferences.getInt(
                                "KEY_PAST_UPCOMING", 1
                            ), true
                        )
                    }
                }
            }
        }
    }

    /**
     * ThreadMode.MAIN delivers each event on the main thread, whichever thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBusEvent(event: BusEvent) {
        when (event) {
            is BusEvent.TabCount    -> {
                tabAdapter?.updateCounts(pritaraType, event)
            }

            is BusEvent.ApplyFilter -> {
                // Only stores the new sort values, with no reload; the next loadTab passes them to
                // the child.
                dateSort = event.sortBy
                filterSort = event.sortOrder
            }

            is BusEvent.PastUpcoming  -> {
                // The lookup uses the tag that loadTab assigns, so while the WATCHING tab shows a
                // WatchingFragment, whose tag differs, the pinned list is not re-requested.
                val fragment = childFragmentManager.findFragmentByTag(
                    MeetingFragment::class.java.name
                )
                if (fragment != null) {
                    pinnedViewModel.pinnedViews(
                        pritaraType, preference.sharedPreferences.getInt(
                            "KEY_PAST_UPCOMING", 1
                        ), event.animate
                    )
                }
            }

            is BusEvent.LightenStatusBar -> {
                setLightStatusBars()
            }

            else                                                           -> Unit
        }
    }

    /**
     * Rebuilds the child from scratch on each call, so the new fragment's state comes only from
     * the arguments assembled here.
     */
    fun loadTab(tabType: TabType?, replace: Boolean) {
        val tag: String = when (pritaraType) {
            PritaraType.CALLS   -> CallFragment::class.java.name
            // The meeting tag follows the tab: WATCHING gets the WatchingFragment name and every
            // other tab gets the MeetingFragment name, which is what the PastUpcoming handler
            // searches for.
            PritaraType.MEETING -> (if (tabType == TabType.WATCHING) WatchingFragment::class.java else
                MeetingFragment::class.java).name
            PritaraType.PLAYLIST -> PlaylistFragment::class.java.name
            PritaraType.SCHEDULER -> SchedulerFragment::class.java.name
            else    -> EmptyStateFragment::class.java.name
        }
        val fragment: BaseFragment = when (pritaraType) {
            PritaraType.CALLS   -> CallFragment()
            PritaraType.MEETING -> if (tabType == TabType.WATCHING) WatchingFragment() else MeetingFragment()
            PritaraType.PLAYLIST -> PlaylistFragment()
            PritaraType.SCHEDULER -> SchedulerFragment()
            else    -> EmptyStateFragment()
        }
        // getOrNull makes an empty strip or a missing adapter give null, so uuid, name and
        // queryUrl become null and both filter lists become empty.
        val tab = tabAdapter?.run {
            tabs.getOrNull(selectedPosition)
        }
        // Read from the view model on each load, so a date filter set there reaches every bundle
        // that carries HAS_DATES.
        val dates = pinnedViewModel.dateFilterActive
        val order = tab?.orderBy ?: emptyList()
        // The keys differ per tab: SAVED and WATCHING carry only EXTRA_TYPE, MANAGED carries only
        // the sorts and its type, and a null or unlisted type gives the child null arguments.
        fragment.arguments = when (tabType) {
            // MY is the only tab that passes goToDownloads and notificationData, so those reach a
            // child only if the first load after onViewCreated is for MY.
            TabType.MY                                                         -> EntityMappers.toBundle(
                "EXTRA_TYPE" to TabType.MY,
                "EXTRA_DATE_SORT" to dateSort,
                "HAS_DATES" to dates,
                "SEARCH_TERM" to searchTerm,
                "EXTRA_FILTER_SORT" to filterSort,
                "EXTRA_UUID" to tab?.uuid,
                "EXTRA_NAME" to tab?.name,
                "GO_TO_DOWNLOADS" to goToDownloads,
                "QUERY_URL" to tab?.queryUrl,
                "NOTIFICATION_DATA" to notificationData,
                "FILTERS_ORDER" to order as Serializable,
                "FILTERS_GROUP" to (tab?.filtersGroup ?: emptyList()) as Serializable
            )
            TabType.ALL                                                        -> EntityMappers.toBundle(
                "EXTRA_TYPE" to TabType.ALL,
                "EXTRA_DATE_SORT" to dateSort,
                "HAS_DATES" to dates,
                "SEARCH_TERM" to searchTerm,
                "EXTRA_FILTER_SORT" to filterSort,
                "EXTRA_UUID" to tab?.uuid,
                "EXTRA_NAME" to tab?.name,
                "QUERY_URL" to tab?.queryUrl,
                "FILTERS_ORDER" to order as Serializable,
                "FILTERS_GROUP" to (tab?.filtersGroup ?: emptyList()) as Serializable
            )
            TabType.TEAM                                                        -> EntityMappers.toBundle(
                "EXTRA_TYPE" to TabType.TEAM,
                "HAS_DATES" to dates,
                "EXTRA_UUID" to tab?.uuid,
                "EXTRA_NAME" to tab?.name,
                "QUERY_URL" to tab?.queryUrl,
                "FILTERS_ORDER" to order as Serializable,
                "FILTERS_GROUP" to (tab?.filtersGroup ?: emptyList()) as Serializable
            )
            TabType.SAVED                                                      -> EntityMappers.toBundle(
                "EXTRA_TYPE" to TabType.SAVED
            )
            TabType.SHARED                                                     -> EntityMappers.toBundle(
                "EXTRA_DATE_SORT" to dateSort,
                "HAS_DATES" to dates,
                "EXTRA_TYPE" to TabType.SHARED,
                "EXTRA_FILTER_SORT" to filterSort,
                "EXTRA_UUID" to tab?.uuid,
                "EXTRA_NAME" to tab?.name,
                "QUERY_URL" to tab?.queryUrl,
                "FILTERS_ORDER" to order as Serializable,
                "FILTERS_GROUP" to (tab?.filtersGroup ?: emptyList()) as Serializable
            )
            TabType.CUSTOM                                                           -> EntityMappers.toBundle(
                "HAS_DATES" to dates,
                "EXTRA_TYPE" to TabType.CUSTOM,
                "EXTRA_UUID" to tab?.uuid,
                "EXTRA_NAME" to tab?.name,
                "QUERY_URL" to tab?.queryUrl,
                "FILTERS_ORDER" to order as Serializable,
                "FILTERS_GROUP" to (tab?.filtersGroup ?: emptyList()) as Serializable
            )
            TabType.TEAMMATE                                                         -> EntityMappers.toBundle(
                "EXTRA_DATE_SORT" to dateSort,
                "SEARCH_TERM" to searchTerm,
                "EXTRA_FILTER_SORT" to filterSort,
                "EXTRA_TYPE" to TabType.TEAMMATE
            )
            // SUBSCRIBED is the only tab that passes playingUuid and playlistsUuid, which is why a
            // PLAYLISTS_UUID argument makes onViewCreated open on this tab.
            TabType.SUBSCRIBED                                             -> EntityMappers.toBundle(
                "EXTRA_DATE_SORT" to dateSort,
                "SEARCH_TERM" to searchTerm,
                "PLAYING_UUID" to playingUuid,
                "EXTRA_FILTER_SORT" to filterSort,
                "PLAYLISTS_UUID" to playlistsUuid,
                "EXTRA_TYPE" to TabType.SUBSCRIBED
            )
            TabType.MANAGED                                                   -> EntityMappers.toBundle(
                "EXTRA_DATE_SORT" to dateSort,
                "EXTRA_FILTER_SORT" to filterSort,
                "EXTRA_TYPE" to TabType.MANAGED
            )
            TabType.WATCHING                                                    -> EntityMappers.toBundle(
                "EXTRA_TYPE" to TabType.WATCHING
            )
            else                                                                   -> null
        }
        // The one-shot values are cleared only after the bundle is built; for example, a playlist
        // opened with PLAYLISTS_UUID gives it to the first SUBSCRIBED child, and returning to that
        // tab later passes null.
        playingUuid = null
        playlistsUuid = null
        goToDownloads = false
        notificationData = null
        // The tag set here is what findFragmentByTag later matches in the PastUpcoming handler.
        replaceChildFragment(fragment = fragment, tag = tag, replace = replace)
    }


}
