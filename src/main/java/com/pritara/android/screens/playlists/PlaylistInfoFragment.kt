/*
 * Shows one playlist's details in a sheet and lets the user change their subscription to it.
 * onViewCreated reads the tab type and playlist from the arguments, wires the close button and the
 * toggle to PlaylistInfoClickListener, starts flowCollector on the view model and renders the
 * playlist with showPlaylist. After that, the base class's callbacks drive the toggle: onLoading
 * disables it, onValueChanged stores the new subscribers, redraws the sheet and broadcasts the
 * change, and the message callbacks turn it back on and show a toast. The binding exists only
 * between onCreateView and onDestroyView.
 */
package com.pritara.android.screens.playlists

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.credentials.ToastUtils
import androidx.fragment.app.viewModels
import app.compat.BuildVersion
import app.json.DateUtils
import com.bumptech.glide.toLocalDateTime
import com.google.android.play.core.ktx.MiscUtils
import com.pritara.android.R
import com.pritara.android.screens.entities.PlaylistEntity
import com.pritara.android.screens.enums.TabType
import com.pritara.android.screens.events.BusEvent
import databinding.FragmentPlaylistInfoBinding
import org.greenrobot.eventbus.EventBus

/**
 * The playlist info sheet, opened from a playlist's menu with EXTRA_TYPE and EXTRA_ENTITY: the
 * playlist's name, description, creator, counts and members, and the toggle that subscribes the
 * user to the playlist or unsubscribes them. The toggle's tag holds what a tap asks for (true
 * subscribes); a done subscription updates the playlist's members here and on the other playlist
 * screens (SubscribersUpdated).
 */
class PlaylistInfoFragment : PlaylistInfoFragmentBase() {

    /**
     * Set in onCreateView and cleared in onDestroyView; reading binding outside that span throws.
     */
    private var _binding: FragmentPlaylistInfoBinding? = null

    val binding get() = _binding!!

    val viewModel: PlaylistViewModel by viewModels()

    var playlist: PlaylistEntity? = null
    var tabType: TabType? = null

    override fun isMatchParentHeight(): Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPlaylistInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View) {
        // API 33 and later use the typed getSerializable; older versions cast with as?, which
        // gives null for a missing or mistyped value.
        arguments?.also { args ->
            tabType = if (BuildVersion.isAtLeast(33)) {
                args.getSerializable("EXTRA_TYPE", TabType::class.java)
            } else {
                args.getSerializable("EXTRA_TYPE") as? TabType
            }
            playlist = if (BuildVersion.isAtLeast(33)) {
                args.getSerializable("EXTRA_ENTITY", PlaylistEntity::class.java)
            } else {
                args.getSerializable("EXTRA_ENTITY") as? PlaylistEntity
            }
        }
        // The listener gets this fragment and an index: 0 for the close button, 1 for the
        // subscription toggle.
        binding.close.setOnClickListener(PlaylistInfoClickListener(this, 0))
        binding.timeText.setOnClickListener(PlaylistInfoClickListener(this, 1))
        flowCollector(viewModel)
        // With no playlist in the arguments, the views keep their layout defaults.
        playlist?.let { showPlaylist(it) }
    }

    fun showPlaylist(entity: PlaylistEntity) {
        binding.nameText.text = entity.name
        binding.descriptionText.text = entity.description
        binding.descriptionText.visibility = if (entity.description.isBlank()) View.GONE else View.VISIBLE
        binding.creatorText.text =
            getString(R.string.created_by, entity.creator, DateUtils.format(entity.created.toLocalDateTime()))
        binding.modifiedText.text =
            getString(R.string.modified_on, DateUtils.format(entity.modified.toLocalDateTime()))
        binding.meetingsText.text =
            resources.getQuantityString(R.plurals.meeting_plural, entity.totalMeeting, entity.totalMeeting)
        binding.notesText.text =
            resources.getQuantityString(R.plurals.notes_plural, entity.totalHighlight, entity.totalHighlight)
        binding.playTimeText.text = MiscUtils.formatDurationSeconds(entity.totalPlayTime, true)
        // INVISIBLE keeps the play time's space in the layout, so a zero total hides the text
        // without moving its neighbours.
        binding.playTimeText.visibility = if (entity.totalPlayTime > 0.0) View.VISIBLE else View.INVISIBLE
        val members = entity.subscribers.size
        // With 3 subscribers this shows the members plural for 3; with none it shows the
        // add_playlist_title text.
        binding.membersText.text = if (members > 0) {
            resources.getQuantityString(R.plurals.playlist_members_title, members, members)
        } else getString(R.string.add_playlist_title)
        showSubscription(viewModel.isSubscribed(entity.subscribers))
    }

    /** The toggle offers the other action than the current one. */
    fun showSubscription(subscribed: Boolean) {
        // For example, a subscribed user gets tag false and the unsubscribe label, so a tap asks
        // to unsubscribe.
        binding.timeText.tag = !subscribed
        binding.timeText.text = getString(if (subscribed) R.string.unsubscribe else R.string.subscribe)
        // Turns the toggle back on after onLoading disabled it.
        binding.timeText.isEnabled = true
    }

    /** A subscription request is running. */
    override fun onLoading() {
        binding.timeText.isEnabled = false
    }

    /** A done request answers with the way the toggle went. */
    override fun onValueChanged(value: Any) {
        if (value is Boolean) {
            // A result that arrives without a playlist is dropped.
            val entity = playlist ?: return
            entity.subscribers = viewModel.subscribersAfter(entity.subscribers, value)
            showPlaylist(entity)
            // Posted after the subscribers are updated, so other playlist screens get the new
            // list.
            EventBus.getDefault().post(BusEvent.SubscribersUpdated(entity.uuid, entity.subscribers))
        }
    }

    override fun showMessage(message: String) {
        // Every failure message turns the toggle back on, so the user can try again.
        binding.timeText.isEnabled = true
        ToastUtils.showToast(requireContext(), message)
    }

    override fun onContentReady() {
        showMessage(getString(R.string.no_internet_connection))
    }

    override fun onRefresh() {
        showMessage(getString(R.string.something_went_wrong))
    }

    /** The session ended. */
    override fun onReload() {
        // The session is cleared before the sheet is dismissed.
        EventBus.getDefault().post(BusEvent.ClearSession)
        dismiss()
    }
}
