/*
 * Lets a switch branch on fixed integers instead of enum ordinals. TabType MY, ALL, TEAM, SHARED
 * and CUSTOM become 1 to 5, and WhichMeeting.MEETING becomes 1. Constants without an entry read 0,
 * which matches no case.
 */
package com.pritara.android.screens.calls;

import com.pritara.android.screens.enums.TabType;
import com.pritara.android.screens.enums.WhichMeeting;

// Ordinal-to-case tables for switches over TabType and WhichMeeting.
public abstract class CallsTabSwitchMaps {
    public static final int[] $SwitchMap$com$pritara$android$screens$enums$TabType;
    public static final int[] $SwitchMap$com$pritara$android$screens$enums$WhichMeeting;

    static {
        // Sized by values().length, so every ordinal at run time is a valid index.
        int[] tabTypes = new int[TabType.values().length];
        // Each entry has its own try, so a NoSuchFieldError for one missing constant skips only
        // that entry and leaves its slot at 0.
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

        // For example, meetings[MEETING.ordinal()] is 1, and any other WhichMeeting reads 0.
        int[] meetings = new int[WhichMeeting.values().length];
        try {
            meetings[WhichMeeting.MEETING.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$pritara$android$screens$enums$WhichMeeting = meetings;
    }
}
