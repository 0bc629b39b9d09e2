/*
 * Reloads the data behind a fragment, choosing how by switching_field. Value 0 casts the fragment
 * to FeedbackFragment and asks its view model for score answers; any other value casts it to
 * ScorecardFragment and asks for the meeting's scorecards. Both paths first remove the adapter's
 * first action item when a scroll is pending, so that item is gone before the reload starts.
 */
package com.pritara.android.screens.meetings.details.scorecard;

import com.pritara.android.screens.entities.ScoreEntity;

public final class ScorecardRefresher {
    public final int switching_field;
    public final androidx.fragment.app.Fragment fragment;

    public ScorecardRefresher(int switching_field, androidx.fragment.app.Fragment fragment) {
        this.switching_field = switching_field;
        this.fragment = fragment;
    }

    /** switching_field, under the name the score clicks read: 0 for a feedback screen, else a scorecard screen. */
    public final int getKind() {
        return this.switching_field;
    }

    /** The fragment this refresher reloads. */
    public final androidx.fragment.app.Fragment getOwner() {
        return this.fragment;
    }

    private final void bindEntity(ScoreEntity scoreEntity) {
    }

    public final void refresh() {
        switch (this.switching_field) {
            case 0: {
                // The fragment's type must match switching_field, or this cast throws
                // ClassCastException.
                FeedbackFragment feedbackFragment = (FeedbackFragment) this.fragment;
                ScorecardAdapter scorecardAdapter = feedbackFragment.getAdapter();
                // A null adapter skips the removal, and the reload still runs.
                if (scorecardAdapter != null && scorecardAdapter.getPendingScroll()) {
                    scorecardAdapter.removeFirstActionItem();
                }
                ScorecardViewModel scorecardViewModel = feedbackFragment.getViewModel();
                ScoreEntity scoreEntity = feedbackFragment.getScoreEntity();
                // getScoreEntity is called separately for the uuid and for the template uuid; a
                // null entity or null field becomes an empty string before scoreAnswers is called.
                String uuid = scoreEntity != null ? scoreEntity.getUuid() : null;
                ScoreEntity templateEntity = feedbackFragment.getScoreEntity();
                String templateUuid = templateEntity != null ? templateEntity.getTemplateUuid() : null;
                scorecardViewModel.scoreAnswers(uuid == null ? "" : uuid, templateUuid == null ? "" : templateUuid);
                break;
            }
            default: {
                ScorecardFragment scorecardFragment = (ScorecardFragment) this.fragment;
                ScorecardAdapter scorecardAdapter = scorecardFragment.getAdapter();
                if (scorecardAdapter != null && scorecardAdapter.getPendingScroll()) {
                    scorecardAdapter.removeFirstActionItem();
                }
                ScorecardViewModel scorecardViewModel = scorecardFragment.getViewModel();
                String str = scorecardFragment.getMeetingUuid();
                // A null meeting uuid is passed on as an empty string, not as null.
                scorecardViewModel.scorecards(str == null ? "" : str);
                break;
            }
        }
    }
}
