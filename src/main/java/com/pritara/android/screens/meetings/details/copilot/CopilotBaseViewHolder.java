package com.pritara.android.screens.meetings.details.copilot;

import android.view.View;

import recycler.ItemViewHolder;

/**
 * Common parent type for these copilot holders; it adds no behaviour.
 */
public abstract class CopilotBaseViewHolder extends ItemViewHolder {
    public CopilotBaseViewHolder(View view) {
        super(view);
    }
}
