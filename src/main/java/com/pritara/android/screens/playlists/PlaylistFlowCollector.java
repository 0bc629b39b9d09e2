/*
 * Collects load results for the playlist view model and writes them into its state flows. The case
 * index fixed at construction picks which flow each result feeds. Case 0 adds selected playlist
 * entities, 1 turns a Retrofit response into a success flag, 2 publishes search counts, 3 builds
 * meeting states from a triple, and any other value publishes a recording thumbnail. Every case
 * returns Unit directly without suspending.
 */
package com.pritara.android.screens.playlists;

import com.pritara.android.domains.models.MeetingPlaylist;
import com.pritara.android.domains.models.MeetingState;
import com.pritara.android.domains.models.States;
import com.pritara.android.domains.models.StatesWConferences;
import com.pritara.android.screens.entities.MeetingPlaylistEntity;
import com.pritara.android.screens.entities.PlaylistSearchCount;
import com.pritara.android.screens.entities.RecordingThumbnail;

import java.util.List;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

import state.LoadResult.IdleState;
import state.LoadResult;
import state.LoadResult.Success;

import retrofit2.Response;

public final class PlaylistFlowCollector implements FlowCollector {
    public final int caseIndex;
    public final PlaylistViewModel viewModel;

    public PlaylistFlowCollector(PlaylistViewModel playlistViewModel, int i) {
        this.caseIndex = i;
        this.viewModel = playlistViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.caseIndex) {
            case 0: {
                LoadResult result = (LoadResult) obj;
                if (result instanceof Success) {
                    Object value = ((Success) result).data;
                    // Only a List payload is used. Other Success data and non-Success results are
                    // ignored.
                    if (value instanceof List) {
                        List list = null;
                        if (value != null) {
                            list = (List) value;
                        }
                        if (list != null) {
                            // Each MeetingPlaylist adds one entity built from its uuid and content
                            // uuid. Entries are appended to what is already there, and nothing is
                            // cleared first.
                            for (MeetingPlaylist meetingPlaylist : (List<MeetingPlaylist>) list) {
                                this.viewModel.selectedPlaylists.add(new MeetingPlaylistEntity(meetingPlaylist.getUuid(), meetingPlaylist.getContentUuid()));
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            }

            case 1: {
                LoadResult result = (LoadResult) obj;
                if (result instanceof Success) {
                    Object value = ((Success) result).data;
                    // On Success, only a Response payload is published, reduced to its
                    // isSuccessful boolean. For example, an HTTP 404 response becomes
                    // Success(false).
                    if (value instanceof Response) {
                        MutableStateFlow mutableStateFlow = this.viewModel.uiState;
                        Boolean isSuccessful = ((Response) value).isSuccessful();
                        Success successState = new Success(isSuccessful);
                        mutableStateFlow.getClass();
                        mutableStateFlow.setValue(successState);
                    }
                } else {
                    // Any non-Success result is passed to uiState unchanged.
                    this.viewModel.uiState.setValue(result);
                }
                return Unit.INSTANCE;
            }

            case 2: {
                LoadResult result = (LoadResult) obj;
                if (result instanceof Success) {
                    Object value = ((Success) result).data;
                    if (value instanceof PlaylistSearchCount) {
                        MutableStateFlow mutableStateFlow2 = this.viewModel.eventState;
                        mutableStateFlow2.getClass();
                        // Resetting to IdleState first makes the next value differ from the
                        // current one. This way collectors see a new Success even when the count
                        // equals the previous one, because StateFlow drops equal values.
                        mutableStateFlow2.setValue(IdleState.INSTANCE);
                        this.viewModel.eventState.setValue(new Success(value));
                        return Unit.INSTANCE;
                    }
                }
                return Unit.INSTANCE;
            }

            case 3: {
                LoadResult result = (LoadResult) obj;
                if (result instanceof Success) {
                    Object value = ((Success) result).data;
                    // The triple's second value is read as the conference key and its third as
                    // StatesWConferences. If the third value is of another type, the flow is left
                    // untouched.
                    if (value instanceof Triple) {
                        Triple triple = (Triple) value;
                        Object third = triple.getThird();
                        StatesWConferences stateEntity = third instanceof StatesWConferences ? (StatesWConferences) third : null;

                        if (stateEntity != null) {
                            MutableStateFlow contentStateFlow = this.viewModel.playlistContentState;
                            contentStateFlow.getClass();
                            // Same Idle reset as case 2, so an equal MeetingStates value is still
                            // emitted.
                            contentStateFlow.setValue(IdleState.INSTANCE);
                            MutableStateFlow playlistStateFlow = this.viewModel.playlistContentState;
                            Object second = triple.getSecond();
                            String conferenceKey = second instanceof String ? (String) second : null;
                            // Each field falls back to null when any link in its chain is null.
                            // For example, with meetingStates null, the state, bot state and
                            // meeting key are all null, and only the conference key may be set.
                            String meetingState = stateEntity.getMeetingStates() != null ? stateEntity.getMeetingStates().getState() : null;
                            String botState = stateEntity.getMeetingStates() != null ? stateEntity.getMeetingStates().getBotState() : null;
                            States states = stateEntity.getMeetingStates() != null ? stateEntity.getMeetingStates().getStates() : null;
                            MeetingState meeting = states != null ? states.getMeeting() : null;
                            String key = meeting != null ? meeting.getKey() : null;
                            Success success = new Success(new com.pritara.android.screens.entities.MeetingStates(meetingState, botState, conferenceKey, key));
                            playlistStateFlow.getClass();
                            playlistStateFlow.setValue(success);
                        }
                        return Unit.INSTANCE;
                    }
                }
                return Unit.INSTANCE;
            }

            default: {
                LoadResult result = (LoadResult) obj;
                if (result instanceof Success) {
                    Object value = ((Success) result).data;
                    if (value instanceof RecordingThumbnail) {
                        // Default case: only a RecordingThumbnail payload is published, after the
                        // same Idle reset. Other results are dropped.
                        MutableStateFlow thumbnailStateFlow = this.viewModel.thumbnailState;
                        thumbnailStateFlow.getClass();
                        thumbnailStateFlow.setValue(IdleState.INSTANCE);
                        MutableStateFlow thumbnailResultFlow = this.viewModel.thumbnailState;
                        Success success = new Success(value);
                        thumbnailResultFlow.getClass();
                        thumbnailResultFlow.setValue(success);
                    }
                }
                return Unit.INSTANCE;
            }

        }
    }
}
