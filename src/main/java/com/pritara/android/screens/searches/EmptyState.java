/*
 * Field-less SearchState, shared as a single object through INSTANCE.
 */
package com.pritara.android.screens.searches;

public final class EmptyState extends SearchState {
    public static final EmptyState INSTANCE = new EmptyState();
}
