/*
 * A Runnable that tells a ScorecardAdapter its last item was inserted, and does nothing when the
 * item list is empty; every switching_field value takes this same path.
 */
package com.pritara.android.screens.meetings.details.scorecard;

public final class RemoveLastItemTask implements Runnable {
    public final int switching_field;
    public final ScorecardAdapter adapter;

    public RemoveLastItemTask(ScorecardAdapter adapter, int switching_field) {
        this.switching_field = switching_field;
        this.adapter = adapter;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.switching_field) {
            case 0: {
                ScorecardAdapter scorecardAdapter = this.adapter;
                // The size check keeps position -1 from being notified: with three items this
                // calls notifyItemInserted(2), and with none it returns without a call.
                if (scorecardAdapter.items.size() > 0) {
                    scorecardAdapter.notifyItemInserted(scorecardAdapter.items.size() - 1);
                    break;
                }
                break;
            }
            case 1: {
                ScorecardAdapter scorecardAdapter = this.adapter;
                if (scorecardAdapter.items.size() > 0) {
                    scorecardAdapter.notifyItemInserted(scorecardAdapter.items.size() - 1);
                    break;
                }
                break;
            }
            default: {
                ScorecardAdapter scorecardAdapter = this.adapter;
                if (scorecardAdapter.items.size() > 0) {
                    scorecardAdapter.notifyItemInserted(scorecardAdapter.items.size() - 1);
                    break;
                }
                break;
            }
        }
    }
}
