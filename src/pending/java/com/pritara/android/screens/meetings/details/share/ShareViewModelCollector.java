/*
 * Flow collector that forwards each emitted load result to ShareViewModel.handleResult for the
 * held view model.
 */
package com.pritara.android.screens.meetings.details.share;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

import loading.LoadResult;

public final class ShareViewModelCollector implements FlowCollector {
    public final int kind;
    public final ShareViewModel viewModel;

    public ShareViewModelCollector(ShareViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        // Both kinds behave alike: the value is cast to LoadResult and then passed on with the
        // same three nulls and 12 every time.
        switch (this.kind) {
            case 0:
                LoadResult result = (LoadResult) value;
                ShareViewModel.handleResult(this.viewModel, result, null, null, null, 12);
                break;
            default:
                LoadResult result2 = (LoadResult) value;
                ShareViewModel.handleResult(this.viewModel, result2, null, null, null, 12);
        }
        // Unit.INSTANCE tells the caller that emit finished without suspending.
        return Unit.INSTANCE;
    }
}
