/*
 * Builds an int array once, at class load, indexed by Background ordinal. It holds 1, 2 and 3 for
 * TOP, MIDDLE and BOTTOM, and 0 for every other constant.
 */
package com.pritara.android.screens.meetings.filters.all;

import com.pritara.android.screens.enums.Background;

/** Maps each Background constant to the case number used when switching over it. */
public abstract class BackgroundOrdinalMap {
    public static final int[] $SwitchMap$com$pritara$android$screens$enums$Background;

    static {
        int[] iArr = new int[Background.values().length];
        // Each constant has its own guard, so a NoSuchFieldError leaves only that slot at 0.
        try {
            iArr[Background.TOP.ordinal()] = 1;
        } catch (NoSuchFieldError e2) {
        }
        try {
            iArr[Background.MIDDLE.ordinal()] = 2;
        } catch (NoSuchFieldError e4) {
        }
        try {
            iArr[Background.BOTTOM.ordinal()] = 3;
        } catch (NoSuchFieldError e8) {
        }
        $SwitchMap$com$pritara$android$screens$enums$Background = iArr;
    }
}
