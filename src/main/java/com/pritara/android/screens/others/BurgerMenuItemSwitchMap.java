/*
 * Builds a lookup table once, when the class loads, that maps each BurgerMenuItem ordinal to a
 * small case number, so code can switch on menu items by integer.
 */
package com.pritara.android.screens.others;

import com.pritara.android.screens.enums.BurgerMenuItem;

public abstract class BurgerMenuItemSwitchMap {
    public static final int[] $SwitchMap$com$pritara$android$screens$enums$BurgerMenuItem;

    // Each entry is skipped when the constant is missing from the enum at runtime
    static {
        // The table is sized to the enum's current constant count. Any slot not set below stays 0,
        // which matches none of the case numbers 1 to 7.
        int[] map = new int[BurgerMenuItem.values().length];
        try {
            map[BurgerMenuItem.CALLS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // Example: whatever ordinal ACCOUNT has, that slot of the table holds 2.
            map[BurgerMenuItem.ACCOUNT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[BurgerMenuItem.COPILOT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[BurgerMenuItem.MEETINGS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[BurgerMenuItem.PLAYLISTS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[BurgerMenuItem.SCHEDULER.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[BurgerMenuItem.DOWNLOADS.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$pritara$android$screens$enums$BurgerMenuItem = map;
    }
}
