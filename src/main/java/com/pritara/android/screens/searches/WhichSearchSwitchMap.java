/*
 * Maps each WhichSearch ordinal to a fixed case number for switch statements: NOTES to 1,
 * PARTICIPANTS to 2, TRANSCRIPTS to 3. Any other ordinal stays 0.
 */
package com.pritara.android.screens.searches;

import com.pritara.android.screens.enums.WhichSearch;

public abstract class WhichSearchSwitchMap {
    public static final int[] $SwitchMap$com$pritara$android$screens$enums$WhichSearch;

    static {
        int[] map = new int[WhichSearch.values().length];
        // Each entry is guarded on its own, so a missing constant only leaves its slot at 0.
        try {
            map[WhichSearch.NOTES.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[WhichSearch.PARTICIPANTS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[WhichSearch.TRANSCRIPTS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$pritara$android$screens$enums$WhichSearch = map;
    }
}
