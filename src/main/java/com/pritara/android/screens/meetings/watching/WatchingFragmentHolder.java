/*
 * Wraps a WatchingFragment reference in one final field so it can be passed as a single value.
 */
package com.pritara.android.screens.meetings.watching;

public final class WatchingFragmentHolder {
    public final WatchingFragment fragment;

    public WatchingFragmentHolder(WatchingFragment fragment) {
        this.fragment = fragment;
    }
}
