/*
 * Click handler that asks the notes fragment's view model to load the notes for the fragment's
 * meeting id.
 */
package com.pritara.android.screens.meetings.details.notes;

import android.view.View;



public final class NotesClickListener implements View.OnClickListener
{
	public final NotesFragment fragment;

	public NotesClickListener(NotesFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View p_1)
	{
		NotesFragment tfragment;

		tfragment = fragment;

		NotesViewModel viewModel = tfragment.getViewModel();
		// A null meeting id is passed to the view model as an empty string.
		String meetingId = tfragment.getMeetingId();

		// Reloads the notes of the meeting in the view model's scope
		viewModel.notes(meetingId == null ? "" : meetingId);
	}
}
