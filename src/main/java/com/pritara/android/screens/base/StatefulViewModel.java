package com.pritara.android.screens.base;

import androidx.lifecycle.ViewModel;

import state.LoadResult.IdleState;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.k_2;

public abstract class StatefulViewModel extends ViewModel {
    /**
     * Both states start from IdleState.INSTANCE until a subclass publishes something else.
     */
    public final MutableStateFlow uiState = k_2.c(IdleState.INSTANCE);

    public final MutableStateFlow eventState = k_2.c(IdleState.INSTANCE);

}
