/*
 * Makes a list row from a Holder whose target view must be a TextView; any other view type makes
 * the cast throw ClassCastException.
 */
package com.pritara.android.screens.meetings.filters.company;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.widget.TextView;

import app.base.Holder;

public final class CompanyFilterViewHolder extends ViewHolder {
    public final Holder binding;

    public CompanyFilterViewHolder(Holder holder) {
        super((TextView) holder.getTarget());
        this.binding = holder;
    }
}
