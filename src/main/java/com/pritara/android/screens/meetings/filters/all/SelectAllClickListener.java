/*
 * Click handler for a FilterAdapter. Kind 0 adds a group through addGroup(false). Any other kind
 * flips the adapter's useOr flag, pushes the new value to every Operator row and redraws each of
 * those rows.
 */
package com.pritara.android.screens.meetings.filters.all;

import android.view.View;

public final class SelectAllClickListener implements View.OnClickListener {
    public final int kind;
    public final FilterAdapter owner;

    public SelectAllClickListener(FilterAdapter filterAdapter, int i) {
        this.kind = i;
        this.owner = filterAdapter;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.owner.addGroup(false);
                return;
            default:
                FilterAdapter filterAdapter = this.owner;
                filterAdapter.useOr = !filterAdapter.useOr;
                // An empty list skips the loop, so only useOr changes.
                int size = filterAdapter.items.size();
                if (size > 0) {
                    int i = 0;
                    for (Object t : filterAdapter.items) {
                        int i2 = i + 1;
                        // i is the row position. A negative i means the int counter overflowed,
                        // and that path throws instead of notifying a wrong row.
                        if (i >= 0) {
                            FilterItem filterItem = (FilterItem) t;
                            if (filterItem instanceof Operator) {
                                ((Operator) filterItem).setOrAnd(filterAdapter.useOr);
                                // Only Operator rows are redrawn. Example: Operators at positions
                                // 1 and 3 of a 4-row list produce notifyItemChanged(1) and
                                // notifyItemChanged(3).
                                filterAdapter.notifyItemChanged(i);
                            }
                            i = i2;
                        } else {
                            kotlin.collections.CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                    }
                    return;
                }
                return;
        }
    }
}
