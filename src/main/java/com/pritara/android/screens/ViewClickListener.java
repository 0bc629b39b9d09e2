/*
 * Click listener that ignores clicks: onClick returns at once whatever the variant, and the
 * private ignoreClick has an empty body.
 */
package com.pritara.android.screens;

import android.view.View;

public final class ViewClickListener implements View.OnClickListener {
    public final int variant;

    public ViewClickListener(int variant) {
        this.variant = variant;
    }

    private final void ignoreClick(View view) {
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0: {
                return;
            }
            default:
                return;
        }
    }
}
