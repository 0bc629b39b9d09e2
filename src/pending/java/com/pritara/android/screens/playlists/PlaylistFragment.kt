/*
 * Shows one tab of playlists as a paged, sortable list and opens a playlist or the Downloads
 * screen on request. onCreate builds the adapter and a row click handler that routes each tap by
 * the row's state. onViewCreated registers with the event bus, reads the arguments, wires the list
 * and swipe refresh, starts collection and asks for the first page. Every status callback except
 * onSuccess clears the one-shot navigation fields, while onSuccess uses them to open a pending
 * playlist or the first downloads row. Bus events reload the list, resort it in place or patch one
 * downloads row.
 */
package com.pritara.android.screens.playlists

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.pritara.android.R
import com.pritara.android.screens.PritaraFragment
import com.pritara.android.screens.customs.recycler.PritaraRecyclerView
import com.pritara.android.screens.entities.PlaylistEntity
import com.pritara.android.screens.enums.PritaraType
import com.pritara.android.screens.enums.TabType
import com.pritara.android.screens.events.BusEvent
import com.pritara.android.screens.meetings.MultiCallback
import com.pritara.android.screens.meetings.details.scorecard.SortComparator
import com.pritara.android.screens.meetings.offline.OfflineFragment
import dagger.hilt.android.AndroidEntryPoint
import app.ui.CopilotBinding
import dialogs.ConfirmDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pritara.recycler.swipe.SearchPritaraFragmentCallbacks
import prefs.PreferenceStore
import analytics2.AnalyticsEvents
import util.BuildVersion
import java.util.Locale
import javax.inject.Inject

/**
 * Hilt injects preference and analytics before onCreate, which reports the screen to analytics.
 */
@AndroidEntryPoint
class PlaylistFragment : PlaylistFragmentBase(), SearchPritaraFragmentCallbacks {

  /**
   * Exists only between onCreateView and onDestroyView; each binding!! below assumes a view is
   * present.
   */
  private var binding: CopilotBinding? = null
  /**
   * Holds the dialog returned by cleanAdapter or deleteAdapter, which also receive the previous
   * one; onDestroyView dismisses it.
   */
  private var confirmDialog: ConfirmDialog? = null
  /**
   * Built in onCreate and kept across view rebuilds; loads append to it, so reloads clear it
   * first.
   */
  private var adapter: PlaylistAdapter? = null
  private var searchTerm: String? = null
  /**
   * playingUuid, playlistsUuid and notificationData are one-shot inputs from the arguments. They
   * are consumed after the first non-empty page and cleared by the other status callbacks.
   */
  private var playingUuid: String? = null
  private var playlistsUuid: String? = null
  private var notificationData: String? = null
  /**
   * DEFAULT, also the fallback for a missing argument, and null make loadPlaylists do nothing.
   */
  private var tabType: TabType? = TabType.DEFAULT
  /**
   * ApplyFilter only checks whether this equals ACTION_ASC.
   */
  private var sortBy: String = "ACTION_DESC"
  /**
   * When true, the next non-empty page opens its first OfflineItem, and the flag is reset.
   */
  private var goToDownloads: Boolean = false
  private val viewModel: PlaylistViewModel by viewModels()

  @Inject
  lateinit var preference: PreferenceStore

