/*
 * Bare holder for rows whose view needs no binding object.
 */
package com.pritara.android.screens.meetings;

import android.view.View;

public final class SimpleViewHolder extends MeetingBaseViewHolder
{
	public SimpleViewHolder(final View itemView)
		{ super(itemView); }
}
