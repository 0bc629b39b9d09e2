/*
 * Marker type the watching fragment's component is cast to on attach.
 */
package com.pritara.android.screens.meetings.watching;

public interface WatchingFragmentEntryPoint {
}
