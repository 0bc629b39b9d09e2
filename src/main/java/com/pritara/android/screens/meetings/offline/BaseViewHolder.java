package com.pritara.android.screens.meetings.offline;

import L1.y0_2;

import android.view.View;

public abstract class BaseViewHolder extends y0_2 {
    /**
     * Shared supertype of ItemViewHolder and RelativeItemViewHolder.
     */
    public BaseViewHolder(View root) {
        super(root);
    }
}
