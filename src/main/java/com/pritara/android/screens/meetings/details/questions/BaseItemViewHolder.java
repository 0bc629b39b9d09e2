/*
 * Shared base for the question list's RecyclerView holders; it only passes the row view to
 * ViewHolder.
 */
package com.pritara.android.screens.meetings.details.questions;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.View;

public abstract class BaseItemViewHolder extends ViewHolder {
    public BaseItemViewHolder(View view) {
        super(view);
    }
}
