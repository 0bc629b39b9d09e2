/*
 * Shared RecyclerView holder base for the meetings list; it only passes the item view on.
 */
package com.pritara.android.screens.meetings;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.View;

public abstract class MeetingBaseViewHolder extends ViewHolder
{
	public MeetingBaseViewHolder(final View itemView)
		{ super(itemView); }
}
