/*
 * Common view holder supertype shared by the participant list's row, layout and plain holders.
 */
package com.pritara.android.screens.meetings.details.participants;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.View;

public abstract class ParticipantBaseViewHolder extends ViewHolder
{
	public ParticipantBaseViewHolder(View tView)
	{
		super(tView);
	}
}
