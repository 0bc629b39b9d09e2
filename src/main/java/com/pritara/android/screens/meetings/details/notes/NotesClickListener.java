package com.pritara.android.screens.meetings.details.notes;

import android.view.View;

import androidx.lifecycle.o_2;

import kotlinx.coroutines.z;

/**
 * On click, reloads the notes of the fragment's current meeting.
 */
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

		// The view model and meeting id are read at click time, not when the listener is built.
		NotesViewModel viewModel = ((NotesViewModel) tfragment.viewModelDelegate.getValue());
		String meetingId = tfragment.meetingId;

		// Reloads the notes of the meeting in the view model's scope
		z.z(o_2.i(viewModel), null, null, new NotesViewModel$notes$1(viewModel, meetingId, null), 3);
	}
}
