/*
 * Empty marker type. HiltOfflineFragment.injectFragment casts its component to it before reaching
 * the singleton component.
 */
package com.pritara.android.screens.meetings.offline;

public interface OfflineFragmentEntryPoint {}
