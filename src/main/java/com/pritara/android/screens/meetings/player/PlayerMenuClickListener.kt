/*
 * Shows the player's overflow popup with copy-link, add-to-playlist and download items, each
 * enabled from meeting, recording and feature state read at click time. The PopupMenu is created
 * on the first click, stored on the fragment and rebuilt in place on later clicks. Item selection
 * goes to a PlayerMenuListener given values read from the entities, with PlayerDownloadActions as
 * its callback. After showing the menu, it starts a download status check when the fragment has a
 * recordingUrl.
 */
package com.pritara.android.screens.meetings.player

import androidx.core.content.ContextCompat
import android.view.Menu
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.lifecycle.lifecycleScope
import com.pritara.android.R
import com.pritara.android.screens.entities.DetailsEntity
import com.pritara.android.screens.entities.MeetingEntity
import com.pritara.android.screens.entities.RecordingEntity
import com.pritara.android.screens.entities.SnippetEntity
import androidx.appcompat.view.ContextThemeWrapper
import kotlinx.coroutines.launch
import androidx.appcompat.view.menu.MenuBuilder

class PlayerMenuClickListener(private val detailsEntity: DetailsEntity, private val meetingEntity: MeetingEntity, private val recordingEntity: RecordingEntity, private val snippetEntity: SnippetEntity?, private val fragment: SnippetPlayerFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val isPublic = meetingEntity.`public`
        val meetingId = meetingEntity.uuid
        val snippetId = snippetEntity?.uuid
        val recurring = meetingEntity.recurring
        val shareId = meetingEntity.share.uuid
        val shareUrl = meetingEntity.share.publicUrl
        val recordingUrl = recordingEntity.recordingUrl
        val organizerEmail = meetingEntity.organizerEmail
        val snippetShareId = snippetEntity?.share?.uuid
        val snippetShareUrl = snippetEntity?.share?.publicUrl
        val privacySetting = meetingEntity.privacySettingEntity
        val callback = PlayerDownloadActions(detailsEntity, meetingEntity, recordingEntity, snippetEntity, fragment)
        // Created once with the bottom popup style and anchored to the view of that first click;
        // later clicks reuse it with the same anchor.
        if (fragment.toolbar == null) {
            val ctw = ContextThemeWrapper(fragment.requireContext(), R.style.PopupMenuStyleBottom)
            fragment.toolbar = PopupMenu(ctw, view)
        } else {
            (fragment.toolbar?.menu as MenuBuilder?)?.removeGroup(0)
        }
        fragment.toolbar?.let {
            val m = it.menu as MenuBuilder

            m.add(Menu.NONE, R.id.copy_link, 0, fragment.getString(R.string.copy_link)).apply {
                isEnabled = !fragment.viewModel.sharingDisabled
                icon = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_copy)
                // Disabled items keep their icon but draw it at alpha 108 out of 255.
                icon?.alpha = if (isEnabled) 255 else 108
            }
            // Needs a non-public meeting and the playlists gated feature; a null gatedFeature
            // counts as disabled.
            val addToPlaylistEnabled = !isPublic && fragment.dataStore.gatedFeature?.isFeatureEnabled("playlists") == true
            m.add(Menu.NONE, R.id.add_to_playlist, 1, fragment.getString(R.string.add_to_playlist)).apply {
                isEnabled = addToPlaylistEnabled
                icon = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.appSlotPlus)
                icon?.alpha = if (isEnabled) 255 else 108
            }
            m.add(Menu.NONE, R.id.download_video, 2, fragment.getString(R.string.download_video)).apply {
                // Uses the recording entity's URL, while the status check below uses
                // fragment.recordingUrl.
                isEnabled = !recordingUrl.isNullOrBlank()
                icon = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.download_icon)
                icon?.alpha = if (isEnabled) 255 else 108
            }
            it.setForceShowIcon(true)

            it.setOnMenuItemClickListener(PlayerMenuListener(snippetId, fragment, callback, shareUrl, meetingId, recurring, shareId, organizerEmail, snippetShareUrl, snippetShareId, privacySetting))
            it.show()
        }
        // Launched after show() in the fragment's lifecycleScope, so the menu appears without
        // waiting for the check.
        fragment.recordingUrl?.let { url ->
            fragment.lifecycleScope.launch { fragment.checkStatus(url) }
        }
    }
}
