/*
 * Adapts a Kotlin one-argument function to java.util.function.Predicate. The test method casts the
 * stored callback to AddToPlaylistCallback, invokes it with the tested object and unboxes the
 * Boolean result. Both $t branches run the same code.
 */
package com.pritara.android.screens.playlists.add.to;

import java.util.function.Predicate;

public final class AddToPredicate implements Predicate {
    public final int $t;
    public final kotlin.jvm.functions.Function1 callback;

    public AddToPredicate(kotlin.jvm.functions.Function1 callback, int i) {
        this.$t = i;
        this.callback = callback;
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.$t) {
            case 0:
                // A callback that returns null or a non-Boolean fails here on the cast or on
                // unboxing.
                return ((Boolean) ((AddToPlaylistCallback) this.callback).invoke(obj)).booleanValue();
            default:
                return ((Boolean) ((AddToPlaylistCallback) this.callback).invoke(obj)).booleanValue();
        }
    }
}
