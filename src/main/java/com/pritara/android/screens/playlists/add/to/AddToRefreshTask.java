/*
 * Notifies a ParticipantsAdapter, when run, that an item was inserted at its last position. Both
 * values of $t do the same work.
 */
package com.pritara.android.screens.playlists.add.to;

import com.pritara.android.screens.meetings.details.participants.ParticipantsAdapter;

public final class AddToRefreshTask implements Runnable {
    public final int $t;
    public final ParticipantsAdapter adapter;

    public AddToRefreshTask(ParticipantsAdapter participantsAdapter, int i) {
        this.$t = i;
        this.adapter = participantsAdapter;
    }

    @Override
    public final void run() {
        switch (this.$t) {
            case 0:
                // An empty list is skipped because size() - 1 would give position -1; with 5 items
                // the call is notifyItemInserted(4).
                if (this.adapter.items.size() > 0) {
                    this.adapter.notifyItemInserted(this.adapter.items.size() - 1);
                    break;
                }
                break;
            default:
                ParticipantsAdapter adapter = this.adapter;
                // Same guard as the first branch: no notice is sent for an empty list.
                if (adapter.items.size() > 0) {
                    adapter.notifyItemInserted(adapter.items.size() - 1);
                    return;
                }
                return;
        }
    }
}
