/*
 * Click listener that dismisses a dialog fragment, casting it by variant: 0 expects a
 * CopilotMeetingFragment, and any other value expects a CopilotUserPromptsFragment.
 */
package com.pritara.android.screens.meetings.details.copilot;

import android.view.View;

import com.pritara.android.screens.base.BaseDialogFragment;

public final class DismissClickListener implements View.OnClickListener {
    public final int variant;
    public final BaseDialogFragment fragment;

    public DismissClickListener(BaseDialogFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // A fragment that does not match its variant throws ClassCastException on click, not at
        // construction.
        switch (variant) {
            case 0:
                ((CopilotMeetingFragment)this.fragment).dismiss();
                break;
            default:
                ((CopilotUserPromptsFragment)this.fragment).dismiss();
        }
    }
}
