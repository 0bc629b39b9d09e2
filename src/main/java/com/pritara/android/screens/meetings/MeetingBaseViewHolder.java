package com.pritara.android.screens.meetings;

import L1.y0_2;

import android.view.View;

/**
 * Every view holder shown in this package extends this class.
 */
public abstract class MeetingBaseViewHolder extends y0_2
{
	public MeetingBaseViewHolder(final View itemView)
		{ super(itemView); }
}
