/*
 * Shows a paged list of playlists for one tab (my, org or team) and lets the user add the meeting
 * or snippet named in the arguments to a playlist, or remove it. onCreate reads the content uuids,
 * asks the view model which playlists already hold the content, and builds the adapter;
 * onViewCreated reads the tab and flow, wires the list, and either starts a refresh or shows a
 * gated row. Results come back through the overridden callbacks: onValueChanged appends list pages
 * or applies add, remove and permission-error results. It keeps DataStore's snippetPlaylists or
 * meetingPlaylists in step and posts bus events. A loading StateItem row is added in onLoading and
 * removed by removeLoadingPlaceholder, and the adapter's showRemoveButton flag records that the
 * row is present.
 */
package com.pritara.android.screens.playlists.add.to

import analytics2.AnalyticsEvents
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.credentials.ToastUtils
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.pritara.android.R
import com.pritara.android.screens.entities.AddToPlaylistEntity
import com.pritara.android.screens.entities.MeetingPlaylistEntity
import com.pritara.android.screens.enums.PritaraType
import com.pritara.android.screens.enums.PlayFlow
import com.pritara.android.screens.enums.TabType
import com.pritara.android.screens.events.BusEvent
import com.pritara.android.screens.meetings.details.participants.ParticipantsAdapter
import com.pritara.android.screens.meetings.upload.PendingCallback
import com.pritara.android.screens.playlists.GatedItem
import com.pritara.android.screens.playlists.PlaylistItem
import com.pritara.android.screens.playlists.PlaylistListItem
import com.pritara.android.screens.playlists.PlaylistViewModel
import com.pritara.android.screens.playlists.StateItem
import dagger.hilt.android.AndroidEntryPoint
import dialogs.ConfirmDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.json.parseRequiredAssetPermission
import pritara.recycler.swipe.SearchPritaraFragmentCallbacks
import com.pritara.android.data.DataStore
import app.text.Slugifier
import com.pritara.android.screens.customs.highlighter.QueryHighlighter
import databinding.AddToPanelBinding
import java.util.ArrayList
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint
class AddToFragment : AddToHiltFragment(), SearchPritaraFragmentCallbacks {
    /**
     * Defaults to MY but is overwritten in onViewCreated whenever arguments exist, so a bundle
     * without EXTRA_TYPE leaves it null and the when block loads nothing.
     */
    @JvmField var tabType: TabType? = TabType.MY

    @Inject
    lateinit var dataStore: DataStore

    @Inject
    lateinit var analytics: AnalyticsEvents

    /**
     * Uuid of the content being added, read from EXTRA_UUID and passed to addedToPlaylists,
     * refresh and fetch.
     */
    @JvmField var targetUuid: String? = ""

    var binding: AddToPanelBinding? = null
    /**
     * A null or blank value puts the screen in meeting mode, which picks the toast texts,
     * analytics event, privacy event and dialog wording in onValueChanged.
     */
    var snippetUuid: String? = ""
    /**
     * Kept so onDestroyView can dismiss an open permission dialog.
     */
    private var snackbarDialog: ConfirmDialog? = null

    @JvmField
    var adapter: ParticipantsAdapter? = null

    /**
     * Chooses which DataStore list onValueChanged edits: SNIPPET uses snippetPlaylists, and any
     * other value, null included, uses meetingPlaylists.
     */
    var playFlow: PlayFlow? = PlayFlow.DETAILS

