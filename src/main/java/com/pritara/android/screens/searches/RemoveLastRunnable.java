/*
 * Runnable that removes the last item of a SearchResultsAdapter through removeItemAt, doing
 * nothing when the item list is empty.
 */
package com.pritara.android.screens.searches;

public final class RemoveLastRunnable implements Runnable {
    public final int type;
    public final SearchResultsAdapter adapter;

    public RemoveLastRunnable(final SearchResultsAdapter _adapter, int type) {
        this.type = type;
        this.adapter = _adapter;
    }

    @Override
    public void run() {
        // Both branches do the same work, so type does not change the result; with three items
        // removeItemAt(2) is called, with none nothing happens.
        switch (type) {
            case 0:
                {
                    final boolean hasItems = this.adapter.items.size() > 0;
                    if (hasItems) {
                        final int removeIndex = this.adapter.items.size() - 1;
                        this.adapter.removeItemAt(removeIndex);
                    }
                    return;
                }
            default:
                {
                    final boolean hasItems = this.adapter.items.size() > 0;
                    if (hasItems) {
                        final int removeIndex = this.adapter.items.size() - 1;
                        this.adapter.removeItemAt(removeIndex);
                    }
                    return;
                }
        }
    }
}
