/*
 * Kotlin one-argument callback for one scheduler uuid: true asks the fragment's view model to
 * enable that scheduler with false as the second argument, while false calls enableScheduler on
 * the fragment's adapter instead. Unit is returned either way.
 */
package com.pritara.android.screens.schedulers;

import kotlin.jvm.functions.Function1;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;


import kotlin.Unit;

public final class SchedulerEnableCallback implements Function1 {
    public final SchedulerFragment fragment;
    public final String schedulerUuid;

    public SchedulerEnableCallback(SchedulerFragment schedulerFragment, String str) {
        this.fragment = schedulerFragment;
        this.schedulerUuid = str;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean booleanValue = (Boolean) obj;
        SchedulerFragment fragment = this.fragment;
        String schedulerUuid = this.schedulerUuid;
        if (booleanValue) {
            SchedulerViewModel model = fragment.getViewModel();
            model.enableScheduler(schedulerUuid, false);
        } else {
            // With no adapter the false branch does nothing.
            SchedulerAdapter adapter = fragment.getSchedulerAdapter();
            if (adapter != null) {
                adapter.enableScheduler(schedulerUuid);
            }
        }
        return Unit.INSTANCE;
    }
}
