/*
 * Builds a TabType table at class load, indexed by ordinal; unlike MeetingSwitchMaps, CUSTOM maps
 * to 4 and SHARED to 5.
 */
package com.pritara.android.screens.meetings;

import com.pritara.android.screens.enums.TabType;

/**
 * Maps TabType constants to switch case indices.
 */
public abstract class TabTypeSwitchMap
{
	public static final int[] $SwitchMap$com$pritara$android$screens$enums$TabType;
	
	static
	{
		// A constant missing at runtime raises NoSuchFieldError, which is caught, leaving 0 in its
		// slot.
		final int[] arr = new int[TabType.values().length];
		try { arr[TabType.MY.ordinal()]     = 1; } catch (final NoSuchFieldError e) {}
		try { arr[TabType.ALL.ordinal()]    = 2; } catch (final NoSuchFieldError e) {}
		try { arr[TabType.TEAM.ordinal()]   = 3; } catch (final NoSuchFieldError e) {}
		try { arr[TabType.CUSTOM.ordinal()] = 4; } catch (final NoSuchFieldError e) {}
		try { arr[TabType.SHARED.ordinal()] = 5; } catch (final NoSuchFieldError e) {}
		$SwitchMap$com$pritara$android$screens$enums$TabType = arr;
	}
}
