/*
 * View holder that keeps a performance list-item binding and hands its root view to
 * BaseViewHolder, so row views are reached through the binding.
 */
package com.pritara.android.screens.meetings.offline;

import app.ui.binding.SkeletonListBinding;

public final class ItemViewHolder extends BaseViewHolder {
    public final databinding.OfflineListitemPerformanceViewBinding binding;

    public ItemViewHolder(databinding.OfflineListitemPerformanceViewBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
