/*
 * Click listener bound to one CallFragment; on every click it calls CallFragment.openAllFilters
 * with that fragment.
 */
package com.pritara.android.screens.calls;

import android.view.View;

public final class CallFragmentClickListener implements View.OnClickListener {

    public final CallFragment fragment;
    public final int variant;

    public CallFragmentClickListener(CallFragment callFragment, int i) {
        this.variant = i;
        this.fragment = callFragment;
    }

    @Override
    public final void onClick(View view) {
        // Both branches make the same call, so variant does not change what a click does.
        switch (this.variant) {
            case 0 -> CallFragment.openAllFilters(this.fragment);
            default -> CallFragment.openAllFilters(this.fragment);
        }
    }
}
