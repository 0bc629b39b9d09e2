package app.meetings.filters;

import recycler.BaseViewHolder;

import android.view.View;

/**
 * Shared supertype for the card, chip, header and footer rows of the filter list.
 */
public abstract class BaseFilterViewHolder extends BaseViewHolder {
    public BaseFilterViewHolder(View view) {
        super(view);
    }
}
