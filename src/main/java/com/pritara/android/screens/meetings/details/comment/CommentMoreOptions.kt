/*
 * Shows the overflow menu for one comment row, built in code after a short delay inside the
 * fragment's lifecycle scope. Reply is offered only for top-level comments. View, edit and delete
 * are enabled from the fragment's read-only flag, its comments feature check and the comment's own
 * permissions, and each disabled item gets a dimmed icon. Clicks go to a CommentMenuListener that
 * receives the entity, position, parent id and child flag.
 */
package com.pritara.android.screens.meetings.details.comment

import androidx.core.content.ContextCompat
import android.view.Menu
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.lifecycle.lifecycleScope
import com.pritara.android.R
import com.pritara.android.screens.entities.CommentEntity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun showMoreOptions(
    dialog: CommentFragment,
    view: View,
    position: Int,
    isChild: Boolean,
    parentCommentId: String?,
    commentEntity: CommentEntity
) {
    // lifecycleScope cancels the pending popup if the fragment is destroyed during the 51 ms wait.
    dialog.lifecycleScope.launch {
        delay(51)

        // The themed wrapper applies the PopupMenu style, and the menu is anchored to the tapped
        // view.
        PopupMenu(
            androidx.appcompat.view.ContextThemeWrapper(
                dialog.requireContext(),
                R.style.PopupMenu
            ), view
        ).apply {
            val menuLayout = menu as androidx.appcompat.view.menu.MenuBuilder
            // Reply is added only for top-level rows and is always enabled, so its icon keeps full
            // alpha.
            if (!isChild) {
                val replyItem =
                    menuLayout.add(
                        Menu.NONE,
                        R.id.menu_item_reply,
                        Menu.NONE,
                        dialog.getString(R.string.reply)
                    )
                replyItem.isEnabled = true
                replyItem.icon = ContextCompat.getDrawable(dialog.requireContext(), R.drawable.ic_reply)
                // Icons use alpha 108 when their item is disabled and 255 when it is enabled.
                replyItem.icon?.alpha = if (!replyItem.isEnabled) 108 else 255
            }
            val viewItem =
                menuLayout.add(Menu.NONE, R.id.menu_item_share, 1, dialog.getString(R.string.view))
            // View needs write access and the comments feature but no per-comment permission; edit
            // and delete also need canEdit or canDelete.
            viewItem.isEnabled =
                !dialog.dataStore.readOnly && dialog.hasCommentsFeature()
            viewItem.icon = ContextCompat.getDrawable(dialog.requireContext(), R.drawable.ic_view)
            viewItem.icon?.alpha = if (!viewItem.isEnabled) 108 else 255

            val editItem = menuLayout.add(
                Menu.NONE, R.id.menu_item_edit, 2, dialog.getString(R.string.edit)
            )
            editItem.isEnabled = commentEntity.canEdit && !dialog.dataStore
                .readOnly && dialog.hasCommentsFeature()
            editItem.icon = ContextCompat.getDrawable(dialog.requireContext(), R.drawable.ic_edit)
            editItem.icon?.alpha = if (!editItem.isEnabled) 108 else 255

            val deleteItem = menuLayout.add(
                Menu.NONE, R.id.menu_item_delete, 3, dialog.getString(R.string.delete)
            )
            deleteItem.isEnabled = commentEntity.canDelete && !dialog.dataStore
                .readOnly && dialog.hasCommentsFeature()
            deleteItem.icon = ContextCompat.getDrawable(dialog.requireContext(), R.drawable.ic_delete)
            deleteItem.icon?.alpha = if (!deleteItem.isEnabled) 108 else 255

            // Popup menus hide item icons unless this is forced.
            setForceShowIcon(true)

            setOnMenuItemClickListener(CommentMenuListener(
                commentEntity,
                dialog,
                isChild,
                parentCommentId,
                position
            ))
            show()
        }
    }
}
