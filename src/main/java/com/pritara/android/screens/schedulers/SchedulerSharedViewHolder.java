/*
 * View holder in the SchedulerBaseViewHolder family that keeps a TwoTextBinding and uses its root
 * as the item view.
 */
package com.pritara.android.screens.schedulers;

import app.ui.binding.TwoTextBinding;

public final class SchedulerSharedViewHolder extends SchedulerBaseViewHolder {
    public final TwoTextBinding binding;

    public SchedulerSharedViewHolder(TwoTextBinding twoTextBinding) {
        super(twoTextBinding.root);
        this.binding = twoTextBinding;
    }
}
