package com.pritara.android.screens.meetings.details.questions;

import L1.y0_2;

import android.view.View;

/**
 * Common parent, so every questions row holder shares one type.
 */
public abstract class BaseItemViewHolder extends y0_2 {
    public BaseItemViewHolder(View view) {
        super(view);
    }
}
