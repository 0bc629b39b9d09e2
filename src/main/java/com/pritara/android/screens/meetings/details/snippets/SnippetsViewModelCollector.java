/*
 * Flow collector that stores each emitted load result as the snippet view model's UI state.
 */
package com.pritara.android.screens.meetings.details.snippets;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

import state.LoadResult;

public final class SnippetsViewModelCollector implements FlowCollector {
    public final int kind;
    public final SnippetViewModel viewModel;

    public SnippetsViewModelCollector(SnippetViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        // Both kinds do the same work, and a value that is not a LoadResult throws
        // ClassCastException at the cast.
        switch (this.kind) {
            case 0:
                LoadResult result = (LoadResult) value;
                this.viewModel.uiState.setValue(result);
                break;
            default:
                LoadResult result2 = (LoadResult) value;
                this.viewModel.uiState.setValue(result2);
        }
        // Returning Unit.INSTANCE rather than a suspension marker means emit completes at once for
        // every value.
        return Unit.INSTANCE;
    }
}
