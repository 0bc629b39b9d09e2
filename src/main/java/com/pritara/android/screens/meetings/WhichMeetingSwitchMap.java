/*
 * Builds a WhichMeeting table at class load in which only UPCOMING maps to 1; any other constant
 * reads 0.
 */
package com.pritara.android.screens.meetings;

import com.pritara.android.screens.enums.WhichMeeting;

/**
 * Maps WhichMeeting constants to switch case indices.
 */
public abstract class WhichMeetingSwitchMap
{
	public static final int[] $SwitchMap$com$pritara$android$screens$enums$WhichMeeting;

	static
	{
		final int[] arr = new int[WhichMeeting.values().length];
		try { arr[WhichMeeting.UPCOMING.ordinal()] = 1; } catch (final NoSuchFieldError e) {}
		$SwitchMap$com$pritara$android$screens$enums$WhichMeeting = arr;
	}
}
