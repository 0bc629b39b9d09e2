/*
 * Abstract view holder that adds nothing; SchedulerHeaderViewHolder and SchedulerListViewHolder
 * extend it.
 */
package com.pritara.android.screens.schedulers;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.View;

public abstract class SchedulerViewHolder extends ViewHolder {

    public SchedulerViewHolder(View view) {
        super(view);
    }
}
