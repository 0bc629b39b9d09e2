/*
 * Flow collector that, whatever its kind, casts each emitted value to LoadResult, passes it to the
 * view model's state through j and returns Unit at once without suspending.
 */
package com.pritara.android.screens.profile;

import data.LoadResult;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class ProfileFlowCollector implements FlowCollector {
    public final int kind;
    public final ProfileViewModel model;

    public ProfileFlowCollector(ProfileViewModel profileViewModel, int i) {
        this.kind = i;
        this.model = profileViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                {
                    // A value that is not a LoadResult throws ClassCastException before state is
                    // touched.
                    LoadResult result = (LoadResult) obj;
                    this.model.state.j(result);
                    return Unit.INSTANCE;
                }
            default:
                {
                    LoadResult result = (LoadResult) obj;
                    this.model.state.j(result);
                    return Unit.INSTANCE;
                }
        }
    }
}
