/*
 * Click handler for the add-participant dialog. Action 0 dismisses the dialog, and any other
 * action calls openManualEntry on the fragment.
 */
package com.pritara.android.screens.meetings.details.participants.add;

import android.view.View;

public final class AddParticipantClickListener implements View.OnClickListener {
	public final int action;
	public final AddParticipantFragment fragment;
	public AddParticipantClickListener(AddParticipantFragment fragment, int action) {
		this.action = action;
		this.fragment = fragment;
	}
	@Override
	public final void onClick(View p_1)
	{
		switch (action)
		{
			case 0:
				fragment.dismiss();
				return;
			default:
				fragment.openManualEntry();
				return;
		}
	}
}
