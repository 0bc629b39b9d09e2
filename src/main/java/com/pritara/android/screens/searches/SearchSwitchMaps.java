package com.pritara.android.screens.searches;

import com.pritara.android.screens.enums.WhichMeeting;

/**
 * Maps WhichMeeting constants to the search screen's switch case indices. The search screen asks
 * only about past meetings, so MEETING is case 1.
 */
public abstract class SearchSwitchMaps {
    public static final int[] $SwitchMap$com$pritara$android$screens$enums$WhichMeeting;

    static {
        // Unlisted WhichMeeting constants stay 0.
        int[] map = new int[WhichMeeting.values().length];
        try {
            map[WhichMeeting.MEETING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$pritara$android$screens$enums$WhichMeeting = map;
    }
}
