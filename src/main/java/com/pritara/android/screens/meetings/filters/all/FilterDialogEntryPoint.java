/*
 * Marker type that HiltFilterDialogBase casts its generated component to; it declares no members.
 */
package com.pritara.android.screens.meetings.filters.all;

public interface FilterDialogEntryPoint {
}
