/*
 * Lookup table that maps TabType ordinals to case numbers: ANALYSIS to 1, TRANSCRIPT to 2 and
 * COMMENTS to 3. It is filled once when the class loads.
 */
package com.pritara.android.screens.meetings.player;

import com.pritara.android.screens.enums.TabType;

public abstract class TabTypeSwitchMap {
    public static final int[] $SwitchMap$com$pritara$android$screens$enums$TabType;

    static {
        // Sized to every TabType constant so that any ordinal is a valid index. Slots not assigned
        // below stay 0.
        int[] iArr = new int[TabType.values().length];
        // Each assignment has its own try. A constant missing at run time throws NoSuchFieldError,
        // is skipped and leaves its slot at 0 without stopping the rest.
        try {
            iArr[TabType.ANALYSIS.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[TabType.TRANSCRIPT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[TabType.COMMENTS.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$pritara$android$screens$enums$TabType = iArr;
    }
}
