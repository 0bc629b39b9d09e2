package com.pritara.android.screens.schedulers;

import L1.y0_2;

import android.view.View;

/**
 * Common supertype for the header and list scheduler holders.
 */
public abstract class SchedulerViewHolder extends y0_2 {

    public SchedulerViewHolder(View view) {
        super(view);
    }
}
