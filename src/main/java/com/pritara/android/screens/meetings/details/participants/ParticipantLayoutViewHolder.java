/*
 * View holder that keeps a layout binding and uses the binding's root, cast to ConstraintLayout,
 * as its item view.
 */
package com.pritara.android.screens.meetings.details.participants;

import androidx.constraintlayout.widget.ConstraintLayout;

import dispatch.LayoutBinding;

public final class ParticipantLayoutViewHolder extends ParticipantBaseViewHolder
{
    public final LayoutBinding binding;

    public ParticipantLayoutViewHolder(LayoutBinding tBinding) {
        super((ConstraintLayout) tBinding.root);
        this.binding = tBinding;
    }
}
