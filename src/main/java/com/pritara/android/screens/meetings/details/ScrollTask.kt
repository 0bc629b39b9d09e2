package com.pritara.android.screens.meetings.details

internal class ScrollTask(private val kind: Int, private val adapter: MeetingDetailsAdapter) : Runnable {
    override fun run() {
        // Any kind but 1 targets the last index, skipped when items is empty.
        when(kind) {
            1 -> adapter.pritaraRecyclerView.n0(0)

            else -> if (adapter.items.size > 0) adapter.h(adapter.items.size - 1)
        }
    }
}
