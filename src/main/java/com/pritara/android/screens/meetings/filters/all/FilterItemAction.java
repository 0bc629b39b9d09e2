/*
 * Zero-argument callback that passes one FilterItem, as a selected Filter, to its adapter's
 * listener and returns Unit.
 */
package com.pritara.android.screens.meetings.filters.all;

public final class FilterItemAction implements kotlin.jvm.functions.Function0 {
    /**
     * Selects the switch branch. Both branches run the same code, so every value behaves alike.
     */
    public final int kind;
    public final FilterAdapter owner;
    public final FilterItem item;

    public FilterItemAction(FilterAdapter filterAdapter, FilterItem filterItem, int i) {
        this.kind = i;
        this.owner = filterAdapter;
        this.item = filterItem;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                FilterActionListener filterActionListener = this.owner.listener;
                if (filterActionListener != null) {
                    // The item must be a Filter or the cast throws. With no listener set the call
                    // is skipped, and Unit is still returned.
                    filterActionListener.onItemSelected((Filter) this.item);
                }
                return kotlin.Unit.INSTANCE;
            default:
                FilterActionListener filterActionListener2 = this.owner.listener;
                if (filterActionListener2 != null) {
                    filterActionListener2.onItemSelected((Filter) this.item);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
