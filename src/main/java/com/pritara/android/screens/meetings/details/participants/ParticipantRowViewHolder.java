/*
 * View holder for a two-text row that keeps the binding and uses its root view as the item view.
 */
package com.pritara.android.screens.meetings.details.participants;

import app.ui.binding.TwoTextItemBinding;

public final class ParticipantRowViewHolder extends ParticipantBaseViewHolder
{
	public final TwoTextItemBinding binding;

	public ParticipantRowViewHolder(TwoTextItemBinding twoTextItemBinding)
	{
		super(twoTextItemBinding.rootView);

		binding = twoTextItemBinding;
	}
}
