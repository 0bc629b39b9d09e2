/*
 * Click listener shared by buttons of a CopilotHistoryFragment. The action code chosen at
 * construction decides whether a click posts a new-chat event on the fragment's eventBus before
 * dismissing it.
 */
package com.pritara.android.screens.meetings.details.copilot;

import android.view.View;

import com.pritara.android.screens.events.BusEvent;

public final class HistoryClickListener implements android.view.View.OnClickListener {
    public final int action;
    public final CopilotHistoryFragment fragment;

    public HistoryClickListener(CopilotHistoryFragment copilotHistoryFragment, int action) {
        this.action = action;
        this.fragment = copilotHistoryFragment;
    }

    @Override
    public final void onClick(View view) {
        // Only code 0 posts BusEvent.NewCopilotChat.INSTANCE; every other code falls to the
        // default branch and just dismisses the fragment.
        switch (this.action) {
            case 0:
                {
                    // Start a new chat, then close the history.
                    CopilotHistoryFragment copilotHistoryFragment = this.fragment;
                    copilotHistoryFragment.eventBus.post(BusEvent.NewCopilotChat.INSTANCE);
                    copilotHistoryFragment.dismiss();
                    return;
                }
            default:
                this.fragment.dismiss();
                return;
        }
    }
}
