/*
 * Click listener that dismisses the PurposeFragment it holds, whichever view it is attached to is
 * clicked.
 */
package com.pritara.android.screens.schedulers.purposes;

import android.view.View;

public final class PurposeFragmentClickListener implements View.OnClickListener {
    public final PurposeFragment fragment;

    public PurposeFragmentClickListener(final PurposeFragment _fragment) {
        this.fragment = _fragment;
    }

    @Override
    public void onClick(final View v) {
        this.fragment.dismiss();
    }
}
