/*
 * Flow collector that treats each emitted value as a LoadResult and passes it, together with the
 * uuid and PurposeOutcome fixed at construction, to PurposeViewModel.handleResult, then returns
 * Unit.INSTANCE without suspending.
 */
package com.pritara.android.screens.schedulers.purposes;

import com.pritara.android.screens.enums.PurposeOutcome;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import state.LoadResult;

public final class PurposeOutcomeCollector implements FlowCollector {
    public final int type;
    public final PurposeViewModel viewModel;
    public final String uuid;
    public final PurposeOutcome outcome;

    public PurposeOutcomeCollector(PurposeViewModel viewModel, String uuid, PurposeOutcome outcome, int type) {
        this.type = type;
        this.viewModel = viewModel;
        this.uuid = uuid;
        this.outcome = outcome;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // Every type value takes the same path; a value that is not a LoadResult throws
        // ClassCastException at the cast before handleResult is reached.
        switch (type) {
            case 0:
                {
                    LoadResult result = (LoadResult) value;
                    String uuid = this.uuid;
                    PurposeOutcome outcome = this.outcome;
                    viewModel.handleResult(uuid, result, outcome);
                    return Unit.INSTANCE;
                }
            default:
                {
                    LoadResult result = (LoadResult) value;
                    String uuid = this.uuid;
                    PurposeOutcome outcome = this.outcome;
                    viewModel.handleResult(uuid, result, outcome);
                    return Unit.INSTANCE;
                }
        }
    }
}
