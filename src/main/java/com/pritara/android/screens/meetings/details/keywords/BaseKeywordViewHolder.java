package com.pritara.android.screens.meetings.details.keywords;

import android.view.View;

import recycler.ItemViewHolder;

/**
 * Shared supertype for every holder in this package, so one type covers all rows.
 */
public abstract class BaseKeywordViewHolder extends ItemViewHolder {
    public BaseKeywordViewHolder(View view) {
        super(view);
    }
}
