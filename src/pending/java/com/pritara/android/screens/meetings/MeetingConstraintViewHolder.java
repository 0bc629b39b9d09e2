/*
 * Holds a FormBinding and passes its root, cast to ConstraintLayout, to the base holder as the
 * recycler item view.
 */
package com.pritara.android.screens.meetings;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.FormBinding;

public final class MeetingConstraintViewHolder extends MeetingBaseViewHolder
{
	public final FormBinding binding;
	
	public MeetingConstraintViewHolder(final FormBinding _binding)
	{
		super((ConstraintLayout) _binding.root);
		binding = _binding;
	}
}
