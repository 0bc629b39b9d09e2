/*
 * Marker type that HiltFilterListBase casts its component to before treating it as MainComponent.
 */
package com.pritara.android.screens.meetings.filters.all;

public interface FilterListEntryPoint {
}
