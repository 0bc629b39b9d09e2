package com.pritara.android.screens.playlists.add.to;

import L1.y0_2;

import android.view.View;

/**
 * Common supertype, so every add-to holder shares one base type.
 */
public abstract class AddToBaseHolder extends y0_2 {
    public AddToBaseHolder(View itemView) {
        super(itemView);
    }
}
