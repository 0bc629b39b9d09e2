/*
 * View holder for a section-definition binding. Its root is cast to RelativeLayout before going to
 * the superclass, so a root of any other type throws ClassCastException.
 */
package com.pritara.android.screens.meetings.offline;

import com.pritara.android.databinding.EmptyStateBinding;

import android.widget.RelativeLayout;

public final class RelativeItemViewHolder extends BaseViewHolder{
    public final databinding.OfflineSectionDefinitionBinding binding;

    public RelativeItemViewHolder(databinding.OfflineSectionDefinitionBinding binding) {
        super((RelativeLayout) binding.root);
        this.binding = binding;
    }
}
