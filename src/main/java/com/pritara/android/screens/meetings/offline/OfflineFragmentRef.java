/*
 * Holds one final OfflineFragment reference, fixed at construction.
 */
package com.pritara.android.screens.meetings.offline;

public final class OfflineFragmentRef {
    public final OfflineFragment fragment;

    public OfflineFragmentRef(OfflineFragment fragment) {
        this.fragment = fragment;
    }
}
