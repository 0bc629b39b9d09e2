/*
 * Declares an empty interface with no members to implement.
 */
package com.pritara.android.screens.meetings.filters.all;

public interface AllFiltersCallback {
}
