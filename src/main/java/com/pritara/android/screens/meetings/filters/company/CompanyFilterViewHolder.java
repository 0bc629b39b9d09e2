package com.pritara.android.screens.meetings.filters.company;

import recycler.ViewHolderBase;

import android.widget.TextView;

import app.base.Holder;

/**
 * The holder's target must be a TextView; it becomes the item view.
 */
public final class CompanyFilterViewHolder extends ViewHolderBase {
    public final Holder binding;

    public CompanyFilterViewHolder(Holder holder) {
        super((TextView) holder.target);
        this.binding = holder;
    }
}
