/*
 * Handles a retry tap in the questions list. When the adapter has a listener and its pendingScroll
 * flag is set, it removes the first StateItem marked network from the adapter's items, notifies
 * the adapter of that removal and clears the flag. It then invokes the listener.
 */
package com.pritara.android.screens.meetings.details.questions;

import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;
import kotlin.jvm.functions.Function0;

public final class RetryClickListener implements View.OnClickListener {
    public final QuestionsAdapter adapter;

    public RetryClickListener(QuestionsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        // With no listener, the tap does nothing, not even the row removal.
        Function0 listener = this.adapter.listener;
        if (listener != null) {
            QuestionsAdapter listAdapter = this.adapter;
            if (listAdapter != null && listAdapter.pendingScroll) {
                ArrayList items = listAdapter.items;
                if (items.size() > 0 && listAdapter.pendingScroll) {
                    // Remove the network error row before loading again
                    Iterator iterator = CollectionsKt.withIndex(items).iterator();
                    IndexedValue indexed;
                    ListItem item;
                    do {
                        // If the flag is set but no network StateItem exists, the removal is
                        // skipped.
                        if (!iterator.hasNext()) {
                            indexed = null;
                            break;
                        }
                        indexed = (IndexedValue) iterator.next();
                        item = (ListItem) indexed.getValue();
                    } while (!(item instanceof StateItem) || !((StateItem) item).network);
                    // The loop leaves indexed null when nothing matches, which gives -1. For
                    // example, items [QuestionItem, StateItem(network=true)] give index 1, which
                    // is removed and notified.
                    int index = indexed != null ? indexed.getIndex() : -1;
                    if (index > -1) {
                        items.remove(index);
                        listAdapter.notifyItemRemoved(index);
                        // The flag is cleared only after a removal, so a later tap searches again
                        // if nothing was removed.
                        listAdapter.pendingScroll = false;
                    }
                }
            }
            // The reload (the fragment's viewModel.questions for its meeting) runs even when no row
            // was removed.
            listener.invoke();
        }
    }
}
