/*
 * Abstract RecyclerView view holder that only hands the item's root view to ViewHolder.
 * ItemViewHolder and RelativeItemViewHolder both extend it.
 */
package com.pritara.android.screens.meetings.offline;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.View;

public abstract class BaseViewHolder extends ViewHolder {
    public BaseViewHolder(View root) {
        super(root);
    }
}
