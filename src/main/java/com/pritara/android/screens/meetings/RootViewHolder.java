package com.pritara.android.screens.meetings;

import app.ui.binding.SimpleTextBinding;

public final class RootViewHolder extends MeetingBaseViewHolder
{
	public final SimpleTextBinding binding;
	
	public RootViewHolder(final SimpleTextBinding _binding)
	{
		// The binding root becomes the item view.
		super(_binding.root);
		binding = _binding;
	}
}
