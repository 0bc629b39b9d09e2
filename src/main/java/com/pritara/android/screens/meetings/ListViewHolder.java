/*
 * Holds a SkeletonListBinding and uses its root view as the recycler item view.
 */
package com.pritara.android.screens.meetings;

import app.ui.binding.SkeletonListBinding;

public final class ListViewHolder extends MeetingBaseViewHolder
{
	public final SkeletonListBinding binding;
	
	public ListViewHolder(final SkeletonListBinding _binding)
	{
		super(_binding.root);
		binding = _binding;
	}
}
