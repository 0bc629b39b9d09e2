/*
 * Marker type that HiltFilterSheetBase casts its generated component to before treating it as
 * MainComponent.
 */
package com.pritara.android.screens.meetings.filters.all;

public interface SelectableItem {
}
