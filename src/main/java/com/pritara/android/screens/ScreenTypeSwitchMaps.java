/*
 * Builds two ordinal-to-case lookup tables once at class initialization: PritaraType CALLS,
 * MEETING, PLAYLIST and SCHEDULER as 1 to 4, and ten TabType constants from MY as 1 through
 * WATCHING as 10. A switch reads array[constant.ordinal()] and branches on the result, getting 0
 * for any constant not listed.
 */
package com.pritara.android.screens;

import com.pritara.android.screens.enums.PritaraType;
import com.pritara.android.screens.enums.TabType;

public abstract class ScreenTypeSwitchMaps {
    public static final int[] $SwitchMap$com$pritara$android$screens$enums$PritaraType;
    public static final int[] $SwitchMap$com$pritara$android$screens$enums$TabType;

    static {
        int[] pritaraTypes = new int[PritaraType.values().length];
        // Catching NoSuchFieldError for each entry lets the table still build when one constant is
        // absent at run time; that slot keeps 0.
        try {
            pritaraTypes[PritaraType.CALLS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            pritaraTypes[PritaraType.MEETING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            pritaraTypes[PritaraType.PLAYLIST.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            pritaraTypes[PritaraType.SCHEDULER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$pritara$android$screens$enums$PritaraType = pritaraTypes;
        // These TabType numbers belong to this table alone: TEAMMATE is 7 here but 3 in
        // DomainEnumSwitchMaps, so each switch must read the table built for it.
        int[] tabTypes = new int[TabType.values().length];
        try {
            tabTypes[TabType.MY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            tabTypes[TabType.ALL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            tabTypes[TabType.TEAM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            tabTypes[TabType.SAVED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            tabTypes[TabType.SHARED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            tabTypes[TabType.CUSTOM.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            tabTypes[TabType.TEAMMATE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            tabTypes[TabType.SUBSCRIBED.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            tabTypes[TabType.MANAGED.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            tabTypes[TabType.WATCHING.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$pritara$android$screens$enums$TabType = tabTypes;
    }
}
