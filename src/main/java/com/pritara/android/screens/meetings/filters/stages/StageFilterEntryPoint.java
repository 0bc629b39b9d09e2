/*
 * Memberless entry point that the stage filter fragment casts its component to.
 */
package com.pritara.android.screens.meetings.filters.stages;

public interface StageFilterEntryPoint {}
