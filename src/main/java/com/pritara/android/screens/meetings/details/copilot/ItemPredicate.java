/*
 * Predicate that tests list items through a UuidFilter selector chosen at construction. Variant 0
 * passes the filter and the item to UuidFilter.matches. Every other variant invokes the filter on
 * the item and unboxes the result as a Boolean.
 */
package com.pritara.android.screens.meetings.details.copilot;

import java.util.function.Predicate;

public final class ItemPredicate implements Predicate {
    public final int variant;
    public final kotlin.jvm.functions.Function1 selector;

    /**
     * The variant is not range-checked; values above 4 and negative values take the default
     * branch, which acts like 1 to 4.
     */
    public ItemPredicate(kotlin.jvm.functions.Function1 selector, int variant) {
        this.variant = variant;
        this.selector = selector;
    }

    @Override
    public final boolean test(Object item) {
        // Every variant casts selector to UuidFilter, so any other kotlin.jvm.functions.Function1 throws
        // ClassCastException. Only variant 0 goes through
        // CopilotViewModel$historyDeleted$1.matches.
        switch (variant) {
            case 0:
                return UuidFilter.matches(
                        (UuidFilter) selector,
                        item
                );

            case 1:
                // A null result from invoke throws NullPointerException on unboxing, and a
                // non-Boolean result throws ClassCastException.
                return (Boolean) ((UuidFilter) selector).invoke(item);

            case 2:
                return (Boolean) ((UuidFilter) selector).invoke(item);

            case 3:
                return (Boolean) ((UuidFilter) selector).invoke(item);

            case 4:
                return (Boolean) ((UuidFilter) selector).invoke(item);

            default:
                return (Boolean) ((UuidFilter) selector).invoke(item);
        }
    }
}
