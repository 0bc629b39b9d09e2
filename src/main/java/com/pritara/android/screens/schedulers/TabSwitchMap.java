/*
 * Lookup table from TabType ordinals to case numbers MY 1, TEAMMATE 2 and SHARED 3; any constant
 * not listed keeps 0, as does one missing at run time, whose NoSuchFieldError is caught.
 */
package com.pritara.android.screens.schedulers;

import com.pritara.android.screens.enums.TabType;

public abstract class TabSwitchMap {
    public static final int[] $SwitchMap$com$pritara$android$screens$enums$TabType;

    static {
        int[] mapping = new int[TabType.values().length];
        try {
            mapping[TabType.MY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[TabType.TEAMMATE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[TabType.SHARED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$pritara$android$screens$enums$TabType = mapping;
    }
}
