/*
 * Holds the same TabType table as CallsTabSwitchMaps: MY, ALL, TEAM, SHARED and CUSTOM map to 1
 * through 5.
 */
package com.pritara.android.screens.calls;

import com.pritara.android.screens.enums.TabType;

// Ordinal-to-case table for switches over TabType.
public abstract class TabTypeSwitchMap {
    public static final int[] $SwitchMap$com$pritara$android$screens$enums$TabType;

    static {
        // Sized by values().length, so every ordinal is a valid index, and constants without an
        // entry read 0.
        int[] tabTypes = new int[TabType.values().length];
        // Each entry sits in its own try, so a NoSuchFieldError skips only that constant.
        try {
            tabTypes[TabType.MY.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            tabTypes[TabType.ALL.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            tabTypes[TabType.TEAM.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            tabTypes[TabType.SHARED.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            tabTypes[TabType.CUSTOM.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$pritara$android$screens$enums$TabType = tabTypes;
    }
}
