/*
 * Click handler for a participant row that forwards the clicked person to the adapter's
 * placeholder listener when one is set. Actions 0 and 1 both report the email through
 * onEmailSelected. Any other action reports the name and email through onPersonSelected.
 */
package com.pritara.android.screens.meetings.details.participants;

import android.view.View;

import com.pritara.android.screens.entities.PersonEntity;

public final class ParticipantActionClickListener implements View.OnClickListener
{
	public final int action;

	public final ParticipantsAdapter host;

	public final PersonEntity person;

	public ParticipantActionClickListener(ParticipantsAdapter participantsAdapter, PersonEntity personEntity, int tAction)
	{
		action = tAction;
		host = participantsAdapter;
		person = personEntity;
	}

	@Override
	public final void onClick(View p_1)
	{
		switch (action)
		{
			case 0:
			{
				// The listener is read at click time, so a listener set or cleared after binding
				// is honoured. A null listener makes the click do nothing.
				var listener = ((ParticipantActionListener) host.placeholder);

				if (listener != null)
				{
					listener.onEmailSelected(person.getEmail());
				}

				return;
			}
			case 1:
			{
				var listener = ((ParticipantActionListener) host.placeholder);

				if (listener != null)
				{
					listener.onEmailSelected(person.getEmail());
				}

				return;
			}
			default:
			{
				var listener = ((ParticipantActionListener) host.placeholder);

				if (listener != null)
				{
					PersonEntity personEntity = person;

					listener.onPersonSelected(personEntity.getName(), personEntity.getEmail());
				}

				return;
			}
		}
	}
}
