/*
 * Fills an ordinal-indexed table giving ACTIVE case 1 and DEACTIVE case 2; unlisted ordinals read
 * 0.
 */
package com.pritara.android.screens.meetings.filters.team;

import com.pritara.android.screens.enums.ActiveDeactive;

// Maps ActiveDeactive constants to switch case indices.
public abstract class ActiveDeactiveSwitchMap {
	public static final int[] $SwitchMap$com$pritara$android$screens$enums$ActiveDeactive;

	static {
		int[] is = new int[ActiveDeactive.values().length];
		// A constant missing at runtime leaves its slot 0 rather than failing initialization.
		try {
			is[ActiveDeactive.ACTIVE.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			is[ActiveDeactive.DEACTIVE.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$com$pritara$android$screens$enums$ActiveDeactive = is;
	}
}
