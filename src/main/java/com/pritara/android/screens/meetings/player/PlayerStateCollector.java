/*
 * Flow collector that casts each emitted value to LoadResult, stores it in the view model's
 * uiState, and returns Unit to let the flow continue. The mode field selects a branch, but every
 * mode (0, 1 or any other) stores the value the same way.
 */
package com.pritara.android.screens.meetings.player;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

import state.LoadResult;

public final class PlayerStateCollector implements FlowCollector {
    public final int mode;
    public final PlayerViewModel viewModel;

    public PlayerStateCollector(PlayerViewModel playerViewModel, int mode) {
        this.mode = mode;
        this.viewModel = playerViewModel;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object lResult, Continuation continuation) {
        switch (mode) {
            case 0: {
                // A value that is not a LoadResult throws ClassCastException before uiState
                // changes.
                LoadResult result = (LoadResult) lResult;
                viewModel.uiState.setValue(result);
                return Unit.INSTANCE;
            }
            case 1: {
                LoadResult result = (LoadResult) lResult;
                viewModel.uiState.setValue(result);
                return Unit.INSTANCE;
            }
            default: {
                LoadResult result = (LoadResult) lResult;
                viewModel.uiState.setValue(result);
                return Unit.INSTANCE;
            }
        }
    }
}
