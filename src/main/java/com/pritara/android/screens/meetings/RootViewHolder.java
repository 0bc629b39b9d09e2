/*
 * Holds a ViewMoreBinding and uses its root view as the recycler item view.
 */
package com.pritara.android.screens.meetings;

import views.ViewMoreBinding;

public final class RootViewHolder extends MeetingBaseViewHolder
{
	public final ViewMoreBinding binding;
	
	public RootViewHolder(final ViewMoreBinding _binding)
	{
		super(_binding.root);
		binding = _binding;
	}
}
