/*
 * Runnable that, when run, reads the recycler view's current top offset and passes it to the
 * scroll view's p method. The offset is read inside run, so it is the value current when the
 * runnable executes, not when it was created.
 */
package com.pritara.android.screens.meetings.details;

import androidx.core.widget.NestedScrollView;

import com.pritara.android.screens.customs.recycler.PritaraRecyclerView;

public final class ScrollRunnable implements Runnable {
    public final int index;
    public final NestedScrollView scrollView;
    public final PritaraRecyclerView recyclerView;

    public ScrollRunnable(NestedScrollView nestedScrollView, PritaraRecyclerView pritaraRecyclerView, int index) {
        this.index = index;
        this.scrollView = nestedScrollView;
        this.recyclerView = pritaraRecyclerView;
    }

    @Override
    public final void run() {
        // Case 0 and every other index make the same call.
        switch (this.index) {
            case 0:
                this.scrollView.p(this.recyclerView.getTop());
                return;
            default:
                this.scrollView.p(this.recyclerView.getTop());
                return;
        }
    }
}
