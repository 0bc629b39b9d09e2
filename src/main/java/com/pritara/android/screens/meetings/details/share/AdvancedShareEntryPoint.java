/*
 * Empty type that the Hilt component is cast to when AdvancedShareFragmentBase attaches.
 */
package com.pritara.android.screens.meetings.details.share;

public interface AdvancedShareEntryPoint {
}
