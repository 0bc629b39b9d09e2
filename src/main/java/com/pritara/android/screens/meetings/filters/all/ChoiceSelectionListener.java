/*
 * Callbacks that a FilterOptionsAdapter's listener implements to hear chosen options and typed
 * queries.
 */
package com.pritara.android.screens.meetings.filters.all;

public interface ChoiceSelectionListener {
    void onChoiceSelected(Object obj);

    void onQueryChanged(String str);
}
