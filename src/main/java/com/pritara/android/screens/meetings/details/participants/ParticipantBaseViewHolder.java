package com.pritara.android.screens.meetings.details.participants;

import recycler.BaseViewHolder;

import android.view.View;

/**
 * Shared supertype for the three participant row holders.
 */
public abstract class ParticipantBaseViewHolder extends BaseViewHolder
{
	public ParticipantBaseViewHolder(View tView)
	{
		super(tView);
	}
}
