/*
 * After a short wait, picks the first transcript section starting at or after the given playback
 * time, highlights the first word of the line under its header, and smooth-scrolls to that header.
 * It overwrites the adapter's shared match state and highlighters, replacing any search results in
 * progress.
 */
package com.pritara.android.screens.meetings.details.transcript

import android.graphics.Color
import android.text.style.BackgroundColorSpan
import com.pritara.android.screens.meetings.details.HeaderItem
import com.pritara.android.screens.meetings.details.TranscriptItem
import kotlinx.coroutines.delay
import scrolling.PositionScroller

suspend fun scrollToMatchAfterDelay(
    fragment: TranscriptSearchFragment,
    passedTime: Double
) {
    // If the fragment has no adapter after the 251 ms wait, nothing happens.
    delay(251)

    val adapter = fragment.adapter ?: return

    val items = adapter.items
    val activeHighlight = adapter.textHighlighterActive
    val recyclerView = adapter.pritaraRecyclerView

    if (items.size > 0 && recyclerView != null) {
        // Find the header item with the smallest start value that's >= passedTime
        var selectedHeader: HeaderItem? = null
        // Keeps the smallest qualifying start: with headers at 10.0, 25.0 and 40.0 and passedTime
        // 20.0, the 25.0 header wins; headers with a null start are skipped.
        for (i in items.indices) {
            val item = items[i]
            if (item is HeaderItem) {
                val startValue = item.start
                if (startValue != null && startValue >= passedTime) {
                    if (selectedHeader == null || startValue < (selectedHeader.start ?: 0.0)) {
                        selectedHeader = item
                    }
                }
            }
        }

        // Target is the row after the chosen header, or -1 when no header qualifies.
        val position = if (selectedHeader != null) items.indexOf(selectedHeader) + 1 else -1
        if (position != -1 && position < items.size) {
            val item = items[position]
            if (item is TranscriptItem) {
                val text = item.entity.transcript
                val firstSpace = text.indexOf(' ')
                // "Hello world" gives "Hello"; with no space, or a space at index 0, the whole
                // trimmed text is used.
                val firstPart = if (firstSpace > 0) {
                    text.substring(0, firstSpace).trim()
                } else {
                    text.trim()
                }

                adapter.currentMatchOffset = 0
                adapter.matches.clear()
                adapter.currentMatchItemIndex = position
                adapter.textHighlighter.views.clear()
                activeHighlight.views.clear()
                activeHighlight.firstOnly = true
                activeHighlight.highlightSpan = BackgroundColorSpan(Color.parseColor("#F88E86"))
                activeHighlight.highlight(firstPart, adapter.searchMatcher, adapter.currentMatchOffset)

                // Flipping updated together with notifyItemChanged makes the row rebind with the
                // new highlight.
                item.updated = !item.updated
                adapter.notifyItemChanged(position)

                // Scroll to the header of the matched line
                val scroller = PositionScroller(recyclerView.context).apply {
                    targetPosition = position - 1
                }
                // Posted to the view's queue; the scroll target is the header, one row above the
                // highlighted line.
                recyclerView.post { recyclerView.layoutManager?.startSmoothScroll(scroller) }
            }
        }
    }
}