  @Inject
  lateinit var analytics: AnalyticsEvents

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    // Inflate the layout for this fragment
    val view = inflater.inflate(R.layout.fragment_pritara_recycler, container, false)
    val binding = CopilotBinding.bindPanelView(view)
    this.binding = binding
    return binding.getRoot()
  }

  override fun onViewCreated(view: View) {
    // Registered for each new view and unregistered in onDestroyView, so events stop when the view
    // goes.
    eventBus.register(this)
    val bundle = arguments
    if (bundle != null) {
      // API 33 and later use the typed getSerializable, while older releases cast. A missing or
      // non-TabType value becomes DEFAULT.
      tabType = if (BuildVersion.isAtLeast(Build.VERSION_CODES.TIRAMISU)) {
        bundle.getSerializable("EXTRA_TYPE", TabType::class.java) ?: TabType.DEFAULT
      } else {
        @Suppress("DEPRECATION")
        (bundle.getSerializable("EXTRA_TYPE") as? TabType) ?: TabType.DEFAULT
      }
      searchTerm = bundle.getString("SEARCH_TERM", null)
      playingUuid = bundle.getString("PLAYING_UUID", null)
      sortBy = bundle.getString("EXTRA_DATE_SORT", "ACTION_DESC")
      playlistsUuid = bundle.getString("PLAYLISTS_UUID", null)
      goToDownloads = bundle.getBoolean("GO_TO_DOWNLOADS", false)
      notificationData = bundle.getString("NOTIFICATION_DATA", null)
      bundle.getString("EXTRA_FILTER_SORT", "ACTION_MODIFIED")
    }
    // The menu flag is true only on the MY tab.
    postEvent(BusEvent.ShowSecondMenu(tabType === TabType.MY, PritaraType.PLAYLIST))
    val binding = binding!!
    val recyclerView = binding.wrappers as PritaraRecyclerView
    // The adapter from onCreate is reused, so rows loaded earlier reappear in a rebuilt view.
    recyclerView.setAdapter(adapter)
    recyclerView.setOnPageChangeListener(this)
    val dividerItemDecoration = DividerItemDecoration(requireContext(), LinearLayoutManager.VERTICAL)
    val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.line_divider)
    // Without a drawable the decoration keeps its default divider.
    drawable?.apply {
      setTint(requireContext().getColor(R.color.gray_105_25))
      dividerItemDecoration.setDrawable(this)
    }
    recyclerView.addItemDecoration(dividerItemDecoration)
    binding.iconView.setOnRefreshListener(
        MultiCallback(
          this@PlaylistFragment,
          12,
        ),
    )
    // flowWithLifecycle cancels collection below STARTED and resumes it later, so counts only
    // reach a started view.
    viewLifecycleOwner.lifecycleScope.launch {
      viewModel.tabCounts
        .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
        .collect(PlaylistTabCountCollector(this@PlaylistFragment))
    }
    collectWhenStarted(viewModel)
    // The lowercased tab name, for example MY gives "my"; a null tab gives null.
    val properties = buildJsonObject {
      put("view_name", tabType?.name?.lowercase(Locale.ROOT))
    }
    analytics.logEvent("PLAYLIST_LISTED", properties)
    // Requests the first page with refresh false, without clearing existing rows.
    loadPlaylists(false)
  }

  override fun showLoader() {
    val binding = binding!!
    binding.titleView.loader.visibility = View.VISIBLE
  }

  /**
   * Loads more only while the view model says it can; tabType is passed even when it is null.
   */
  override fun onPageChanged(page: Int?) {
    if (viewModel.canLoadMore) {
      viewModel.loadPage(tabType, searchTerm, null, false, false)
    }
  }

  /**
   * Shows the list, hides the empty state, stops the swipe spinner and adds a loader row.
   */
  override fun onLoading() {
    binding!!.wrappers.visibility = View.VISIBLE
    binding!!.subtitleView.root.visibility = View.GONE
    binding!!.iconView.visibility = View.VISIBLE
    binding!!.iconView.isRefreshing = false
    adapter?.addLoader()
    // After 21 ms, scrolls to the index equal to the row count, which moves the list to its end.
    viewLifecycleOwner.lifecycleScope.launch {
      delay(21L)
      adapter?.let { adapter ->
        val size = adapter.items.size
        (binding!!.wrappers as PritaraRecyclerView).scrollToPosition(size)
      }
    }
  }

  /**
   * Drops the loader and the pending navigation, shows the message as a toast and appends the
   * error_loading row; without an adapter only the toast appears.
   */
  override fun showMessage(message: String) {
    clearLoading()
    playlistsUuid = null
    playingUuid = null
    goToDownloads = false
    notificationData = null
    val binding = binding!!
    binding.titleView.loader.visibility = View.GONE
    showToast(requireContext(), message)
    val adapter = adapter ?: return
    adapter.addBottomStatus(getString(R.string.error_loading), true)
  }

  /**
   * Signals the end of the list: after the same cleanup it appends an end_of_list row.
   */
  override fun onShown() {
    clearLoading()
    playlistsUuid = null
    playingUuid = null
    goToDownloads = false
    notificationData = null
    val binding = binding!!
    binding.titleView.loader.visibility = View.GONE
    val adapter = adapter ?: return
    adapter.addBottomStatus(getString(R.string.end_of_list), true)
  }

  override fun onTitleChanged(title: String?) {
    clearLoading()
    playlistsUuid = null
    playingUuid = null
    goToDownloads = false
    notificationData = null
    val binding = binding!!
    binding.titleView.loader.visibility = View.GONE
    val adapter = adapter ?: return
    // The title is forwarded as given, null included, with false as the second flag.
    adapter.addBottomStatus(title, false)
  }

  /**
   * Does the same cleanup and appends the same error_loading row as onFailure.
   */
  override fun onHidden() {
    clearLoading()
    playlistsUuid = null
    playingUuid = null
    goToDownloads = false
    notificationData = null
    val binding = binding!!
    binding.titleView.loader.visibility = View.GONE
    val adapter = adapter ?: return
    adapter.addBottomStatus(getString(R.string.error_loading), true)
  }

  /**
   * Clears the pending navigation and posts ClearSession without reloading.
   */
  override fun onRetryRequested() {
    playlistsUuid = null
    playingUuid = null
    goToDownloads = false
    notificationData = null
    postEvent(BusEvent.ClearSession)
  }

  /**
   * A list is a page of rows, while a Boolean is a refresh outcome. The empty state and title
   * loader are hidden in both cases.
   */
  override fun onSuccess(value: Any) {
    val binding = binding!!
    binding.subtitleView.root.visibility = View.GONE
    binding.iconView.visibility = View.VISIBLE
    binding.titleView.loader.visibility = View.GONE
    if (value is MutableList<*>) {
      clearLoading()
      @Suppress("UNCHECKED_CAST")
      val data = value as MutableList<PlaylistState>
      if (data.isNotEmpty()) {
        // A null search term becomes the text "null" through the template.
        adapter?.searchQuery = "$searchTerm"
        run {
          val adapter = adapter ?: return@run
          // Appends after the current rows, for example 20 existing rows plus 10 new ones reports
          // an insert at positions 20 to 29.
          val start = adapter.items.size
          adapter.items.addAll(data)
          adapter.notifyItemRangeInserted(start, data.size)
        }
        // Updates the download badge (0 when unset), then waits 500 ms when Downloads must open,
        // otherwise 251 ms, before navigating.
        viewLifecycleOwner.lifecycleScope.launch {
          run {
            val adapter = adapter ?: return@run
            adapter.updateNewCounts(preference.sharedPreferences.getInt("KEY_DOWNLOAD_BADGE", 0))
          }
          delay(if (goToDownloads) 500L else 251L)
          // Opens the requested playlist once and clears the ids so later pages skip it.
          playlistsUuid?.let { entityId ->
            openPlaylist(entityId, null)
            playlistsUuid = null
            playingUuid = null
          }
          // Clearing the flag first limits this to one page, and only an OfflineItem within that
          // page is considered.
          if (goToDownloads) {
            goToDownloads = false
            data.firstOrNull { it is OfflineItem }?.let { play ->
              openPlaylist((play as OfflineItem).entity.uuid, play.entity)
            }
          }
        }
      } else {
        // The empty state appears only when no rows exist at all; an empty later page keeps the
        // list as it is.
        if (adapter?.items?.size == 0) {
          binding.iconView.visibility = View.GONE
          binding.subtitleView.root.visibility = View.VISIBLE
          binding.subtitleView.title.text = getString(R.string.you_have_not_created_any_playlist_yet)
          binding.subtitleView.icon.setImageResource(R.drawable.ic_playlists_duo)
          binding.subtitleView.message.text = getString(R.string.creating_a_playlist_will_display_it_here)
        }
      }
    }
    // true clears and reloads unless a load is running, while false only shows a toast; a missing
    // adapter ends the method.
    if (value is Boolean) {
      if (value) {
        val adapter = adapter ?: return
        if (!adapter.isLoading()) {
          adapter.clearItems()
          loadPlaylists(true)
        }
      } else {
        showToast(requireContext(), getString(R.string.refresh_error))
      }
    }
  }

  /**
   * Does the same cleanup as showMessage, without the toast.
   */
  override fun onFailure() {
    clearLoading()
    playlistsUuid = null
    playingUuid = null
    goToDownloads = false
    notificationData = null
    val binding = binding!!
    binding.titleView.loader.visibility = View.GONE
    val adapter = adapter ?: return
    adapter.addBottomStatus(getString(R.string.error_loading), true)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    postEvent(BusEvent.ShowProfile(false))
    postEvent(BusEvent.ShowPlaylistFilter(true))
    analytics.screen("Playlist")
    adapter = PlaylistAdapter()
    val adapter = adapter ?: return
    // Stable ids are enabled before the adapter is attached to a RecyclerView, as RecyclerView
    // requires.
    adapter.setHasStableIds(true)
    // Each tappable view carries its row position as an Int tag, and the row's state chooses the
    // action.
    adapter.clickListener = clickListener@{ view ->
      if (loading) return@clickListener
      closeIme()
      val position = view.tag as Int
      run {
        val adapter = adapter ?: return@run
        val item = adapter.items[position] as PlaylistState
        // PLAYTIME posts PlayHistory for a PlaylistItem. DOWNLOAD and DELETE need an OfflineItem
        // and are skipped while the swipe refresh spins. They pass the row, the adapter, the
        // tapped StateImageView and the current dialog to cleanAdapter or deleteAdapter, then keep
        // the dialog returned.
        when (item.state) {
          PlaylistState.PLAYTIME -> if (item is PlaylistItem) {
            postEvent(BusEvent.PlayHistory(item.entity))
          }

          PlaylistState.DOWNLOAD -> if (item is OfflineItem) {
            val binding = binding ?: return@run
            if (binding.iconView.isRefreshing) return@run
            val adapter = adapter ?: return@run
            confirmDialog = cleanAdapter(item, adapter, view as StateImageView, confirmDialog)
          }

          PlaylistState.DELETE -> if (item is OfflineItem) {
            val binding = binding ?: return@run
            if (binding.iconView.isRefreshing) return@run
            val adapter = adapter ?: return@run
            confirmDialog = deleteAdapter(item, adapter, view as StateImageView, confirmDialog)
          }
        }
      }
    }
  }

  /**
   * Runs on the main thread, because every branch touches views or the adapter.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onBusEvent(event: BusEvent) {
    when {
      // Clears the rows and reloads with the new search term.
      event is BusEvent.SearchPlaylists -> {
        adapter?.clearItems()
        searchTerm = event.search
        loadPlaylists(true)
      }

      // Resorts the loaded rows in place without reloading. ACTION_ASC selects comparator 8 to 13
      // by filter, any other direction 14 to 19. For example, ACTION_CREATED gives 9 or 15, and an
      // unknown filter gives 13 or 19. One row is redrawn without sorting, and no rows means no
      // change.
      event is BusEvent.ApplyFilter -> {
        sortBy = event.sortBy
        val filter = event.sortOrder
        run {
          val adapter = adapter ?: return@run
          if (sortBy == "ACTION_ASC" && adapter.items.size > 0) {
            when (filter) {
              "ACTION_SUBSCRIBERS" -> {
                if (adapter.items.size > 1) {
                  adapter.items.sortWith(SortComparator(12))
                }
              }

              "ACTION_MODIFIED" -> {
                if (adapter.items.size > 1) {
                  adapter.items.sortWith(SortComparator(10))
                }
              }

              "ACTION_NAME" -> {
                if (adapter.items.size > 1) {
                  adapter.items.sortWith(
                      SortComparator(8),
                  )
                }
              }

              "ACTION_CREATED" -> {
                if (adapter.items.size > 1) {
                  adapter.items.sortWith(SortComparator(9))
                }
              }

              "ACTION_PLAYTIME" -> {
                if (adapter.items.size > 1) {
                  adapter.items.sortWith(SortComparator(11))
                }
              }

              else -> {
                if (adapter.items.size > 1) {
                  adapter.items.sortWith(SortComparator(13))
                }
              }
            }
            // Any row may have moved, so the whole list is redrawn.
            adapter.notifyDataSetChanged()
          } else if (adapter.items.size > 0) {
            when (filter) {
              "ACTION_SUBSCRIBERS" -> {
                if (adapter.items.size > 1) {
                  adapter.items.sortWith(SortComparator(18))
                }
              }

              "ACTION_MODIFIED" -> {
                if (adapter.items.size > 1) {
                  adapter.items.sortWith(SortComparator(16))
                }
              }

              "ACTION_NAME" -> {
                if (adapter.items.size > 1) {
                  adapter.items.sortWith(
                      SortComparator(14),
                  )
                }
              }

              "ACTION_CREATED" -> {
                if (adapter.items.size > 1) {
                  adapter.items.sortWith(
                      SortComparator(15),
                  )
                }
              }

              "ACTION_PLAYTIME" -> {
                if (adapter.items.size > 1) {
                  adapter.items.sortWith(
                      SortComparator(17),
                  )
                }
              }

              else -> {
                if (adapter.items.size > 1) {
                  adapter.items.sortWith(SortComparator(19))
                }
              }
            }
            adapter.notifyDataSetChanged()
          }
        }
      }

      // Clears and reloads even while a load is running, unlike the two events below.
      event is BusEvent.SubscribersUpdated -> {
        adapter?.clearItems()
        loadPlaylists(true)
      }

      // Skipped during a load. The bare return leaves the whole handler when there is no adapter.
      event is BusEvent.PlaylistCreated -> {
        val adapter = adapter ?: return
        if (!adapter.isLoading()) {
          adapter.clearItems()
          loadPlaylists(true)
        }
      }

      // Stores the uuid to play, waits 251 ms, opens event.playlistUuid if present, then clears
      // both stored ids.
      event is BusEvent.PlaylistDeepLinked -> {
        playingUuid = event.bePlayedUuid
        viewLifecycleOwner.lifecycleScope.launch {
          delay(251L)
          event.playlistUuid?.let { entityId ->
            openPlaylist(entityId, null)
            playlistsUuid = null
            playingUuid = null
          }
        }
      }

      event is BusEvent.PlaylistUpdated -> {
        val adapter = adapter ?: return
        if (!adapter.isLoading()) {
          adapter.clearItems()
          loadPlaylists(true)
        }
      }

      // Gives every OfflineItem with a matching uuid the new entity; only the last matching index
      // is redrawn.
      event is BusEvent.AdjustDownloads -> {
        run {
          val adapter = adapter ?: return@run
          val playable = event.playlistEntity ?: return@run
          if (adapter.items.size > 0) {
            var position = -1
            adapter.items.forEachIndexed {  index, it ->
              if (it is OfflineItem) {
                if (it.entity.uuid == playable.uuid) {
                  it.entity = playable
                  position = index
                }
              }
            }
            if (position != -1) {
              adapter.notifyItemChanged(position)
            }
          }
        }
      }
    }
  }

  /**
   * MY, WEEKLY, MONTHLY and ALL all make the same refresh call, while DEFAULT and null load
   * nothing.
   */
  private fun loadPlaylists(refresh: Boolean) {
    when (tabType) {
      TabType.MY -> viewModel.refresh(tabType!!, searchTerm, refresh)
      TabType.WEEKLY, TabType.MONTHLY, TabType.ALL ->
        viewModel.refresh(tabType!!, searchTerm, refresh)

      TabType.DEFAULT -> return
      null -> return
    }
  }

  /**
   * Removes the top loader only while the adapter reports a load in progress.
   */
  private fun clearLoading() {
    val adapter = adapter ?: return
    if (adapter.isLoading()) adapter.removeTopLoader()
  }

  /**
   * A blank id opens OfflineFragment with the entity and notificationData. Any other id opens
   * PlaylistContentFragment with the tab, id, playingUuid and default order, which is null without
   * an entity.
   */
  private fun openPlaylist(
    entityId: String,
    playlistEntity: PlaylistEntity?,
  ) {
    val fragment = if (entityId.isNotBlank()) {
      PlaylistContentFragment().apply {
        arguments = toBundle(
          "EXTRA_TYPE" to tabType,
          "PLAYLISTS_UUID" to entityId,
          "PLAYING_UUID" to playingUuid,
          "SORTING_ORDER" to playlistEntity?.getDefaultOrder(),
        )
      }
    } else {
      OfflineFragment().apply {
        arguments = toBundle(
          "EXTRA_TYPE" to tabType,
          "EXTRA_ENTITY" to playlistEntity,
          "NOTIFICATION_DATA" to notificationData,
        )
      }
    }
    // notificationData is passed on at most once.
    notificationData = null
    // The target's class name and PritaraFragment's class name go with the fragment.
    navigateActivity(
        this,
        fragment,
        if (entityId.isNotBlank()) PlaylistContentFragment::class.java.name else OfflineFragment::class.java.name,
        PritaraFragment::class.java.name,
    )
  }

  /**
   * When the fragment is shown again, this hides progress, reposts the toolbar events and
   * refreshes the download badge.
   */
  override fun onHiddenChanged(hidden: Boolean) {
    if (!hidden) {
      setProgressVisible(false)
      postEvent(BusEvent.ShowPlaylistFilter(true))
      postEvent(BusEvent.ShowSecondMenu(tabType === TabType.MY, PritaraType.PLAYLIST))
      val adapter = adapter ?: return
      adapter.updateNewCounts(preference.sharedPreferences.getInt("KEY_DOWNLOAD_BADGE", 0))
    }

  }

  /**
   * Clears navigation state, closes any dialog and unregisters from the bus before releasing the
   * binding.
   */
  override fun onDestroyView() {
    playlistsUuid = null
    playingUuid = null
    goToDownloads = false
    notificationData = null
    confirmDialog?.dismiss()
    eventBus.unregister(this)
    binding = null
    super.onDestroyView()
  }
}
