/*
 * Abstract RecyclerView view holder that adds nothing; SchedulerManagedViewHolder and
 * SchedulerSharedViewHolder extend it.
 */
package com.pritara.android.screens.schedulers;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.View;

public abstract class SchedulerBaseViewHolder extends ViewHolder {

    public SchedulerBaseViewHolder(View view) {
        super(view);
    }
}
