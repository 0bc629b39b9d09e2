/*
 * Abstract view holder that adds nothing; SchedulerItemViewHolder and SchedulerTitleViewHolder
 * extend it.
 */
package com.pritara.android.screens.schedulers;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.View;

public abstract class SchedulerRowViewHolder extends ViewHolder {

    public SchedulerRowViewHolder(View view) {
        super(view);
    }
}
