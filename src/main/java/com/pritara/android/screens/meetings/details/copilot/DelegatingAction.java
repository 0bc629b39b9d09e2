/*
 * Zero-argument function that wraps another. Every variant, 0, 1 or any other value, runs the
 * wrapped action once and returns Unit, dropping the action's own result.
 */
package com.pritara.android.screens.meetings.details.copilot;

import kotlin.Unit;

public final class DelegatingAction implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final kotlin.jvm.functions.Function0 action;

    public DelegatingAction(kotlin.jvm.functions.Function0 action, int variant) {
        this.variant = variant;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // The variant selects no different behaviour; all three branches make the same call.
        switch (variant) {
            case 0:
                this.action.invoke();
                break;
            case 1:
                this.action.invoke();
                break;
            default:
                this.action.invoke();
                break;
        }
        return Unit.INSTANCE;
    }
}
