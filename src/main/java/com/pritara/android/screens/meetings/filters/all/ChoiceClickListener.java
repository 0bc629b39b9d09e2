/*
 * Click handler for rows of a FilterOptionsAdapter: it stores the chosen value as the adapter's
 * filterValue, rebinds every row and, if a listener is set, tells that listener about the choice.
 * One class serves three row kinds, picked by the constructor's int. Each instance keeps its own
 * choice and the adapter it writes back to.
 */
package com.pritara.android.screens.meetings.filters.all;

import android.view.View;

import com.pritara.android.domains.models.OptionChoices;

import java.io.Serializable;

public final class ChoiceClickListener implements View.OnClickListener {
    public final FilterOptionsAdapter adapter;
    public final Object choice;
    /**
     * 0 reports the choice as selected, 1 reports it as a search query String, and any other value
     * treats the choice as an OptionChoices.
     */
    public final int kind;

    public ChoiceClickListener(FilterOptionsAdapter filterOptionsAdapter, Serializable serializable, int i) {
        this.kind = i;
        this.adapter = filterOptionsAdapter;
        this.choice = serializable;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                FilterOptionsAdapter filterOptionsAdapter = this.adapter;
                Object data = this.choice;
                filterOptionsAdapter.filterValue = data;
                // Every row is rebound, not just the clicked one, so the row that lost the
                // selection redraws too; with an empty list the range count is 0.
                filterOptionsAdapter.notifyItemRangeChanged(0, filterOptionsAdapter.items.size());
                ChoiceSelectionListener choiceSelectionListener = (ChoiceSelectionListener) filterOptionsAdapter.listener;
                if (choiceSelectionListener != null) {
                    choiceSelectionListener.onChoiceSelected(data);
                    break;
                }
                break;
            case 1:
                FilterOptionsAdapter filterOptionsAdapter2 = this.adapter;
                Object data2 = this.choice;
                filterOptionsAdapter2.filterValue = data2;
                filterOptionsAdapter2.notifyItemRangeChanged(0, filterOptionsAdapter2.items.size());
                ChoiceSelectionListener choiceSelectionListener2 = (ChoiceSelectionListener) filterOptionsAdapter2.listener;
                if (choiceSelectionListener2 != null) {
                    // The String cast runs only when a listener is set; a non-String choice then
                    // throws ClassCastException after filterValue has already been written.
                    choiceSelectionListener2.onQueryChanged((String) data2);
                    break;
                }
                break;
            default:
                Object data3 = this.choice;
                // The adapter stores the OptionChoices' getValue(), while the listener below
                // receives the whole OptionChoices object.
                Object value = ((OptionChoices) data3).getValue();
                FilterOptionsAdapter filterOptionsAdapter3 = this.adapter;
                filterOptionsAdapter3.filterValue = value;
                filterOptionsAdapter3.notifyItemRangeChanged(0, filterOptionsAdapter3.items.size());
                ChoiceSelectionListener choiceSelectionListener3 = (ChoiceSelectionListener) this.adapter.listener;
                if (choiceSelectionListener3 != null) {
                    choiceSelectionListener3.onChoiceSelected(data3);
                    break;
                }
                break;
        }
    }
}
