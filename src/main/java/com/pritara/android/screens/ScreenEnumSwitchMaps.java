/*
 * Builds two lookup tables at class initialization that map PritaraType and BurgerMenuItem
 * ordinals to switch case numbers: MEETING 1 and PLAYLIST 2, then the seven menu items from CALLS
 * to COPILOT as 1 to 7 in listed order. Any PritaraType constant not listed stays 0, which sends a
 * switch to its default branch.
 */
package com.pritara.android.screens;

import com.pritara.android.screens.enums.PritaraType;
import com.pritara.android.screens.enums.BurgerMenuItem;

public abstract class ScreenEnumSwitchMaps {
    public static final int[] $SwitchMap$com$pritara$android$screens$enums$PritaraType;
    public static final int[] $SwitchMap$com$pritara$android$screens$enums$BurgerMenuItem;

    static {
        // This PritaraType numbering (MEETING 1) differs from ScreenTypeSwitchMaps (MEETING 2).
        int[] pritaraTypes = new int[PritaraType.values().length];
        // Each entry has its own try, so a constant missing at run time leaves only its own slot
        // at 0 instead of stopping class initialization with NoSuchFieldError.
        try {
            pritaraTypes[PritaraType.MEETING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            pritaraTypes[PritaraType.PLAYLIST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$pritara$android$screens$enums$PritaraType = pritaraTypes;
        // The array is sized from BurgerMenuItem.values(), so every ordinal fits; a constant added
        // later simply reads as 0.
        int[] menuItems = new int[BurgerMenuItem.values().length];
        try {
            menuItems[BurgerMenuItem.CALLS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            menuItems[BurgerMenuItem.MEETINGS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            menuItems[BurgerMenuItem.PLAYLISTS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            menuItems[BurgerMenuItem.SCHEDULER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            menuItems[BurgerMenuItem.DOWNLOADS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            menuItems[BurgerMenuItem.ACCOUNT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            menuItems[BurgerMenuItem.COPILOT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$pritara$android$screens$enums$BurgerMenuItem = menuItems;
    }
}
