/*
 * Marker type that HiltChooseFilterBase casts its generated component to on attach.
 */
package com.pritara.android.screens.meetings.filters.all;

public interface ChooseFilterEntryPoint {
}
