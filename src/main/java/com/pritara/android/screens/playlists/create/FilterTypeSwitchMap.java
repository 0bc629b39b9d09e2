/*
 * Builds a lookup table from each FilterType ordinal to a fixed case number from 1 to 11, in the
 * order CATEGORIES, TEAM, MEMBER, COMPANY, PURPOSE, OUTCOME, DURING, NOW, CALL, AMOUNT, MORE, for
 * switching on a filter type by number.
 */
package com.pritara.android.screens.playlists.create;

import com.pritara.android.screens.enums.FilterType;

public abstract class FilterTypeSwitchMap {
    public static final int[] $SwitchMap$com$pritara$android$screens$enums$FilterType;

    static {
        // Sized to the current number of constants, so every ordinal is a valid index and any
        // constant not listed keeps 0; for example mapping[MEMBER.ordinal()] ends as 3 wherever
        // MEMBER falls.
        int[] mapping = new int[FilterType.values().length];
        try {
            mapping[FilterType.CATEGORIES.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FilterType.TEAM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FilterType.MEMBER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FilterType.COMPANY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FilterType.PURPOSE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FilterType.OUTCOME.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FilterType.DURING.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FilterType.NOW.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FilterType.CALL.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FilterType.AMOUNT.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FilterType.MORE.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$pritara$android$screens$enums$FilterType = mapping;
    }
}
