package com.pritara.android.screens.meetings;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintViewHolder extends MeetingBaseViewHolder
{
	public final androidx.work.impl.model.i binding;
	
	public ConstraintViewHolder(final androidx.work.impl.model.i _binding)
	{
		// Field a must hold a ConstraintLayout, or this cast fails.
		super((ConstraintLayout) _binding.a);
		binding = _binding;
	}
}
