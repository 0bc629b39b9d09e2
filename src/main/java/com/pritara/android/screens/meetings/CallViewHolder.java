package com.pritara.android.screens.meetings;

import androidx.constraintlayout.widget.ConstraintLayout;

import views.ViewCallItemBinding;

public final class CallViewHolder extends MeetingBaseViewHolder
{
	public final ViewCallItemBinding binding;
	
	public CallViewHolder(final ViewCallItemBinding _binding)
	{
		// The binding root must be a ConstraintLayout, or this cast fails.
		super((ConstraintLayout) _binding.root);
		binding = _binding;
	}
}