    val viewModel: PlaylistViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated without attaching to the container. The binding is cleared in
        // onDestroyView, so every later binding!! access would throw.
        binding = AddToPanelBinding.bind(
            inflater.inflate(
                R.layout.fragment_add_to,
                container,
                false
            )
        )
        return binding!!.root
    }

    override fun onDestroyView() {
        // The subscriber is removed and the dialog dismissed before super, and binding is nulled
        // last, after the view teardown.
        unregisterEventBus(this)
        snackbarDialog?.dismiss()
        super.onDestroyView()
        binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerEventBus(this)
        val args = arguments
        if (args != null) {
            // Both keys fall back to an empty string, so a missing snippet uuid counts as meeting
            // mode.
            targetUuid = args.getString("EXTRA_UUID", "")
            snippetUuid = args.getString("EXTRA_SNIPPET_UUID", "")
        }
        // Runs in onCreate, before any view exists, using the uuid just read from the arguments.
        viewModel.addedToPlaylists(targetUuid)
        // Built once per fragment instance, so the adapter and its item lists stay on the field
        // when only the view is recreated.
        adapter = ParticipantsAdapter(1).apply {
            searchQuery = ""
            val textHighlighter = QueryHighlighter()
            textHighlighter.normalize = Slugifier.NORMALIZE
            highlighter = textHighlighter
            // Both lists start empty; removeLoadingPlaceholder and onBusEvent edit items directly
            // and then call the matching notify method themselves.
            allItems = ArrayList()
            items = ArrayList()
            setHasStableIds(true)
            placeholder = AddToItemListener(this@AddToFragment)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.let {
            // On API 33 and above the typed getSerializable overload is used; older versions use
            // the untyped call with as?, which yields null on a type mismatch.
            tabType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("EXTRA_TYPE", TabType::class.java)
            } else {
                it.getSerializable("EXTRA_TYPE") as? TabType
            }
            playFlow = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("EXTRA_FLOW", PlayFlow::class.java)
            } else {
                it.getSerializable("EXTRA_FLOW") as? PlayFlow
            }
            val pritaraType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("PRITARA_TYPE", PritaraType::class.java)
            } else {
                it.getSerializable("PRITARA_TYPE") as? PritaraType
            }
        }
        // The flow is copied to the view model before any refresh below starts.
        viewModel.playFlow = playFlow

        binding!!.iconView.setOnRefreshListener(AddToDismissListener(this))
        binding!!.wrappers.setAdapter(adapter)
        binding!!.wrappers.setOnPageChangeListener(this)
        // The collector is wired before the when block starts loading.
        flowCollector(this, viewModel)
        when (tabType) {
            // The MY tab is never gated and always refreshes.
            TabType.MY -> viewModel.refresh(tabType, targetUuid = targetUuid)

            // Gating rule: a missing gatedFeature counts as allowed; only a present one with
            // playlists_org disabled replaces loading with a single GatedItem. Its title is
            // formatted with the org and playlists strings joined by a space, and its description
            // uses that label lowercased with Locale.ROOT.
            TabType.ORG -> {
                val orgLabel = getString(R.string.org) + " " + getString(R.string.playlists)
                val gatedFeature = dataStore.gatedFeature
                if (gatedFeature == null || gatedFeature.isFeatureEnabled("playlists_org")) {
                    viewModel.refresh(tabType, targetUuid = targetUuid)
                } else {
                    adapter?.addItems(listOf(GatedItem(
                        getString(R.string.gated_custom_title, orgLabel),
                        getString(R.string.gated_custom_description, orgLabel.lowercase(Locale.ROOT))
                    )))
                }
            }

            // Same gating as ORG, checked against playlists_team.
            TabType.TEAM -> {
                val teamLabel = getString(R.string.team) + " " + getString(R.string.playlists)
                val gatedFeature2 = dataStore.gatedFeature
                if (gatedFeature2 == null || gatedFeature2.isFeatureEnabled("playlists_team")) {
                    viewModel.refresh(tabType, targetUuid = targetUuid)
                } else {
                    adapter?.addItems(listOf(GatedItem(
                        getString(R.string.gated_custom_title, teamLabel),
                        getString(R.string.gated_custom_description, teamLabel.lowercase(Locale.ROOT))
                    )))
                }
            }

            else -> {
            }
        }
    }

    override fun onBackPressedHook() {
        binding!!.titleView.loader.setVisibility(View.VISIBLE)
    }

    /**
     * The page number is ignored; a fetch starts only while the view model reports a next page,
     * and a null tab returns without fetching.
     */
    override fun onLoadMore(page: Int?) {
        if (viewModel.hasNextPage) {
            viewModel.fetch(tabType ?: return, null, targetUuid, false, false)
        }
    }

    /**
     * Shows the list, hides the empty state and stops the refresh indicator. The loading row is
     * appended only while the adapter is attached to a recycler view; showRemoveButton is set to
     * mark that row so it can be removed later.
     */
    override fun onLoading() {
        binding!!.wrappers.setVisibility(View.VISIBLE)
        binding!!.subtitleView.root.setVisibility(View.GONE)
        binding!!.iconView.setVisibility(View.VISIBLE)
        binding!!.iconView.isRefreshing = false
        adapter?.let { adapter2 ->
            if (adapter2.pritaraRecyclerView != null) {
                adapter2.showRemoveButton = true
                adapter2.items.add(StateItem(true, true, false, ""))
                adapter2.pritaraRecyclerView?.post(AddToRefreshTask(adapter2, 0))
            }
        }
        // Runs in the view lifecycle scope, so it is cancelled if the view is destroyed. After 21
        // ms it scrolls to a position equal to the item count read at that moment.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(21L)
            adapter?.let { adapter2 ->
                val itemCount = adapter2.items.size
                binding!!.wrappers.scrollToPosition(itemCount)
            }
        }
    }

    /**
     * onShown, showMessage, onHidden and onLoadingError all end a load the same way: drop the
     * loading row, hide the title loader and append a create row. Only onShown uses the
     * create_playlist text; the others use add_meeting.
     */
    override fun onShown() {
        removeLoadingPlaceholder()
        binding!!.titleView.loader.setVisibility(View.GONE)
        adapter?.let { adapter2 ->
            val string3 = getString(R.string.create_playlist)
            adapter2.addCreateRow(string3)
        }
    }

    /**
     * Like onHidden, but also shows the message as a toast first.
     */
    override fun showMessage(message: String) {
        removeLoadingPlaceholder()
        binding!!.titleView.loader.setVisibility(View.GONE)
        ToastUtils.showToast(requireContext(), message)
        adapter?.let { adapter2 ->
            val string2 = getString(R.string.add_meeting)
            adapter2.addCreateRow(string2)
        }
    }

    override fun onHidden() {
        removeLoadingPlaceholder()
        binding!!.titleView.loader.setVisibility(View.GONE)
        adapter?.let { adapter2 ->
            val string2 = getString(R.string.add_meeting)
            adapter2.addCreateRow(string2)
        }
    }

    /**
     * A retry posts ClearSession on the bus instead of refetching here.
     */
    override fun onRetryRequested() {
        postEvent(BusEvent.ClearSession)
    }

    /**
     * Dispatches on the runtime type of value: a MutableList is a page of rows, an
     * AddToPlaylistEntity is the result of an add or remove, and any other value only resets the
     * empty state and loaders.
     */
    override fun onValueChanged(value: Any) {
        binding!!.subtitleView.root.setVisibility(View.GONE)
        binding!!.iconView.setVisibility(View.VISIBLE)
        binding!!.titleView.loader.setVisibility(View.GONE)
        if (value is MutableList<*>) {
            removeLoadingPlaceholder()
            @Suppress("UNCHECKED_CAST")
            val list = value as MutableList<PlaylistListItem>
            // A non-empty page is appended. An empty page shows the no-results state only when the
            // adapter holds no rows, so an empty later page keeps the rows already shown.
            if (list.isNotEmpty()) {
                adapter?.addItems(list)
            } else {
                val participantsAdapter = adapter
                if (participantsAdapter != null && participantsAdapter.items.size == 0) {
                    binding!!.iconView.setVisibility(View.GONE)
                    binding!!.subtitleView.root.setVisibility(View.VISIBLE)
                    binding!!.subtitleView.titleView.text = getString(R.string.no_results_found)
                    binding!!.subtitleView.imageView.setImageResource(R.drawable.empty_search)
                    binding!!.subtitleView.descriptionView.text =
                        getString(R.string.adjust_refine_your_search_criteria_to_find_the_meetings_you_are_looking_for)
                }
            }
        }
        // Code 200 means a removal, 201 an addition and 400 an error; a null or any other code
        // changes nothing further.
        if (value is AddToPlaylistEntity) {
            val snippetUuid2 = snippetUuid
            // Without a snippet uuid the content being added is a whole meeting
            val isMeeting = snippetUuid2 == null || snippetUuid2.isBlank()
            val isSnippet = !isMeeting
            val code = value.code
            // Removal: with position -1 no row is touched, but PlaylistUpdated is still posted and
            // the toast still shown.
            if (code != null && code == 200) {
                val position = value.position
                if (position != -1) {
                    adapter?.let { adapter2 ->
                        val item = adapter2.getItem(position)
                        if (item is PlaylistItem) {
                            if (playFlow == PlayFlow.SNIPPET) {
                                val isSamePlaylist: (MeetingPlaylistEntity) -> Boolean =
                                    { it.uuid == item.entity.uuid }
                                // removeIf drops every entry whose uuid matches the row's
                                // playlist, so any duplicates go as well.
                                dataStore.snippetPlaylists.removeIf(isSamePlaylist)
                            } else {
                                val isSamePlaylist: (MeetingPlaylistEntity) -> Boolean =
                                    { it.uuid == item.entity.uuid }
                                dataStore.meetingPlaylists.removeIf(isSamePlaylist)
                            }
                        }
                    }
                    // Passing null clears the selection mark on that row.
                    adapter?.updatePlaylistSelection(position, null as String?)
                }
                postEvent(BusEvent.PlaylistUpdated)
                val context = requireContext()
                val string = if (!isMeeting) {
                    getString(R.string.snippet_removed_from_playlist)
                } else {
                    getString(R.string.meeting_removed_from_playlist)
                }
                ToastUtils.showToast(context, string)
                return
            }
            // Addition: looks up the row's playlist uuid in the list chosen by playFlow. If an
            // entry is found, for example at index 2, only its contentUuid is replaced with
            // value.playlistUuid; if the lookup gives -1, a new MeetingPlaylistEntity is appended.
            // This path therefore never adds a second entry for the same playlist.
            if (code != null && code == 201) {
                val position = value.position
                val playlistUuid: String? = value.playlistUuid
                if (position != -1) {
                    val participantsAdapter = adapter
                    if (participantsAdapter != null) {
                        val item = participantsAdapter.getItem(position)
                        if (item is PlaylistItem) {
                            val index = if (playFlow == PlayFlow.SNIPPET) {
                                dataStore.snippetPlaylists.indexOfFirst { it.uuid == item.entity.uuid }
                            } else {
                                dataStore.meetingPlaylists.indexOfFirst { it.uuid == item.entity.uuid }
                            }
                            if (index != -1) {
                                if (playFlow == PlayFlow.SNIPPET) {
                                    dataStore.snippetPlaylists[index].contentUuid = playlistUuid
                                } else {
                                    dataStore.meetingPlaylists[index].contentUuid = playlistUuid
                                }
                            } else {
                                if (playFlow == PlayFlow.SNIPPET) {
                                    dataStore.snippetPlaylists.add(
                                        MeetingPlaylistEntity(item.entity.uuid, playlistUuid)
                                    )
                                } else {
                                    dataStore.meetingPlaylists.add(
                                        MeetingPlaylistEntity(item.entity.uuid, playlistUuid)
                                    )
                                }
                            }
                        }
                    }
                }
                val participantsAdapter2 = adapter
                if (participantsAdapter2 != null) {
                    // Marks the row at the result's position with the returned uuid.
                    participantsAdapter2.updatePlaylistSelection(position, playlistUuid)
                }
                val context2 = requireContext()
                val string2 = if (!isMeeting) {
                    getString(R.string.snippet_added_to_playlist)
                } else {
                    getString(R.string.meeting_added_to_playlist)
                }
                ToastUtils.showToast(context2, string2)
                postEvent(BusEvent.PlaylistUpdated)
                // A privacy setting in the result is forwarded: snippets post
                // SnippetPrivacyChanged with the snippet uuid, meetings post PrivacyChanged with
                // the meeting uuid, and in that branch isSnippet is always false.
                val privacySetting = value.privacySetting
                if (privacySetting != null) {
                    if (!isMeeting) {
                        postEvent(
                            BusEvent.SnippetPrivacyChanged(
                                value.snippetUuid,
                                privacySetting.privacy,
                                privacySetting
                            )
                        )
                    } else {
                        postEvent(
                            BusEvent.PrivacyChanged(
                                value.meetingUuid,
                                privacySetting.privacy,
                                isSnippet,
                                privacySettingEntity = privacySetting
                            )
                        )
                    }
                }
                // The event name follows the mode. The snippet payload carries playlist, meeting
                // and snippet ids, while the meeting payload carries only playlist and meeting
                // ids.
                analytics.trackEvent(
                    if (!isMeeting) "PLAYLIST_SNIPPET_ADDED" else "PLAYLIST_MEETING_ADDED",
                    buildJsonObject {
                        put("playlist_id", playlistUuid)
                        if (!isMeeting) {
                            put("meeting_id", value.meetingUuid)
                            put("snippet_id", value.snippetUuid)
                        } else {
                            put("meeting_id", value.meetingUuid)
                        }
                    }
                )
                return
            }
            // Error: a dialog appears only when a message exists, the row at the position is a
            // PlaylistItem and the parsed permission is not blank; otherwise the result is
            // silently dropped.
            if (code != null && code == 400) {
                val errorMsg = value.message
                if (errorMsg != null) {
                    val position = value.position
                    val requiredPermission = errorMsg.parseRequiredAssetPermission()
                    var item: PlaylistListItem? = null
                    val participantsAdapter = adapter
                    if (participantsAdapter != null) {
                        // The as? cast leaves item null when the row is not a PlaylistListItem.
                        item = participantsAdapter.getItem(position) as? PlaylistListItem
                    }
                    if (item is PlaylistItem && !requiredPermission.isBlank()) {
                        val rawMessage = if (!isMeeting) {
                            getString(R.string.cannot_add_snippet_title)
                        } else {
                            getString(R.string.cannot_add_meeting_title)
                        }
                        val explicitMessage = if (!isMeeting) {
                            // The parsed permission fills both format arguments of the message
                            // string.
                            getString(R.string.cannot_add_snippet_message, requiredPermission, requiredPermission)
                        } else {
                            getString(R.string.cannot_add_meeting_message, requiredPermission, requiredPermission)
                        }
                        val permissionMessage = if (!isMeeting) {
                            getString(
                                R.string.required_permission_to_edit_this,
                                getString(R.string.snippet).lowercase(Locale.ROOT)
                            )
                        } else {
                            getString(
                                R.string.required_permission_to_edit_this,
                                getString(R.string.meeting).lowercase(Locale.ROOT)
                            )
                        }
                        val formattedMessage = if (!isMeeting) {
                            getString(
                                R.string.request_permission_to_edit_this,
                                getString(R.string.snippet).lowercase(Locale.ROOT)
                            )
                        } else {
                            getString(
                                R.string.request_permission_to_edit_this,
                                getString(R.string.meeting).lowercase(Locale.ROOT)
                            )
                        }
                        // Inflated with no parent because the view becomes the dialog's content
                        // rather than part of this layout.
                        val contentView =
                            LayoutInflater.from(requireContext())
                                .inflate(R.layout.item_required_request, null as ViewGroup?)
                        val message = contentView.requireViewById<TextView>(R.id.description)
                        message.text = explicitMessage
                        val permissionLabel =
                            contentView.requireViewById<TextView>(R.id.required_permission_text)
                        permissionLabel.text = permissionMessage
                        val hintLabel = contentView.requireViewById<TextView>(R.id.permission_hint)
                        hintLabel.text = formattedMessage
                        val context3 = requireContext()
                        val errorTitle = getString(R.string.cancel)
                        val closeText = getString(R.string.request)
                        // The dialog buttons are labelled cancel and request; PendingCallback
                        // receives this fragment, the row and its position.
                        val dialog = ConfirmDialog(
                            context3,
                            contentView,
                            false,
                            rawMessage,
                            null,
                            errorTitle,
                            closeText,
                            PendingCallback(this, item, position)
                        )
                        // Stored before showing so onDestroyView can dismiss it.
                        snackbarDialog = dialog
                        dialog.show()
                    }
                }
            }
        }
    }

    override fun onLoadingError() {
        removeLoadingPlaceholder()
        binding!!.titleView.loader.setVisibility(View.GONE)
        adapter?.let { adapter2 ->
            val string2 = getString(R.string.add_meeting)
            adapter2.addCreateRow(string2)
        }
    }

    /**
     * Finds the first StateItem whose loading flag is set, removes it, notifies the adapter and
     * clears showRemoveButton. If the flag is set but no such row exists, nothing is removed and
     * the flag stays set.
     */
    fun removeLoadingPlaceholder() {
        adapter?.let { adapter2 ->
            if (adapter2.showRemoveButton && adapter2.items.size > 0 && adapter2.showRemoveButton) {
                val loadingRow = adapter2.items.withIndex().firstOrNull {
                    val row = it.value
                    row is StateItem && row.loading
                }
                if (loadingRow != null && loadingRow.index > -1) {
                    adapter2.items.removeAt(loadingRow.index)
                    adapter2.notifyItemRemoved(loadingRow.index)
                    adapter2.showRemoveButton = false
                }
            }
        }
    }

    /**
     * Handled on the main thread. Only PlaylistCreated is acted on, and only when no loading row
     * is pending. It empties both item lists, notifies the removal of the old range starting at 0,
     * and refreshes with reset set so the list is rebuilt from the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBusEvent(event: BusEvent) {
        if (event is BusEvent.PlaylistCreated) {
            adapter?.let { adapter2 ->
                if (!adapter2.showRemoveButton) {
                    adapter2.showRemoveButton = false
                    val itemCount = adapter2.items.size
                    adapter2.allItems.clear()
                    adapter2.items.clear()
                    adapter2.notifyItemRangeRemoved(0, itemCount)
                    viewModel.refresh(tabType, targetUuid = targetUuid, reset = true)
                }
            }
        }
    }
}
