/*
 * View holder in the SchedulerViewHolder family that keeps a TwoTextBinding and uses its root as
 * the item view.
 */
package com.pritara.android.screens.schedulers;

import app.ui.binding.TwoTextBinding;

public final class SchedulerListViewHolder extends SchedulerViewHolder {
    public final TwoTextBinding binding;

    public SchedulerListViewHolder(TwoTextBinding twoTextBinding) {
        super(twoTextBinding.root);
        this.binding = twoTextBinding;
    }
}
