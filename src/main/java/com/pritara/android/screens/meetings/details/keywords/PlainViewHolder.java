/*
 * Holder for a row view that needs no binding; it keeps no fields.
 */
package com.pritara.android.screens.meetings.details.keywords;

import android.view.View;

public final class PlainViewHolder extends BaseKeywordViewHolder {
    public PlainViewHolder(View view) {
        super(view);
    }
}
