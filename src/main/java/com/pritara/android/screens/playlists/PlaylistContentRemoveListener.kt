/*
 * Handles the playlist-content delete action by building a custom confirmation layout and opening
 * a ConfirmDialog in action-only mode. That dialog is stored in the fragment's thumbnailLoader
 * field and calls back to PlaylistActionCallback with the content uuid and the constant 0.
 */
package com.pritara.android.screens.playlists

import android.view.LayoutInflater
import android.view.MenuItem
import android.widget.TextView
import com.pritara.android.R
import dialogs.ConfirmDialog
import androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener

/**
 * Asks to confirm removing content from a playlist
 */
class PlaylistContentRemoveListener(
    val fragment: PlaylistContentFragment,
    val uuid: String,
) : OnMenuItemClickListener {
    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        // Inside with(fragment), calls such as getString and requireContext, and the this passed
        // to the callback, all refer to the fragment.
        if (menuItem.itemId == R.id.deleteContent) {
            // Ask to confirm
            with(fragment) {
                val layout = with(LayoutInflater.from(requireContext())) {
                    // Inflating with a null parent means the layout's root layout parameters are
                    // not applied until the dialog attaches it.
                    inflate(R.layout.layout_simple_confirm_with_action_dialog, null)
                }
                // requireViewById throws if the layout lacks the message or subMessage view.
                val messageTextView = layout.requireViewById<TextView>(R.id.message)
                messageTextView.text = getString(R.string.remove_snippets_from_playlist)
                val subMessageTextView = layout.requireViewById<TextView>(R.id.subMessage)
                subMessageTextView.text = getString(R.string.remove_snippets_from_playlist_message)

                // The custom layout replaces the text message, so the message argument is null.
                ConfirmDialog(
                    requireContext(),
                    layout,
                    false,
                    getString(R.string.remove_snippets_from_playlist_header),
                    null,
                    getString(R.string.cancel),
                    getString(R.string.delete),
                    PlaylistActionCallback(this, uuid, 0)).also { thumbnailLoader = it }.actionOnly()
            }
        }
        // Returns true for every item, including ids other than deleteContent, so the popup treats
        // any click as handled.
        return true
    }
}
