/*
 * Click listener that reports a tap to the adapter as an onDismiss call. It fetches the callback
 * from the adapter's getMatchListener at click time, so a callback set after this listener was
 * attached still receives the tap. A null callback makes the click do nothing.
 */
package com.pritara.android.screens.meetings.details;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final int index;
    public final MeetingDetailsAdapter adapter;

    public ActionClickListener(MeetingDetailsAdapter adapter, int index) {
        this.index = index;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
        DetailsCallbacks callbacks;
        // Index 0 and every other index take the same path.
        switch (index) {
            case 0:
                callbacks = this.adapter.getMatchListener();
                if (callbacks != null) {
                    callbacks.onDismiss();
                }
                break;
            default:
                callbacks = this.adapter.getMatchListener();
                if (callbacks != null) {
                    callbacks.onDismiss();
                }
                break;
        }
    }
}
