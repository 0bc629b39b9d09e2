/*
 * test hands the object to the stored delegate and unboxes the Boolean it returns. The int fixed
 * at construction decides which type the delegate is cast to, so the delegate's real type must
 * match that kind or test throws ClassCastException.
 */
package com.pritara.android.screens.meetings.filters.all;

import com.pritara.android.screens.playlists.PersonEmailFilter;

import java.util.function.Predicate;

import app.database.DatabaseQuery;

// Adapts one of several boolean lambdas, chosen by kind, to a Predicate.
public final class FilterPredicate implements Predicate {
    /**
     * 0 expects a DatabaseQuery, 1 and 2 a callbacks.ValueCallback, 3 and 4 a PersonEmailFilter;
     * any other value takes the default branch.
     */
    public final int kind;
    public final functions.AssistedViewModelCreator delegate;

    public FilterPredicate(functions.AssistedViewModelCreator assistedViewModelCreator, int i) {
        this.kind = i;
        this.delegate = assistedViewModelCreator;
    }

    @Override
    public final boolean test(Object t) {
        switch (this.kind) {
            case 0:
                // The delegate must return a Boolean. A null result throws NullPointerException on
                // unboxing, and any other type throws ClassCastException.
                return ((Boolean) ((DatabaseQuery) this.delegate).invoke(t)).booleanValue();
            case 1:
                return ((Boolean) ((callbacks.ValueCallback) this.delegate).invoke(t)).booleanValue();
            case 2:
                return ((Boolean) ((callbacks.ValueCallback) this.delegate).invoke(t)).booleanValue();
            case 3:
                return ((Boolean) ((PersonEmailFilter) this.delegate).invoke(t)).booleanValue();
            case 4:
                return ((Boolean) ((PersonEmailFilter) this.delegate).invoke(t)).booleanValue();
            default:
                // Every kind outside 0 to 4 needs a delegate castable to L_2; otherwise this line
                // throws ClassCastException.
                return com.microsoft.clarity.k.M_2.a((com.microsoft.clarity.k.L_2) this.delegate, t);
        }
    }
}
