/*
 * Lookup table giving each listed TabType ordinal a case number from 1 to 9; constants not listed
 * map to 0, the array's default, since its length is TabType.values().length.
 */
package com.pritara.android.screens.meetings.details;

import com.pritara.android.screens.enums.TabType;

/**
 * Maps {@link TabType} constants to switch case indexes.
 */
public abstract class TabTypeSwitchMap {
    public static final int[] $SwitchMap$com$pritara$android$screens$enums$TabType;

    static {
        int[] map = new int[TabType.values().length];
        // Each store sits in its own NoSuchFieldError catch, so if a listed constant is absent
        // from the TabType loaded at run time its slot stays 0 and class initialization still
        // succeeds.
        try {
            map[TabType.ANALYSIS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[TabType.TRANSCRIPT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[TabType.CHAPTERS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[TabType.NOTES.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[TabType.COMMENTS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[TabType.SNIPPETS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[TabType.SCORECARDS.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            map[TabType.QUESTIONS.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            map[TabType.KEYWORDS.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$pritara$android$screens$enums$TabType = map;
    }
}
