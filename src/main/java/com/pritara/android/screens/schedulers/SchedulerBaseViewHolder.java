package com.pritara.android.screens.schedulers;

import L1.y0_2;

import android.view.View;

/**
 * Shared supertype for the managed and shared scheduler row holders.
 */
public abstract class SchedulerBaseViewHolder extends y0_2 {

    public SchedulerBaseViewHolder(View view) {
        super(view);
    }
}
