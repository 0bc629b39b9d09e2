/*
 * Tells the adapter that an item was inserted at the last index of its items, but only when the
 * list is non-empty. The stored position only selects a switch branch, and every branch does the
 * same thing.
 */
package com.pritara.android.screens.meetings.details.questions;

public final class ScrollToLastRunnable implements Runnable {
    public final int position;
    public final QuestionsAdapter adapter;

    public ScrollToLastRunnable(QuestionsAdapter adapter, int position) {
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        QuestionsAdapter target;
        switch(this.position) {
        case 0:
            target = this.adapter;
            // Checked first because an empty list would give index -1.
            if (target.items.size() > 0)
                target.notifyItemInserted(target.items.size() - 1);
            break;
        default:
            target = this.adapter;
            if (target.items.size() > 0)
                target.notifyItemInserted(target.items.size() - 1);
        }
    }
}
