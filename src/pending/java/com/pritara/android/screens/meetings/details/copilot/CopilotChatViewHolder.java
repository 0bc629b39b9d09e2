/*
 * Holder that extends y0_2 and keeps the binding. The constructor passes a field of the binding,
 * cast to ConstraintLayout, to the superclass, and any other type there throws.
 */
package com.pritara.android.screens.meetings.details.copilot;

import L1.y0_2;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class CopilotChatViewHolder extends y0_2 {
    public final androidx.work.impl.model.i binding;

    public CopilotChatViewHolder(androidx.work.impl.model.i binding) {
        super((ConstraintLayout) binding.a);
        this.binding = binding;
    }
}
