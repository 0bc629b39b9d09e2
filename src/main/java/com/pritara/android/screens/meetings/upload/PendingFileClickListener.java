/*
 * Handles clicks on a pending-file row. If the file is not yet queued, it posts a PendingUpload
 * event with that file on the fragment's event bus and dismisses the dialog. The fragment is
 * reached through the adapter's listener holder. If the adapter has none, or the file is already
 * queued, the click does nothing.
 */
package com.pritara.android.screens.meetings.upload;

import android.view.View;

import com.pritara.android.screens.entities.PendingFile;
import com.pritara.android.screens.events.BusEvent;

public final class PendingFileClickListener implements View.OnClickListener {

    /**
     * Chooses the switch branch. Kind 0 and every other value run the same steps.
     */
    public final int kind;

    public final PendingFile pendingFile;
    public final PendingAdapter owner;

    public PendingFileClickListener(PendingFile pendingFile, PendingAdapter owner, int index, int kind) {
        this.kind = kind;
        this.pendingFile = pendingFile;
        this.owner = owner;
    }

    // Both variants hand the file to the fragment for upload unless it is already queued.
    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            default:
                if (!this.pendingFile.getQueued()) {
                    PendingFragmentHolder holder = this.owner.listener;
                    // Null when the adapter has no listener set. The click is then ignored and
                    // nothing is posted.
                    if (holder != null) {
                        PendingFragment fragment = holder.fragment;
                        fragment.eventBus.post(new BusEvent.PendingUpload(this.pendingFile));
                        // Dismissal comes after posting, so the upload event goes out even though
                        // the dialog closes.
                        fragment.dismiss();
                    }
                }
                return;
            case 0:
                if (!this.pendingFile.getQueued()) {
                    PendingFragmentHolder holder = this.owner.listener;
                    if (holder != null) {
                        PendingFragment fragment = holder.fragment;
                        fragment.eventBus.post(new BusEvent.PendingUpload(this.pendingFile));
                        fragment.dismiss();
                    }
                }
                return;
        }
    }
}
