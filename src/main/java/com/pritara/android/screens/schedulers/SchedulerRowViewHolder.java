package com.pritara.android.screens.schedulers;

import L1.y0_2;

import android.view.View;

/**
 * Common supertype for the item and title scheduler holders.
 */
public abstract class SchedulerRowViewHolder extends y0_2 {

    public SchedulerRowViewHolder(View view) {
        super(view);
    }
}
