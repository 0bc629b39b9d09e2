/*
 * Marker type the pending fragment's component is cast to on attach.
 */
package com.pritara.android.screens.meetings.upload;

public interface PendingFragmentEntryPoint {
}
