/*
 * Filled once when the class loads, each table turns an enum ordinal into a case number that a
 * switch can branch on.
 */
package com.pritara.android.screens.meetings.details.scorecard;

import com.pritara.android.screens.enums.Background;
import com.pritara.android.screens.enums.WhichScore;

/** Ordinal lookup tables for switches over WhichScore and Background. */
public abstract class ScorecardSwitchMaps {
    public static final int[] $SwitchMap$com$pritara$android$screens$enums$WhichScore;
    public static final int[] $SwitchMap$com$pritara$android$screens$enums$Background;

    static {
        // Sized by values() so every ordinal is in range; unset slots stay 0, so any WhichScore
        // other than PAST reads 0.
        int[] whichScoreMap = new int[WhichScore.values().length];
        try {
            // A NoSuchFieldError for a constant that is absent at run time leaves its slot at 0
            // instead of failing class loading.
            whichScoreMap[WhichScore.PAST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$pritara$android$screens$enums$WhichScore = whichScoreMap;
        int[] backgroundMap = new int[Background.values().length];
        try {
            // TOP through DEFAULT map to 1 through 5, in the order listed.
            backgroundMap[Background.TOP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            backgroundMap[Background.MIDDLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            backgroundMap[Background.BOTTOM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            backgroundMap[Background.FULL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            backgroundMap[Background.DEFAULT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$pritara$android$screens$enums$Background = backgroundMap;
    }
}
