/*
 * Handles the popup menu of a history chat. Edit opens EditMeetingTitleFragment with the chat's
 * uuid, name and the DEFAULT type. Delete shows a yes/no ConfirmDialog whose listener is the
 * kind-0 CopilotCitationCallback, so answering yes deletes the chat. Only these two ids are
 * reported as consumed.
 */
package com.pritara.android.screens.meetings.details.copilot

import android.view.MenuItem
import com.pritara.android.R
import com.pritara.android.domains.models.Chats
import com.pritara.android.screens.enums.PritaraType
import dialogs.ConfirmDialog
import app.meetingtitle.EditMeetingTitleFragment
import androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener
import androidx.core.os.bundleOf

class CopilotHistoryMenuListener(val fragment: CopilotHistoryFragment, val chat: Chats?) :
    OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_edit -> {
                val frag = EditMeetingTitleFragment()
                // A null chat puts null uuid and title into the bundle.
                frag.setArguments(
                    bundleOf(
                        "EXTRA_UUID" to chat?.uuid,
                        "EXTRA_TITLE" to chat?.name,
                        "EXTRA_TYPE" to PritaraType.DEFAULT
                    )
                )
                frag.show(fragment.childFragmentManager, EditMeetingTitleFragment::class.java.name)
            }
            R.id.action_delete -> {
                val btnText = fragment.getString(R.string.dialog_btn_yes)
                val cancelText = fragment.getString(R.string.dialog_btn_no)
                val title = fragment.getString(R.string.copilot_delete_mtng_cwta)
                val message = fragment.getString(R.string.copilot_delete_mtng_question, chat?.name)

                val dialog = ConfirmDialog(
                    fragment.requireContext(),
                    title = title,
                    message = message,
                    positiveText = btnText,
                    negativeText = cancelText,
                    listener = CopilotCitationCallback(fragment, chat)
                )
                // The dialog is stored on the fragment before it is shown.
                fragment.pendingRequest = dialog
                dialog.show()

            }
        }
        // Only the two items above are handled here.
        return item.itemId == R.id.action_edit || item.itemId == R.id.action_delete
    }
}
