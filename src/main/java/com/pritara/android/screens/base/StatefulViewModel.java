package com.pritara.android.screens.base;

import kotlinx.coroutines.flow.StateFlowKt;
import androidx.lifecycle.ViewModel;

import state.LoadingEvent;

import kotlinx.coroutines.flow.MutableStateFlow;

public abstract class StatefulViewModel extends ViewModel {
    /**
     * Both states start from LoadingEvent.INSTANCE until a subclass publishes something else.
     */
    public final MutableStateFlow uiState = StateFlowKt.MutableStateFlow(LoadingEvent.INSTANCE);

    public final MutableStateFlow eventState = StateFlowKt.MutableStateFlow(LoadingEvent.INSTANCE);

}
