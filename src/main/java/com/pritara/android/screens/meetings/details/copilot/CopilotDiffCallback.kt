/*
 * Compares items of three list types for DiffUtil, with kind fixing the type: 0 for chat messages,
 * 1 for pending files and anything else for watching rows. areItemsTheSame matches identity fields
 * while areContentsTheSame uses equals, so one instance must only see items of its own kind or the
 * casts throw.
 */
package com.pritara.android.screens.meetings.details.copilot

import com.pritara.android.screens.entities.ChatEntity
import com.pritara.android.screens.entities.PendingFile
import com.pritara.android.screens.meetings.watching.WatchingItem

class CopilotDiffCallback(private val kind: Int) : androidx.recyclerview.widget.DiffUtil.ItemCallback<Any>() {

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = when (kind) {
        0 -> {
            val a = oldItem as ChatEntity
            val b = newItem as ChatEntity
            a == b
        }

        1 -> {
            val a = oldItem as PendingFile
            val b = newItem as PendingFile
            a == b
        }

        else -> {
            val a = oldItem as WatchingItem
            val b = newItem as WatchingItem
            a == b
        }
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = when (kind) {
        0 -> {
            val a = oldItem as ChatEntity
            val b = newItem as ChatEntity
            // Messages that differ only by surrounding whitespace, such as "Hi " and "Hi", count
            // as the same item, so such a pair is updated in place rather than removed and
            // reinserted.
            a.uuid == b.uuid && a.author == b.author && a.message.trim() == b.message.trim()
        }

        1 -> {
            val a = oldItem as PendingFile
            val b = newItem as PendingFile
            a.name == b.name && a.created == b.created && a.lastModified == b.lastModified
        }

        else -> {
            val a = oldItem as WatchingItem
            val b = newItem as WatchingItem
            // A row whose visible flag changes counts as a different item, so the change shows as
            // a removal and an insertion.
            a.entity.continueWatching.meetingUuid == b.entity.continueWatching.meetingUuid && a.entity.continueWatching.snippetUuid == b.entity.continueWatching.snippetUuid && a.visible == b.visible
        }
    }
}
