/*
 * Immutable holder of a SchedulerFragment and two flags fixed at construction;
 * SchedulerClickListener reads its fragment to retry a load.
 */
package com.pritara.android.screens.schedulers;

public final class SchedulerClickState {
    public final SchedulerFragment fragment;
    public final boolean canEdit;
    public final boolean canDelete;

    public SchedulerClickState(SchedulerFragment schedulerFragment, boolean z, boolean z2) {
        this.fragment = schedulerFragment;
        this.canEdit = z;
        this.canDelete = z2;
    }
}
