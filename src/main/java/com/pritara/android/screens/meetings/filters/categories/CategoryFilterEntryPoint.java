/*
 * Declares an empty interface; the base fragment casts its generated component to it in onAttach.
 */
package com.pritara.android.screens.meetings.filters.categories;

public interface CategoryFilterEntryPoint {
}
