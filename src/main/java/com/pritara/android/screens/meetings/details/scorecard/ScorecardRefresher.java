package com.pritara.android.screens.meetings.details.scorecard;

import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import com.pritara.android.screens.entities.ScoreEntity;

/**
 * This reloads scorecard data for the fragment it holds. switching_field 0 expects a
 * FeedbackFragment, and any other value expects a ScorecardFragment.
 */
public final class ScorecardRefresher {
    public final int switching_field;
    public final androidx.fragment.app.B_2 fragment;

    public ScorecardRefresher(int switching_field, androidx.fragment.app.B_2 fragment) {
        this.switching_field = switching_field;
        this.fragment = fragment;
    }

    private final void bindEntity(ScoreEntity scoreEntity) {
    }

    public final void refresh() {
        switch (this.switching_field) {
            case 0: {
                FeedbackFragment feedbackFragment = (FeedbackFragment) this.fragment;
                ScorecardAdapter scorecardAdapter = feedbackFragment.adapter;
                // A null adapter is skipped. The first action item is removed only while
                // pendingScroll is set.
                if (scorecardAdapter != null && scorecardAdapter.pendingScroll) {
                    scorecardAdapter.removeFirstActionItem();
                }
                ScorecardViewModel scorecardViewModel = (ScorecardViewModel) feedbackFragment.viewModel.getValue();
                ScoreEntity scoreEntity = feedbackFragment.scoreEntity;
                // Without a score entity, both the uuid and the template uuid are passed as null
                // instead of failing.
                String uuid = scoreEntity != null ? scoreEntity.getUuid() : null;
                ScoreEntity templateEntity = feedbackFragment.scoreEntity;
                BuildersKt.launch(ViewModelKt.getViewModelScope(scorecardViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ScorecardViewModel$scoreAnswers$1(scorecardViewModel, uuid, templateEntity != null ? templateEntity.getTemplateUuid() : null, null));
                break;
            }
            default: {
                ScorecardFragment scorecardFragment = (ScorecardFragment) this.fragment;
                ScorecardAdapter scorecardAdapter = scorecardFragment.adapter;
                if (scorecardAdapter != null && scorecardAdapter.pendingScroll) {
                    scorecardAdapter.removeFirstActionItem();
                }
                ScorecardViewModel scorecardViewModel = (ScorecardViewModel) scorecardFragment.viewModel.getValue();
                // The meeting uuid is forwarded as is, and may be null.
                String str = scorecardFragment.meetingUuid;
                BuildersKt.launch(ViewModelKt.getViewModelScope(scorecardViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ScorecardViewModel$scorecards$1(scorecardViewModel, str, null));
                break;
            }
        }
    }
}
