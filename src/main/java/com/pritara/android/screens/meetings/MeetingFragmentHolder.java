/*
 * Wrapper keeping one MeetingFragment reference, fixed at construction.
 */
package com.pritara.android.screens.meetings;

/**
 * Holds a MeetingFragment instance.
 */
public final class MeetingFragmentHolder
{
	public final MeetingFragment fragment;
	
	public MeetingFragmentHolder(final MeetingFragment _fragment)
		{ fragment = _fragment; }
}
