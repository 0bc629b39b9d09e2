/*
 * Memberless entry point that the team filter fragment casts its component to.
 */
package com.pritara.android.screens.meetings.filters.team;

public interface TeamFilterEntryPoint {}
