/*
 * Holds an ItemStateBinding and hands its root, field a, cast to ConstraintLayout, to the base
 * holder.
 */
package com.pritara.android.screens.meetings;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintViewHolder extends MeetingBaseViewHolder
{
	public final databinding.ItemStateBinding binding;
	
	public ConstraintViewHolder(final databinding.ItemStateBinding _binding)
	{
		super((ConstraintLayout) _binding.a);
		binding = _binding;
	}
}
