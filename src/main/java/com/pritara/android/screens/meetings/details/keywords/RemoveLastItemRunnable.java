/*
 * Runnable that tells the keyword adapter a row was added at the end of its items.
 */
package com.pritara.android.screens.meetings.details.keywords;

/**
 * Notifies the adapter that its last item was inserted, once the row has been appended; both
 * kind values take the same path.
 */
public final class RemoveLastItemRunnable implements Runnable {
    /**
     * Only 0 has its own case; every other value also reaches default.
     */
    public final int kind;
    public final KeywordsAdapter target;

    public RemoveLastItemRunnable(KeywordsAdapter keywordsAdapter, int kind) {
        this.kind = kind;
        this.target = keywordsAdapter;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // The size is read when the runnable executes, not when it is built. With three
                // items, notifyItemInserted(2) is called; an empty list sends no notification,
                // because the index would be -1.
                int removed = this.target.items.size();
                if (removed > 0) {
                    KeywordsAdapter adapter = this.target;
                    int lastIndex = adapter.items.size() - 1;
                    adapter.notifyItemInserted(lastIndex);
                }
                return;
            }
            default: {
                KeywordsAdapter adapter2 = this.target;
                if (adapter2.items.size() > 0) {
                    KeywordsAdapter adapter3 = this.target;
                    int lastIndex = adapter3.items.size() - 1;
                    adapter3.notifyItemInserted(lastIndex);
                }
                return;
            }
        }
    }
}
