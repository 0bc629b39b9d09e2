package com.pritara.android.screens.meetings.details.copilot

import android.view.MenuItem
import com.pritara.android.R
import com.pritara.android.domains.models.Chats
import com.pritara.android.screens.enums.PritaraType
import dialogs.ConfirmDialog
import app.meetingtitle.EditMeetingTitleFragment
import androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener

class CopilotHistoryMenuListener(val fragment: CopilotHistoryFragment, val chat: Chats?) :
    OnMenuItemClickListener {
    /**
     * Menu ids other than edit and delete are ignored.
     */
    override fun onMenuItemClick(item: MenuItem) {
        when (item.itemId) {
            R.id.action_edit -> {
                val frag = EditMeetingTitleFragment()
                // A null chat passes a null uuid and title to the edit screen.
                frag.S(
                    i5.c_2.f(
                        "EXTRA_UUID" to chat?.uuid,
                        "EXTRA_TITLE" to chat?.name,
                        "EXTRA_TYPE" to PritaraType.DEFAULT
                    )
                )
                frag.Z(fragment.i(), EditMeetingTitleFragment::class.java.name)
            }
            R.id.action_delete -> {
                val btnText = fragment.n(R.string.dialog_btn_yes)
                val cancelText = fragment.n(R.string.dialog_btn_no)
                val title = fragment.n(R.string.copilot_delete_mtng_cwta)
                val message = fragment.o(R.string.copilot_delete_mtng_question, chat?.name)

                // The callback deletes only when the dialog reports true.
                val dialog = ConfirmDialog(
                    fragment.P(),
                    title = title,
                    message = message,
                    positiveText = btnText,
                    negativeText = cancelText,
                    listener = CopilotCitationCallback(fragment, chat)
                )
                // The dialog is kept on the fragment as pendingRequest before it is shown.
                fragment.pendingRequest = dialog
                dialog.show()

            }
        }
    }
}
