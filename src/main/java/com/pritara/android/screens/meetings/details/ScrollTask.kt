/*
 * Adapter runnable: kind 1 smooth-scrolls to the top, and other kinds notify an insert at the last
 * index if items exist.
 */
package com.pritara.android.screens.meetings.details

internal class ScrollTask(private val adapter: MeetingDetailsAdapter, private val kind: Int) : Runnable {
    override fun run() {
        when(kind) {
            1 -> adapter.pritaraRecyclerView.smoothScrollToPosition(0)

            else -> if (adapter.items.size > 0) adapter.notifyItemInserted(adapter.items.size - 1)
        }
    }
}
