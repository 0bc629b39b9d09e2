/*
 * Acts on a chapter popup choice. Delete opens a confirmation dialog whose answer goes to
 * DeleteChapterConfirm. Snippet opens CreateSnippetFragment with the chapter, its end time and the
 * meeting details.
 */
package com.pritara.android.screens.meetings.details.chapters

import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import androidx.core.os.bundleOf
import com.pritara.android.R
import com.pritara.android.screens.entities.ChapterEntity
import com.pritara.android.screens.meetings.details.snippets.CreateSnippetFragment
import dialogs.ConfirmDialog

class ChapterMenuListener(
    private val position: Int,
    private val entity: ChapterEntity,
    private val fragment: ChaptersFragment,
) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_delete_chapter -> {
                // The dialog is kept in the fragment's requestHandle after it is shown.
                fragment.requestHandle = ConfirmDialog(
                    fragment.requireContext(),
                    message = fragment.getString(R.string.txt_delete_chapter_warning),
                    positiveText = fragment.getString(R.string.action_delete),
                    negativeText = fragment.getString(R.string.action_cancel),
                    listener = DeleteChapterConfirm(position, entity, fragment),
                ).apply {
                    show()
                }
            }
            R.id.menu_snippet -> {
                // The snippet ends where the next chapter starts
                val start = fragment.adapter?.run {
                    val index = position + 1
                    val newChapter =
                        if (items.isNullOrEmpty() || index >= items.size)
                            null
                        else
                            items[index]
                    (newChapter as? ChapterItem)?.entity?.start
                }
                val createSnippetFragment = CreateSnippetFragment()
                // The entity is copied with next replaced by the adapter's current neighbor,
                // instead of keeping the value set when the chapters were loaded.
                createSnippetFragment.arguments = bundleOf(
                    "EXTRA_FLOW" to fragment.playFlow,
                    "EXTRA_ENTITY" to entity.copy(next = start),
                    "EXTRA_UUID" to fragment.meetingId,
                    "MEETING_PRIVACY" to fragment.meetingPrivacy,
                )
                createSnippetFragment.show(
                    fragment.parentFragmentManager,
                    CreateSnippetFragment::class.java.name
                )
            }
        }
        // Every item, including unmatched ids, is reported as handled.
        return true
    }
}
