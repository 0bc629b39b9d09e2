package com.pritara.android.screens.meetings.details.copilot;

import kotlin.Unit;

public final class DelegatingAction implements Q5.a_2 {
    public final int variant;
    public final Q5.a_2 action;

    public DelegatingAction(Q5.a_2 action, int variant) {
        this.variant = variant;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // Every variant invokes the action once and discards its result, and w.a is always
        // returned.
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
