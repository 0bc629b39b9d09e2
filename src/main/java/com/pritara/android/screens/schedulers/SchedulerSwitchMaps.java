/*
 * Builds two lookup tables from enum ordinals to fixed case numbers: FilterType TEAM and MEMBER
 * become 1 and 2, and TabType MY, TEAMMATE, MANAGED and SHARED become 1 to 4. Every other constant
 * keeps 0 because each array is sized to its enum's full count.
 */
package com.pritara.android.screens.schedulers;

import com.pritara.android.screens.enums.FilterType;
import com.pritara.android.screens.enums.TabType;

public abstract class SchedulerSwitchMaps {
    public static final int[] $SwitchMap$com$pritara$android$screens$enums$FilterType;
    public static final int[] $SwitchMap$com$pritara$android$screens$enums$TabType;

    static {
        int[] mapping = new int[FilterType.values().length];
        try {
            mapping[FilterType.TEAM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FilterType.MEMBER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$pritara$android$screens$enums$FilterType = mapping;
        int[] tabMapping = new int[TabType.values().length];
        try {
            tabMapping[TabType.MY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            tabMapping[TabType.TEAMMATE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            tabMapping[TabType.MANAGED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            tabMapping[TabType.SHARED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$pritara$android$screens$enums$TabType = tabMapping;
    }
}
