/*
 * Declares an abstract class with no members, so it cannot be instantiated directly.
 */
package com.pritara.android.screens.meetings.filters.all;

public abstract class FilterItem {
}
