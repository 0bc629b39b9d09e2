/*
 * Base view model holding two MutableStateFlow values, uiState and eventState, each starting at
 * IdleState.INSTANCE until a subclass sets it.
 */
package com.pritara.android.screens.base;

import kotlinx.coroutines.flow.StateFlowKt;
import androidx.lifecycle.ViewModel;

import state.LoadResult.IdleState;

import kotlinx.coroutines.flow.MutableStateFlow;

public abstract class StatefulViewModel extends ViewModel {
    public final MutableStateFlow<Object> uiState = StateFlowKt.MutableStateFlow(IdleState.INSTANCE);

    public final MutableStateFlow<Object> eventState = StateFlowKt.MutableStateFlow(IdleState.INSTANCE);

}
