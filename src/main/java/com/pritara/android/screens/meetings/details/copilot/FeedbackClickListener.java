/*
 * One click listener class serves several buttons of a CopilotFeedback, choosing which of its
 * methods to call from the action code given at construction.
 */
package com.pritara.android.screens.meetings.details.copilot;

import android.view.View;

public final class FeedbackClickListener implements View.OnClickListener {
    /**
     * Fixed per instance, so each button needs its own listener created with the code for that
     * button's behaviour.
     */
    public final int action;
    public final CopilotFeedback feedback;

    public FeedbackClickListener(CopilotFeedback copilotFeedback, int action) {
        this.action = action;
        this.feedback = copilotFeedback;
    }

    @Override
    public final void onClick(View view) {
        // Action 1 calls sendFeedback. Action 0 and every other value take the same dismiss path.
        switch (this.action) {
            case 0:
                this.feedback.dismiss();
                return;
            case 1:
                this.feedback.sendFeedback();
                return;
            default:
                this.feedback.dismiss();
                return;
        }
    }
}
