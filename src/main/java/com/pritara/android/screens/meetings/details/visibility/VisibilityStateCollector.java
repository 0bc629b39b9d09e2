/*
 * Flow collector that writes each emitted LoadResult into a VisibilityViewModel's uiState and
 * finishes without suspending.
 */
package com.pritara.android.screens.meetings.details.visibility;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import state.LoadResult;

public final class VisibilityStateCollector implements FlowCollector {
    public final VisibilityViewModel model;

    public final int mode;
    public VisibilityStateCollector(VisibilityViewModel visibilityViewModel, int i) {
        this.mode = i;
        this.model = visibilityViewModel;
    }

    @Override
    public final Object emit(Object value, Continuation complete) {
        // Both branches run the same code, so the mode given to the constructor does not change
        // what emit does.
        switch (this.mode) {
            case 0:
                return emit$lambda$0(this.model, (LoadResult) value, complete);

            default:
                return emit$lambda$0(this.model, (LoadResult) value, complete);
        }

    }

    private static final Object emit$lambda$0(VisibilityViewModel visibilityViewModelHide, LoadResult loadResult, Continuation continuation) {
        // A value that is not a LoadResult fails the cast with ClassCastException. The
        // continuation is never used.
        visibilityViewModelHide.uiState.setValue(loadResult);
        return Unit.INSTANCE;
    }
}
