/*
 * Forwards a tap on a purpose view to the adapter's MeetingCallbacks with the row's meeting uuid
 * and getRecurring() value. The type fixed at construction says which row class the item is.
 */
package com.pritara.android.screens.meetings;

import android.view.View;

import com.pritara.android.screens.entities.MeetingEntity;
import com.pritara.android.screens.entities.PurposeEntity;

public final class PurposeClickListener implements View.OnClickListener
{
	public final MeetingPresenter adapter;
	public final int                      type;
	public final PurposeEntity            purpose;
	public final ListItem                 item;
	
	public PurposeClickListener(final MeetingPresenter _adapter, final ListItem _item, final PurposeEntity _purpose, final int _type)
	{
		adapter = _adapter;
		item = _item;
		purpose = _purpose;
		type = _type;
	}
	
	@Override
	public void onClick(final View v)
	{
		switch(type)
		{
			// Type 0 needs a ThumbnailItem; any other value needs a CallItem, or the cast throws
			// ClassCastException.
			case 0: {
				{
					// Callbacks are read at click time, so a tap before any are set is dropped.
					final MeetingCallbacks cb = adapter.callbacks;
					if(cb != null)
					{
						final MeetingEntity entity = ((ThumbnailItem) item).entity;
						cb.onPurposeClicked(entity.getUuid(), entity.getRecurring(), purpose);
					}
					break;
				}
			}
			default: {
				{
					final MeetingCallbacks cb = adapter.callbacks;
					if(cb != null)
					{
						final MeetingEntity entity = ((CallItem) item).entity;
						cb.onPurposeClicked(entity.getUuid(), entity.getRecurring(), purpose);
					}
					break;
				}
			}
		}
	}
}
