/*
 * Marker type; HiltCallFragmentBase casts its generated component to this before injecting.
 */
package com.pritara.android.screens.calls;

public interface CallsScreenMarker {}
