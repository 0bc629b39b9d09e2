/*
 * Memberless entry point that the type filter fragment casts its component to.
 */
package com.pritara.android.screens.meetings.filters.type;

public interface TypeFilterEntryPoint {}
