package com.pritara.android.screens.meetings;

import android.widget.RelativeLayout;

import com.pritara.android.databinding.EmptyStateBinding;

public final class RelativeViewHolder extends MeetingBaseViewHolder
{
	public final EmptyStateBinding binding;
	
	public RelativeViewHolder(final EmptyStateBinding _binding)
	{
		// The binding root must be a RelativeLayout, or this cast fails.
		super((RelativeLayout) _binding.root);
		binding = _binding;
	}
}
