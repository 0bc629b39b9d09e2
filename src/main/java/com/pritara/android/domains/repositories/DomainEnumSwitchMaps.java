/*
 * Builds two lookup tables once, when the class is initialized, that turn a MeetingType or TabType
 * constant's ordinal into a small case number for switch statements: MEETING 1 and SNIPPET 2, then
 * MY 1, ALL 2, TEAMMATE 3 and SUBSCRIBED 4. Each array is sized to the enum's full constant count,
 * so any constant not listed keeps 0 and falls to a switch's default branch.
 */
package com.pritara.android.domains.repositories;

import com.pritara.android.screens.enums.MeetingType;
import com.pritara.android.screens.enums.TabType;

public abstract class DomainEnumSwitchMaps {
    public static final int[] $SwitchMap$com$pritara$android$screens$enums$MeetingType;
    public static final int[] $SwitchMap$com$pritara$android$screens$enums$TabType;

    static {
        int[] meetingTypes = new int[MeetingType.values().length];
        // Each entry sits in its own try, so a constant absent at run time leaves only its own
        // slot at 0 instead of stopping class initialization with NoSuchFieldError.
        try {
            meetingTypes[MeetingType.MEETING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            meetingTypes[MeetingType.SNIPPET.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$pritara$android$screens$enums$MeetingType = meetingTypes;
        int[] tabTypes = new int[TabType.values().length];
        try {
            tabTypes[TabType.MY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            tabTypes[TabType.ALL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            tabTypes[TabType.TEAMMATE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            tabTypes[TabType.SUBSCRIBED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$pritara$android$screens$enums$TabType = tabTypes;
    }
}
