/*
 * Search holder with no binding, wrapping a view passed directly.
 */
package com.pritara.android.screens.searches;

import android.view.View;

public final class SearchPlainViewHolder extends BaseSearchViewHolder {
    public SearchPlainViewHolder(View itemView) {
        super(itemView);
    }
}
