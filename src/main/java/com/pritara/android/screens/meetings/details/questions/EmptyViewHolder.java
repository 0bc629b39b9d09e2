/*
 * Row holder that only wraps a given view and keeps no binding.
 */
package com.pritara.android.screens.meetings.details.questions;

import android.view.View;

public final class EmptyViewHolder extends BaseItemViewHolder {
    public EmptyViewHolder(View view) {
        super(view);
    }
}
