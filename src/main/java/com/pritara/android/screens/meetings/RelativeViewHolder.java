package com.pritara.android.screens.meetings;

import android.widget.RelativeLayout;

import lists.LayoutHeaderBinding;

public final class RelativeViewHolder extends MeetingBaseViewHolder
{
	public final LayoutHeaderBinding binding;
	
	public RelativeViewHolder(final LayoutHeaderBinding _binding)
	{
		// The binding root must be a RelativeLayout, or this cast fails.
		super((RelativeLayout) _binding.root);
		binding = _binding;
	}
}
