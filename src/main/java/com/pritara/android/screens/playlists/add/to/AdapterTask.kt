package com.pritara.android.screens.playlists.add.to

import com.pritara.android.screens.meetings.details.participants.ParticipantsAdapter

/**
 * Posted after the add-to list appended a row (mode 0, the loading row): reports the last row as
 * inserted, once the list is out of its layout pass.
 */
class AdapterTask(val adapter: ParticipantsAdapter, val mode: Int) : Runnable {
    override fun run() {
        if (adapter.items.size > 0) {
            adapter.notifyItemInserted(adapter.items.size - 1)
        }
    }
}
