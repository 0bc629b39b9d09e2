/*
 * Abstract RecyclerView view holder base that only passes the row view up to ViewHolder.
 */
package com.pritara.android.screens.others;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.View;

public abstract class BaseItemHolder extends ViewHolder {
    public BaseItemHolder(View view) {
        super(view);
    }
}
