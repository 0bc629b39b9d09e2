/*
 * Carries the PendingFragment that row clicks use to post uploads and dismiss.
 */
package com.pritara.android.screens.meetings.upload;

public final class PendingFragmentHolder {
    public final PendingFragment fragment;

    public PendingFragmentHolder(PendingFragment fragment) {
        this.fragment = fragment;
    }
}
