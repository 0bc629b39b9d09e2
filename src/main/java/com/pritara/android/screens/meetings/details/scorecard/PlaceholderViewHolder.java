/*
 * A score list holder that binds no layout and keeps only the view it was given.
 */
package com.pritara.android.screens.meetings.details.scorecard;

import android.view.View;

public final class PlaceholderViewHolder extends BaseScoreViewHolder {
    public PlaceholderViewHolder(View view) {
        super(view);
    }
}
