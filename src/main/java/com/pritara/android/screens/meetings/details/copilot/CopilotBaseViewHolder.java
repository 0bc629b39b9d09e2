/*
 * Abstract ViewHolder base that only hands its view to RecyclerView.ViewHolder; footer, item and
 * section holders extend it.
 */
package com.pritara.android.screens.meetings.details.copilot;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public abstract class CopilotBaseViewHolder extends ViewHolder {
    public CopilotBaseViewHolder(View view) {
        super(view);
    }
}
