/*
 * Flow collector that copies each emitted value into one of WatchingViewModel's state flows, with
 * kind choosing the flow and the expected value type. Kind 0 takes a Triple and publishes it as a
 * Success in downloadState. Any other kind expects a LoadResult and passes on only a Success whose
 * data is a RecordingThumbnail. Every branch returns Unit right away, so emit never suspends.
 */
package com.pritara.android.screens.meetings.watching;

import com.pritara.android.screens.entities.RecordingThumbnail;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

import state.LoadResult.IdleState;
import state.LoadResult;
import state.LoadResult.Success;

public final class WatchingStateCollector implements FlowCollector {

    public final int kind;

    public final WatchingViewModel viewModel;

    public WatchingStateCollector(WatchingViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    // Each update resets the state to idle before publishing the new value.
    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.kind) {
            default:
                LoadResult loadResult = (LoadResult) obj;
                // Non-Success results, and a Success holding other data, are dropped and leave
                // thumbnailState as it was.
                if (loadResult instanceof Success) {
                    Object data = ((Success) loadResult).data;
                    if (data instanceof RecordingThumbnail) {
                        // A StateFlow ignores a value equal to its current one. Going through idle
                        // first means a Success equal to the previous one is still a change from
                        // idle.
                        this.viewModel.thumbnailState.setValue(IdleState.INSTANCE);
                        this.viewModel.thumbnailState.setValue(new Success(data));
                    }
                }
                return Unit.INSTANCE;
            case 0:
                // Throws ClassCastException if a kind-0 collector receives anything but a Triple.
                Triple triple = (Triple) obj;
                MutableStateFlow downloadStateFlow = this.viewModel.downloadState;
                // Same idle-then-Success step as the thumbnail branch, so repeating an equal
                // Triple still changes the flow's value.
                downloadStateFlow.setValue(IdleState.INSTANCE);
                this.viewModel.downloadState.setValue(new Success(triple));
                return Unit.INSTANCE;
        }
    }
}
