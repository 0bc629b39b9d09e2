/*
 * Back-press callback built with an enabled flag and a fixed count, initialCount, that back
 * presses read.
 */
package com.pritara.android.screens.meetings.code;

import androidx.activity.OnBackPressedCallback;

public final class BackPressedCallback extends OnBackPressedCallback {
    public final int initialCount;

    public BackPressedCallback(boolean isEnabled, int initialCount) {
        super(isEnabled);
        this.initialCount = initialCount;
    }

    /**
     * The dispatcher calls this only while the callback is enabled.
     */
    @Override
    public final void handleOnBackPressed() {
        int currentBackStackCount = this.initialCount;
    }

    private final void releaseResources() {
    }

    private final void resetState() {
    }

}
