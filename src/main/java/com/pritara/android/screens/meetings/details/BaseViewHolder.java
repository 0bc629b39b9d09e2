package com.pritara.android.screens.meetings.details;

import L1.y0_2;

import android.view.View;

/**
 * Shared parent of the details row holders. It adds nothing beyond passing the item view up.
 */
public abstract class BaseViewHolder extends y0_2 {
    public BaseViewHolder(View view) {
        super(view);

    }
}
