/*
 * Forwards a tap on an outcome view to the adapter's MeetingCallbacks, tagged with the row's
 * meeting uuid and getRecurring() value. The type fixed at construction says which row class the
 * item is.
 */
package com.pritara.android.screens.meetings;

import android.view.View;

import com.pritara.android.screens.entities.MeetingEntity;
import com.pritara.android.screens.entities.OutcomeEntity;

public final class OutcomeClickListener implements View.OnClickListener
{
	public final MeetingPresenter adapter;
	public final int                      type;
	public final OutcomeEntity            outcome;
	public final ListItem                 item;
	
	public OutcomeClickListener(final MeetingPresenter _adapter, final ListItem _item, final OutcomeEntity _outcome, final int _type)
	{
		adapter = _adapter;
		item = _item;
		outcome = _outcome;
		type = _type;
	}
	
	@Override
	public void onClick(final View v)
	{
		switch(type)
		{
			// Type 0 needs a CallItem; any other value needs a ThumbnailItem, or the cast throws
			// ClassCastException.
			case 0: {
				{
					// Callbacks are read at click time, so a tap before any are set does nothing.
					final MeetingCallbacks cb = adapter.callbacks;
					if(cb != null)
					{
						final MeetingEntity entity = ((CallItem) item).entity;
						cb.onOutcomeClicked(outcome, entity.getUuid(), entity.getRecurring());
					}
					break;
				}
			}
			default: {
				{
					final MeetingCallbacks cb = adapter.callbacks;
					if(cb != null)
					{
						final MeetingEntity entity = ((ThumbnailItem) item).entity;
						cb.onOutcomeClicked(outcome, entity.getUuid(), entity.getRecurring());
					}
					break;
				}
			}
		}
	}
}
