/*
 * Builds and shows the meeting options popup from a meeting, an optional snippet and flags on the
 * details fragment and its view model, then triggers a download status check. The PopupMenu is
 * cached on the fragment as menuHost and reused on later clicks, so its items are cleared and
 * re-added each time. DetailsMenuItemListener receives the meeting and snippet values read at
 * click time. The delete entry appears only for a whole meeting that may be deleted, and it is
 * recolored after creation.
 */
package com.pritara.android.screens.meetings.details

import androidx.core.content.ContextCompat
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.lifecycle.lifecycleScope
import callbacks.FragmentCallback
import com.pritara.android.R
import com.pritara.android.screens.entities.DetailsEntity
import com.pritara.android.screens.entities.MeetingEntity
import com.pritara.android.screens.entities.SnippetEntity
import kotlinx.coroutines.launch
import androidx.appcompat.view.ContextThemeWrapper

/**
 * Click listener that shows the meeting options popup menu
 */
class MeetingMenuClickListener constructor(private val meeting: MeetingEntity,
                                           private val snippet: SnippetEntity?,
                                           private val fragment: DetailsFragment,
                                           private val readOnly: Boolean,
                                           private val details: DetailsEntity) : View.OnClickListener{
    override fun onClick(view: View) {
        val isPublic = meeting.public
        val uuid = meeting.uuid
        val snippetUuid = snippet?.uuid
        val recurring = meeting.recurring
        val meetingLink = meeting.organizerEmail
        val publicUuid = snippet?.share?.uuid
        val publicUrl = snippet?.share?.publicUrl
        val privacySetting = meeting.privacySettingEntity
        val showCopy = FragmentCallback(6, fragment, details)
        // The delete entry is offered only when no snippet is selected (null or blank uuid),
        // deletion is not disabled and the view model allows it; for example, any non-blank
        // snippet uuid hides the entry whatever the flags.
        val showMessage = snippetUuid.isNullOrBlank() && !fragment.viewModel.meetingDeleteDisabled && fragment.viewModel.canDeleteMeeting
        // The first click creates the popup anchored to the clicked view. Later clicks reuse it
        // and call removeGroup(0), which clears the previous items because all of them are added
        // with group Menu.NONE, whose value is 0; without this the items would pile up on each
        // click.
        if (fragment.menuHost == null){
            val wrapper = ContextThemeWrapper(fragment.requireContext(), R.style.popup_menu)
            fragment.menuHost = PopupMenu(wrapper, view)
        }else fragment.menuHost?.menu?.removeGroup(0)
        fragment.menuHost?.also { popupMenu ->
            popupMenu.menu.apply {
                // Added with order Menu.NONE (0), so it sorts before the playlists, download and
                // delete items, which use orders 1 to 3.
                add(Menu.NONE, R.id.prompt, Menu.NONE, fragment.getString(R.string.prompt_meetings)).apply {
                    isEnabled = !fragment.viewModel.sharingDisabled
                    icon = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_chat)
                    icon?.alpha = if (isEnabled) 0xFF else 0x6C
                }
                //MENU ITEM 1. PLAYLISTS
                add(Menu.NONE, R.id.playlist, 1, fragment.getString(R.string.add_to_playlists)).apply {
                    // Enabled only for non-public meetings when the gated playlists feature
                    // reports enabled; a null gatedFeature counts as disabled.
                    isEnabled = !isPublic && fragment.store.gatedFeature?.isFeatureEnabled("playlists") == true
                    icon = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_playlist_add_24)
                    icon?.alpha = if (isEnabled) 0xFF else 0x6C
                }
                //MENU ITEM 2. DOWNLOAD
                add(Menu.NONE, R.id.download, 2, fragment.getString(R.string.download)).apply {
                    // Disabled for read-only access or when the fragment has downloads turned off;
                    // a disabled item stays in the menu with the dimmer icon.
                    isEnabled = !readOnly && fragment.downloadEnabled
                    icon = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_download_24)
                    icon?.alpha = if (isEnabled) 0xFF else 0x6C
                }
                if (showMessage){
                    add(Menu.NONE, R.id.delete_entry, 3, "${fragment.getString(R.string.message_meetings)} ${if (snippetUuid.isNullOrBlank()) fragment.getString(R.string.message_meetings_entire) else fragment.getString(R.string.message_meetings_snippet)}").apply {
                        isEnabled = true
                        icon = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_delete_24)
                        icon?.alpha = if (isEnabled) 0xFF else 0x6C
                    }
                }
                popupMenu.setForceShowIcon(true)
                // The item listener receives the values read at the top of onClick rather than the
                // meeting and snippet entities themselves.
                popupMenu.setOnMenuItemClickListener(DetailsMenuItemListener(snippetUuid, fragment, uuid, showCopy, recurring, meetingLink, publicUrl, publicUuid, privacySetting))
                // The delete item is looked up by id and given an alert_red icon tint and a red
                // span covering the whole of its title.
                if (showMessage){
                    var counter = 0
                    while (counter < size()){
                        val menuItem = getItem(counter) ?: throw IndexOutOfBoundsException()
                        if (menuItem.itemId == R.id.delete_entry){
                            val color = fragment.requireContext().getColor(R.color.alert_red)
                            ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_delete_24)?.let { drawable ->
                                drawable.setTint(color)
                                menuItem.icon = drawable
                            }
                            menuItem.title = SpannableString("${fragment.getString(R.string.message_meetings)} ${if (snippetUuid.isNullOrBlank()) fragment.getString(R.string.message_meetings_entire) else fragment.getString(R.string.message_meetings_snippet)}").apply {
                                setSpan(ForegroundColorSpan(color), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            }
                        }
                        counter += 1
                    }
                }
                popupMenu.show()
            }
        }
        // Runs right after the menu is shown and does not depend on it: when the fragment has a
        // download URL, checkStatus is launched in its lifecycleScope, which cancels the work once
        // the fragment's lifecycle is destroyed.
        fragment.downloadUrl?.let { url ->
            fragment.lifecycleScope.launch {
                fragment.checkStatus(url)
            }
        }
    }
}
