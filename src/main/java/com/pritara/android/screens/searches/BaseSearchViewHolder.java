/*
 * Abstract RecyclerView holder base that only hands its item view up to ViewHolder.
 */
package com.pritara.android.screens.searches;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.View;

public abstract class BaseSearchViewHolder extends ViewHolder {

    public BaseSearchViewHolder(View v) {
        super(v);
    }
}
