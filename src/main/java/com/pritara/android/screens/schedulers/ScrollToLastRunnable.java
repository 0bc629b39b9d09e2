/*
 * Runnable that, whatever its kind, notifies the adapter of an insertion at the last index of its
 * items, and does nothing when items is empty.
 */
package com.pritara.android.screens.schedulers;

public final class ScrollToLastRunnable implements Runnable {
    public final int kind;
    public final SchedulerAdapter adapter;

    public ScrollToLastRunnable(SchedulerAdapter schedulerAdapter, int i) {
        this.kind = i;
        this.adapter = schedulerAdapter;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                {
                    SchedulerAdapter adapter = this.adapter;
                    // The size check keeps index -1 from being reported; with 5 items the insert
                    // is reported at index 4.
                    if (adapter.items.size() > 0) {
                        adapter.notifyItemInserted(adapter.items.size() - 1);
                    }
                    return;
                }
            default:
                {
                    SchedulerAdapter adapter = this.adapter;
                    if (adapter.items.size() > 0) {
                        adapter.notifyItemInserted(adapter.items.size() - 1);
                    }
                    return;
                }
        }
    }
}
