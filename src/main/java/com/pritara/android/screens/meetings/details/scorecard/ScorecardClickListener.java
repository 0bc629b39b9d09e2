/*
 * A click handler that reloads data through the ScorecardRefresher stored in the adapter's tag;
 * both switch branches do the same thing, and the clicked view is never read.
 */
package com.pritara.android.screens.meetings.details.scorecard;

import android.view.View;

public final class ScorecardClickListener implements View.OnClickListener {
    public final int switching_field;
    public final ScorecardAdapter adapter;

    public ScorecardClickListener(ScorecardAdapter adapter, int switching_field) {
        this.switching_field = switching_field;
        this.adapter = adapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.switching_field) {
            case 0: {
                // The tag must hold a ScorecardRefresher or be null; null makes the click do
                // nothing, and any other type throws ClassCastException here.
                ScorecardRefresher scorecardRefresher = (ScorecardRefresher) this.adapter.tag;
                if (scorecardRefresher != null) {
                    scorecardRefresher.refresh();
                    break;
                }
                break;
            }
            default: {
                ScorecardRefresher scorecardRefresher = (ScorecardRefresher) this.adapter.tag;
                if (scorecardRefresher != null) {
                    scorecardRefresher.refresh();
                    break;
                }
                break;
            }
        }
    }
}
