/*
 * Abstract parent of the comment, highlight, note, search, snippet and transcript holders; it only
 * passes the row view up to ViewHolder.
 */
package com.pritara.android.screens.meetings.details;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.View;

public abstract class BaseViewHolder extends ViewHolder {
    public BaseViewHolder(View view) {
        super(view);

    }
}
