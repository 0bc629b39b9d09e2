/*
 * Lookup table from TabType ordinals to case numbers in an order unlike TabSwitchMap's: MY 1,
 * SHARED 2, TEAMMATE 3, MANAGED 4. Unlisted constants keep 0, and each assignment's own catch lets
 * a constant missing at run time leave only its slot at 0.
 */
package com.pritara.android.screens.schedulers;

import com.pritara.android.screens.enums.TabType;

public abstract class TabTypeSwitchMap {
    public static final int[] $SwitchMap$com$pritara$android$screens$enums$TabType;

    static {
        int[] mapping = new int[TabType.values().length];
        try {
            mapping[TabType.MY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[TabType.SHARED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[TabType.TEAMMATE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[TabType.MANAGED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$pritara$android$screens$enums$TabType = mapping;
    }
}
