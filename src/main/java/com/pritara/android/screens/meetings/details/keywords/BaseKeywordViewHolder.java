/*
 * Shared RecyclerView holder type for keyword rows; it only passes the row view up.
 */
package com.pritara.android.screens.meetings.details.keywords;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public abstract class BaseKeywordViewHolder extends ViewHolder {
    public BaseKeywordViewHolder(View view) {
        super(view);
    }
}
