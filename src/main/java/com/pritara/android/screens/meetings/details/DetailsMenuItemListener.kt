/*
 * Handles clicks on the details screen's popup menu. Each item id either opens a bottom sheet,
 * shows a confirm dialog, posts a bus event or reports a code through onSelectionResult. The share
 * and playlist sheets get their arguments from the constructor values through
 * EntityMappers.toBundle and are shown on the fragment's child fragment manager. The delete dialog
 * sends its answer to MeetingDeleteCallback.
 */
package com.pritara.android.screens.meetings.details

import android.view.LayoutInflater
import android.view.MenuItem
import com.pritara.android.R
import com.pritara.android.screens.entities.PrivacySettingEntity
import com.pritara.android.screens.enums.PlayFlow
import com.pritara.android.screens.events.BusEvent
import com.pritara.android.screens.meetings.details.share.AdvancedShareFragment
import com.pritara.android.screens.playlists.add.to.AddToPlaylistFragment
import dialogs.ConfirmDialog
import androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener
import app.pritara.util.EntityMappers

/**
 * The constructor values are captured when the menu is built. The share and delete branches treat
 * a blank snippetUuid the same as a null one, while the playlist and view branches pass it on
 * unchanged.
 */
class DetailsMenuItemListener(
    val snippetUuid: String?,
    val fragment: DetailsFragment,
    val meetingUuid: String?,
    val onSelectionResult: (Int) -> Unit,
    val recurring: Boolean,
    val email: String?,
    val snippetUrl: String?,
    val snippetShareUuid: String?,
    val meetingPrivacy: PrivacySettingEntity?
) : OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val itemId = item.getItemId()
        if (itemId == R.id.prompt) {
            // A null or blank snippetUuid gives false, so the share sheet runs in meeting mode.
            val hasSnippet = snippetUuid?.isNotBlank() == true
            // This throws if fragment.binding is null. If the privacy view's tag is not a
            // PrivacySettingEntity, the value becomes null.
            val bindSnippetPrivacy = fragment.binding!!.privacy.tag as? PrivacySettingEntity
            val shareFragment = AdvancedShareFragment()
            // With a snippet the thumbnail privacy is the snippet's, otherwise it is the meeting's
            shareFragment.arguments = EntityMappers.toBundle(
                "EXTRA_FLOW" to fragment.flow,
                "EXTRA_UUID" to meetingUuid,
                "EXTRA_RECURRING" to recurring,
                "EXTRA_EMAIL" to email,
                "EXTRA_SNIPPET_UUID" to snippetUuid,
                "EXTRA_SNIPPET_URL" to snippetUrl,
                "EXTRA_SNIPPET_SHARE_UUID" to snippetShareUuid,
                "SNIPPET_PRIVACY" to if (hasSnippet) bindSnippetPrivacy else null,
                "MEETING_PRIVACY" to if (hasSnippet) meetingPrivacy else bindSnippetPrivacy
            )
            // The sheet class name is used as the fragment tag.
            shareFragment.show(fragment.childFragmentManager, AdvancedShareFragment::class.java.name)
        } else if (itemId == R.id.playlist) {
            val playlistFragment = AddToPlaylistFragment()
            // The flow is always PlayFlow.MEETING here, whatever fragment.flow holds.
            playlistFragment.arguments = EntityMappers.toBundle(
                "EXTRA_UUID" to meetingUuid,
                "EXTRA_RECURRING" to recurring,
                "EXTRA_FLOW" to PlayFlow.MEETING,
                "EXTRA_SNIPPET_UUID" to snippetUuid
            )
            playlistFragment.show(fragment.childFragmentManager, AddToPlaylistFragment::class.java.name)
        } else if (itemId == R.id.delete_entry) {
            // The layout is inflated with no parent because ConfirmDialog receives it as its
            // content view.
            val view = LayoutInflater.from(fragment.requireContext()).inflate(R.layout.dialog_delete, null)
            val context = fragment.requireContext()
            val string = fragment.getString(R.string.yes)
            val string2 = fragment.getString(R.string.cancel)
            // The message is filled with the clip string when snippetUuid is non-blank and with
            // the meeting string otherwise.
            val `object` = fragment.getString(R.string.delete_confirm_message, if (snippetUuid?.isNotBlank() == true) fragment.getString(R.string.clip) else fragment.getString(R.string.meeting))
            val listener = MeetingDeleteCallback(fragment, meetingUuid, snippetUuid)
            // The cancel text is passed before the yes text. The listener receives the user's
            // answer.
            val dialog = ConfirmDialog(
                context,
                view,
                false,
                `object`,
                null,
                string2,
                string,
                listener
            )
            // The dialog is stored on the fragment before it is shown, so the fragment holds the
            // reference while the dialog is open.
            fragment.pendingTimer = dialog
            dialog.show()
        } else if (itemId == R.id.viewMeetingMenu) {
            // Both ids are posted exactly as held, nulls included.
            fragment.eventBus.post(BusEvent.ViewMeeting(meetingUuid, snippetUuid))
        } else if (itemId == R.id.download) {
            // The trimmed title is compared with the trimmed download text. A null
            // title never matches.
            val text = item.getTitle()?.trim() == fragment.getString(R.string.download).trim()
            if (!text) {
                // Any title other than the download text sends 3, whether or not the item
                // is enabled.
                onSelectionResult.invoke(3)
            } else if (item.isEnabled()) {
                // Only the download title on an enabled item sends 2. A disabled download item
                // sends nothing.
                onSelectionResult.invoke(2)
            }
        }
        // Every id returns true, including ids that no branch handles, so every click counts as
        // consumed.
        return true
    }
}
