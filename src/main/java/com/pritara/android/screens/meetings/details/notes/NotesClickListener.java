package com.pritara.android.screens.meetings.details.notes;

import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import android.view.View;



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
		BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NotesViewModel$notes$1(viewModel, meetingId, null));
	}
}
