package com.pritara.android.screens.meetings.details;

import com.pritara.android.domains.models.AttendeesPerOrg;
import com.pritara.android.domains.models.Insights;
import com.pritara.android.screens.entities.InsightEntity;
import com.pritara.android.screens.enums.PlayFlow;

import java.util.ArrayList;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

import state.LoadResult;
import state.LoadResult.Loading;
import state.LoadResult.Success;

import com.pritara.android.data.DataStore;

/**
 * A data collector that processes insights data and updates the view state.
 * On a received pair it first publishes the loading state, then builds the speaker list
 * and publishes it as an {@link InsightEntity}; any other result is passed on unchanged.
 */
public final class InsightsCollector implements FlowCollector {
    public final DetailsViewModel viewModel;
    public final PlayFlow flow;
    public final long durationSeconds;

    /**
     * Constructor for the InsightsCollector.
     *
     * @param detailsViewModel The view model for the current screen.
     * @param playFlowType The play flow that selects which stored values are used.
     * @param meetingDurationSeconds The duration passed to the speaker builder.
     */
    public InsightsCollector(DetailsViewModel detailsViewModel, PlayFlow playFlowType, long meetingDurationSeconds) {
        super();
        this.viewModel = detailsViewModel;
        this.flow = playFlowType;

        this.durationSeconds = meetingDurationSeconds;
    }

    /**
     * Emits the processed insight data to the view model, updating the state flow.
     *
     * @param value The load result containing the pair of data.
     * @param completion The continuation object for the coroutine.
     * @return Always returns kotlin.Unit.
     */
    @Override
    public Object emit(Object value, Continuation completion) {
        LoadResult loadResult = (LoadResult) value;
        if (loadResult instanceof Success) {
            Object data = ((Success) loadResult).data;
            // A Success whose data is not a Pair publishes nothing, not even Loading.
            if (data instanceof Pair<?, ?>) {
                MutableStateFlow state = viewModel.uiState;

                DataStore store = viewModel.dataStore;
                Loading loading = Loading.INSTANCE;
                // Loading is published before the speaker list is built, so observers see loading
                // first and then the result.
                state.setValue(loading);

                DataStore entityMapper = viewModel.dataStore;
                ArrayList attendees = viewModel.getListItems();
                ArrayList pendingItems = viewModel.getExtraItems();
                Object insights = ((Pair<?, ?>) data).getFirst();

                // A first value that is not Insights becomes null, and the talk stats passed on
                // are then null too.
                insights = insights instanceof Insights ? (Insights) insights : null;

                Map insightStats = insights != null ? ((Insights) insights).getTalkStats() : null;
                Object organizationAttendees = ((Pair<?, ?>) data).getSecond();
                // A second value that is not AttendeesPerOrg is passed on as null.
                organizationAttendees = organizationAttendees instanceof AttendeesPerOrg ? (AttendeesPerOrg) organizationAttendees : null;

                PlayFlow flow = PlayFlow.DETAILS;
                PlayFlow playFlow = this.flow;

                // Only PlayFlow.DETAILS selects the details values. Every other flow uses the
                // default duration, talk stats and speakers.
                Double duration = playFlow == flow ? entityMapper.detailsDuration : entityMapper.duration;
                Map speakerSegment = playFlow == flow ? entityMapper.detailsSpeakerSegment : entityMapper.speakerSegment;
                Map speakers = playFlow == flow ? entityMapper.detailsSpeakers : entityMapper.speakers;

                // The view model's own items and pendingItems lists are passed, not copies.
                ArrayList speakersFlow = com.google.android.play.core.ktx.MiscUtils.buildSpeakerEntities(duration, durationSeconds, attendees, pendingItems, store, speakers, insightStats, (AttendeesPerOrg) organizationAttendees, speakerSegment);
                // Only the speaker list is set; the other fields are null.
                InsightEntity key = new InsightEntity(null, speakersFlow, null, null);

                MutableStateFlow collectState = viewModel.uiState;
                Success newValue = new Success(key);
                collectState.setValue(newValue);
            }
        } else {
            viewModel.uiState.setValue(loadResult);
        }
        return Unit.INSTANCE;
    }
}
