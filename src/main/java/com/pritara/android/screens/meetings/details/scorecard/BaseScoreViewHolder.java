/*
 * Abstract RecyclerView holder that serves as the shared base type of ScoreViewHolder and
 * ScorecardViewHolder.
 */
package com.pritara.android.screens.meetings.details.scorecard;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.View;

public abstract class BaseScoreViewHolder extends ViewHolder {
    public BaseScoreViewHolder(View view) {
        super(view);
    }
}
