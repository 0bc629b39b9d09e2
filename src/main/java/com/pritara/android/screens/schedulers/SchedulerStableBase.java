/*
 * Abstract base with no state; both constructors do nothing and $stable is fixed at 0.
 */
package com.pritara.android.screens.schedulers;

public abstract class SchedulerStableBase {
    public static final int $stable = 0;

    public SchedulerStableBase() {
    }

    public SchedulerStableBase(int i) {
    }
}
