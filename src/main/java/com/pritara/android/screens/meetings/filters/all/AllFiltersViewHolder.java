/*
 * Gives binding holders a shared abstract RecyclerView view-holder type that passes the item view
 * straight through.
 */
package com.pritara.android.screens.meetings.filters.all;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.View;

public abstract class AllFiltersViewHolder extends ViewHolder {
    public AllFiltersViewHolder(View view) {
        super(view);
    }
}
