/*
 * Declares an empty interface; injectFragment casts the generated component to it before reading
 * analytics.
 */
package com.pritara.android.screens.meetings.filters.date;

public interface DateFilterEntryPoint {
}
