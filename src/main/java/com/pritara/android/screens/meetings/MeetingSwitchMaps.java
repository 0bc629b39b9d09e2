/*
 * Builds two tables at class load that turn TabType and WhichMeeting constants into small case
 * numbers for switch statements.
 */
package com.pritara.android.screens.meetings;

import com.pritara.android.screens.enums.TabType;
import com.pritara.android.screens.enums.WhichMeeting;

/**
 * Maps TabType and WhichMeeting constants to switch case indices.
 */
public abstract class MeetingSwitchMaps
{
	public static final int[] $SwitchMap$com$pritara$android$screens$enums$TabType;
	public static final int[] $SwitchMap$com$pritara$android$screens$enums$WhichMeeting;
	
	static
	{
		// Sized to the constant count and indexed by ordinal; a constant missing at runtime throws
		// NoSuchFieldError, which is caught so its slot stays 0, the no-match value.
		final int[] arr = new int[TabType.values().length];
		try { arr[TabType.MY.ordinal()]     = 1; } catch (final NoSuchFieldError e) {}
		try { arr[TabType.ALL.ordinal()]    = 2; } catch (final NoSuchFieldError e) {}
		try { arr[TabType.TEAM.ordinal()]   = 3; } catch (final NoSuchFieldError e) {}
		try { arr[TabType.SHARED.ordinal()] = 4; } catch (final NoSuchFieldError e) {}
		try { arr[TabType.CUSTOM.ordinal()] = 5; } catch (final NoSuchFieldError e) {}
		$SwitchMap$com$pritara$android$screens$enums$TabType = arr;
		
		// UPCOMING maps to 1 and MEETING to 2; any other constant reads 0.
		final int[] arr2 = new int[WhichMeeting.values().length];
		try { arr2[WhichMeeting.UPCOMING.ordinal()] = 1; } catch (final NoSuchFieldError e) {}
		try { arr2[WhichMeeting.MEETING.ordinal()]  = 2; } catch (final NoSuchFieldError e) {}
		$SwitchMap$com$pritara$android$screens$enums$WhichMeeting = arr2;
	}
}
