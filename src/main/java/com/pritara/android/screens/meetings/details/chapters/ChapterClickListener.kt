/*
 * Handles taps on a chapter row. Type 0 switches playback to the chapter or toggles it, and any
 * other type opens a popup menu of chapter actions. Switching to a new chapter does several things
 * in order. It clears the playing flag on the previous row and sets it on this one. It stores the
 * new index in adapter.playingPosition and refreshes both rows. Then it logs an analytics event
 * and posts a seek to the chapter start. The menu path builds snippet and delete entries whose
 * enabled state depends on the viewer's role. It then passes menu clicks to ChapterMenuListener.
 */
package com.pritara.android.screens.meetings.details.chapters

import app.meetings.ChapterAdapter
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import com.pritara.android.R
import com.pritara.android.screens.events.BusEvent
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * One listener is bound per row and click target. It keeps the row's adapter position and item
 * from bind time, and type picks which branch onClick runs.
 */
class ChapterClickListener(
    private val adapter: ChapterAdapter,
    private val position: Int,
    private val item: ChapterItem,
    private val type: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val chapterEntity = item.entity
                val start = chapterEntity.start
                val uuid = chapterEntity.uuid
                val items = adapter.items
                // Ignores the click when the adapter has no items or the position is -1, so the
                // list indexing below never sees those values.
                if (items.size > 0 && position != -1) {
                    val current = adapter.playingPosition
                    if (position != current) {
                        // Stop the previously playing chapter before switching to this one
                        if (current != -1) {
                            val previous = items[current]
                            if (previous is ChapterItem) {
                                previous.entity.playing = false
                                // The previous row is notified here because playingPosition still
                                // holds the old index until it is reassigned just below.
                                adapter.notifyItemChanged(adapter.playingPosition)
                            }
                        }
                        // This must be set before the next notify, which reads playingPosition to
                        // refresh the newly playing row.
                        adapter.playingPosition = position
                        val next = items[position]
                        if (next is ChapterItem) {
                            next.entity.playing = true
                            adapter.notifyItemChanged(adapter.playingPosition)
                        }
                        // The analytics event and the seek are both skipped when the adapter has
                        // no holder or fragment.
                        adapter.holder?.fragment?.run {
                            analytics.trackEvent(
                                "MEETING_AUTO_CHAPTERS_CLICKED",
                                buildJsonObject {
                                    put("meeting_id", meetingId)
                                    put("chapter_id", uuid)
                                }
                            )
                            // The start is in seconds and the seek takes milliseconds, so a start
                            // of 12.5 becomes 12500.
                            postEvent(BusEvent.SeekToPlayback((1000 * start).toLong()))
                        }
                    } else {
                        // Same chapter clicked again: toggle play / pause
                        val selected = items[current]
                        if (selected is ChapterItem) {
                            // The flipped flag is both stored on the entity and posted to the
                            // player, which keeps the row icon and the playback state in step.
                            val playing = !selected.entity.playing
                            selected.entity.playing = playing
                            adapter.notifyItemChanged(position)
                            adapter.holder?.fragment?.postEvent(BusEvent.PlayPausePlayback(playing))
                        }
                    }
                }
            }
            else -> {
                // The whole menu is skipped when the adapter has no holder.
                adapter.holder?.run {
                    val entity = item.entity
                    fragment.run {
                        val contextStyle = ContextThemeWrapper(
                            requireContext(), R.style.Widget_App_PopupMenu
                        )
                        val popup = PopupMenu(contextStyle, view!!)
                        popup.menu.apply {
                            val title = getString(R.string.action_add_snippet)
                            add(0, R.id.menu_snippet, 0, title).also {
                                // Snippets are enabled only when the "snippets" gated feature is
                                // on and the user is an admin. A missing gatedFeature counts as
                                // off.
                                val enabled =
                                    (dataStore.gatedFeature?.isFeatureEnabled("snippets") == true) &&
                                            viewModel.isAdmin
                                it.isEnabled = enabled
                                it.icon = ContextCompat.getDrawable(
                                    requireContext(), R.drawable.ic_snippet_menu
                                )
                                // Full alpha for enabled items, and a lower alpha dims the icon of
                                // a disabled one.
                                it.icon?.alpha = if (enabled) 0xFF else 0x6C
                            }
                            val title2 = "${getString(R.string.action_delete)} ${getString(R.string.txt_chapter)}"
                            add(0, R.id.menu_delete_chapter, 1, title2).also { it1 ->
                                val enabled = viewModel.isAdmin
                                it1.isEnabled = enabled
                                it1.icon = ContextCompat.getDrawable(
                                    requireContext(), R.drawable.ic_delete_menu
                                )
                                it1.icon?.alpha = if (enabled) 0xFF else 0x6C
                            }

                            // A second pass replaces each icon with a freshly loaded, tinted
                            // drawable. It reapplies the same alpha rule from the item's enabled
                            // state, so the plain icons set above are overwritten.
                            for (i in 0 until size()) {
                                // getItem should not return null for an index below size(). If it
                                // did, the loop stops with an exception rather than skipping the
                                // item.
                                val item2 = getItem(i) ?: throw IndexOutOfBoundsException()
                                if (item2.itemId == R.id.menu_snippet) {
                                    val txtColor = requireContext().getColor(R.color.surface_accent)
                                    ContextCompat.getDrawable(
                                        requireContext(), R.drawable.ic_snippet_menu
                                    )?.apply {
                                        setTint(txtColor)
                                        alpha = if (item2.isEnabled) 0xFF else 0x6C
                                        item2.icon = this
                                    }
                                }
                                if (item2.itemId == R.id.menu_delete_chapter) {
                                    val txtColor = requireContext().getColor(R.color.text_primary)
                                    ContextCompat.getDrawable(
                                        requireContext(), R.drawable.ic_delete_menu
                                    )?.apply {
                                        setTint(txtColor)
                                        alpha = if (item2.isEnabled) 0xFF else 0x6C
                                        item2.icon = this
                                    }
                                    // The delete title is rebuilt from the same strings and
                                    // spanned in the same color as its icon. This colors the whole
                                    // label, not just part of it.
                                    val spanned = getString(R.string.action_delete) + " " + getString(R.string.txt_chapter)
                                    val s: Spannable = SpannableString(spanned)
                                    s.setSpan(
                                        ForegroundColorSpan(txtColor),
                                        0,
                                        s.length,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                    item2.title = s
                                }
                            }
                        }
                        // Popup menus do not show item icons unless this is forced.
                        popup.setForceShowIcon(true)
                        // The menu listener receives the position and entity captured when this
                        // row was bound.
                        popup.setOnMenuItemClickListener(
                            ChapterMenuListener(position, entity, fragment)
                        )
                        popup.show()
                    }
                }
            }
        }
    }
}
