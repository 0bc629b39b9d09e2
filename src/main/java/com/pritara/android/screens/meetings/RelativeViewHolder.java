/*
 * Holds a LayoutHeaderBinding and passes its root, cast to RelativeLayout, to the base holder.
 */
package com.pritara.android.screens.meetings;

import android.widget.RelativeLayout;

import com.pritara.android.databinding.EmptyStateBinding;

public final class RelativeViewHolder extends MeetingBaseViewHolder
{
	public final views.LayoutHeaderBinding binding;
	
	public RelativeViewHolder(final views.LayoutHeaderBinding _binding)
	{
		super((RelativeLayout) _binding.root);
		binding = _binding;
	}
}
