/*
 * Click listener bound to a MeetingFragment; every type value, 0 or any other, leads to
 * MeetingFragment.openAllFilters.
 */
package com.pritara.android.screens.meetings;

import android.view.View;

public final class MeetingFragmentClickListener implements View.OnClickListener
{
	public final MeetingFragment fragment;
	/**
	 * Fixed at construction; picks which switch branch onClick runs.
	 */
	public final int             type;
	
	public MeetingFragmentClickListener(final MeetingFragment _fragment, final int _type)
	{
		fragment = _fragment;
		type = _type;
	}
	
	@Override
	public void onClick(final View it)
	{
		switch(type)
		{
			case 0: {
				{
					final MeetingFragment this$0 = fragment;
					MeetingFragment.openAllFilters(this$0);
					break;
				}
			}
			default: {
				{
					final MeetingFragment this$0 = fragment;
					MeetingFragment.openAllFilters(this$0);
					break;
				}
			}
		}
	}
}
