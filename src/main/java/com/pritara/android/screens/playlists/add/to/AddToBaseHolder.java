/*
 * Provides the abstract RecyclerView ViewHolder supertype for the add-to list's row holders,
 * passing the row view straight to ViewHolder.
 */
package com.pritara.android.screens.playlists.add.to;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.View;

public abstract class AddToBaseHolder extends ViewHolder {
    public AddToBaseHolder(View itemView) {
        super(itemView);
    }
}
