package com.pritara.android.screens.base;

import androidx.lifecycle.ViewModel;

import state.LoadResult.IdleState;

import kotlinx.coroutines.flow.U0_2;
import kotlinx.coroutines.flow.k_2;

public abstract class StatefulViewModel extends ViewModel {
    /**
     * Both states start from IdleState.INSTANCE until a subclass publishes something else.
     */
    public final U0_2 uiState = k_2.c(IdleState.INSTANCE);

    public final U0_2 eventState = k_2.c(IdleState.INSTANCE);

}
