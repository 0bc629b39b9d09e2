/*
 * Field-less SearchState, shared as a single object through INSTANCE.
 */
package com.pritara.android.screens.searches;

public final class ReloadState extends SearchState {
    public static final ReloadState INSTANCE = new ReloadState();
}
