/*
 * Handles clicks on the transcript search controls, with the operation code fixed at construction
 * choosing the action: 0 and 2 run a search, 1 clears the query and all match state, 3 steps back
 * to the previous match, and any other value moves to the next match through the adapter. The
 * handlers work on state kept in the fragment's adapter: the match list, the current match index,
 * item index and offset, and the highlighter for the active match. After changing that state they
 * rebind the affected row and report the match count and position through the adapter's callbacks.
 */
package com.pritara.android.screens.meetings.details.transcript

import android.graphics.Color
import android.text.style.BackgroundColorSpan
import android.view.View
import com.pritara.android.screens.meetings.details.ScrollRunnable
import com.pritara.android.screens.meetings.details.ScrollTask
import com.pritara.android.screens.meetings.details.SearchIndex
import com.pritara.android.screens.meetings.details.TranscriptItem
import com.google.android.material.textfield.TextInputEditText

class SearchNavClickListener(
    private val searchFragment: TranscriptSearchFragment,
    private val operation: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (operation) {
            0 -> {
                TranscriptSearchFragment.performSearch(searchFragment)
            }

            1 -> { // Clear resets search input and navigation state
                // binding!! throws if the fragment's view binding is null; the input field is
                // emptied before the adapter state is reset.
                val binding = searchFragment.binding!!
                (binding.filter.descriptionText as TextInputEditText).setText("")

                val adapter = searchFragment.adapter
                if (adapter != null) {
                    adapter.matches.clear()
                    adapter.searchQuery = ""
                    adapter.textHighlighterActive.views.clear()
                    // -1 in these three index fields means there is no current match; operation 3
                    // relies on this to start again from the last match.
                    adapter.currentMatchOffset = -1
                    adapter.currentMatchItemIndex = -1
                    adapter.currentMatchIndex = -1

                    val purple = adapter.textHighlighterActive
                    purple.highlightSpan = null

                    val normal = adapter.textHighlighter
                    normal.highlight("", adapter.searchMatcher, -1)
                    purple.highlight("", adapter.searchMatcher, adapter.currentMatchItemIndex)
                    // onSeek(-1, -1) reports that no search is active.
                    adapter.callbacks?.onSeek(-1, adapter.currentMatchIndex)
                    adapter.pritaraRecyclerView!!.post(
                        ScrollTask(adapter, 1)
                    )
                }
            }

            2 -> TranscriptSearchFragment.performSearch(searchFragment)

            3 -> {
                val adapter = searchFragment.adapter
                if (adapter != null) {
                    val items = adapter.items
                    val matcher = adapter.searchMatcher
                    val purpleAdapter = adapter.textHighlighterActive
                    val matches = adapter.matches

                    if (matches.size > 0 && adapter.pritaraRecyclerView != null) {
                        var currentIndex = adapter.currentMatchIndex
                        // First removes the active highlight from the current match's row, so only
                        // one row stays marked after the move.
                        if (currentIndex > -1) {
                            val p = matches[currentIndex] as SearchIndex
                            val itemIndex = p.main
                            adapter.currentMatchOffset = p.indie

                            if (itemIndex > -1) {
                                adapter.currentMatchItemIndex = itemIndex
                                purpleAdapter.highlightSpan = null
                                purpleAdapter.highlight("", matcher, adapter.currentMatchOffset)

                                val item = items[itemIndex]
                                if (item is TranscriptItem) {
                                    item.updated = !item.updated
                                    adapter.notifyItemChanged(itemIndex)
                                }
                            }
                        }

                        // Steps back with wrap-around: with 4 matches, index 2 becomes 1, and 0 or
                        // -1 becomes 3.
                        currentIndex = if (adapter.currentMatchIndex > 0) adapter.currentMatchIndex - 1 else matches.size - 1
                        adapter.currentMatchIndex = currentIndex
                        purpleAdapter.views.clear()

                        val p = matches[currentIndex] as SearchIndex
                        val itemIndex = p.main
                        adapter.currentMatchOffset = p.indie

                        if (itemIndex > -1) {
                            adapter.currentMatchItemIndex = itemIndex
                            purpleAdapter.highlightSpan = BackgroundColorSpan(Color.parseColor("#F88E86"))
                            purpleAdapter.highlight(adapter.searchQuery, matcher, adapter.currentMatchOffset)

                            val item = items[itemIndex]
                            if (item is TranscriptItem) {
                                item.updated = !item.updated
                                adapter.notifyItemChanged(itemIndex)
                            }
                            // Scrolls to the row of the new match once earlier work on the view's
                            // queue has run.
                            adapter.pritaraRecyclerView!!.post(
                                ScrollRunnable(adapter, itemIndex, 0)
                            )
                        }
                    }

                    // Reports the total matches and the new index, also when the match list is
                    // empty.
                    adapter.callbacks?.onSeek(matches.size, adapter.currentMatchIndex)
                }
            }

            else -> searchFragment.adapter?.moveToNextMatch()
        }
    }
}
