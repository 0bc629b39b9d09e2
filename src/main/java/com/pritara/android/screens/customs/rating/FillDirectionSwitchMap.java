/*
 * Builds, once in the static initializer, a table from FillDirection ordinals to the switch labels
 * 1 to 4, in declaration order from LeftToRight to BottomToTop. Each entry is guarded, so a
 * constant missing at run time is skipped.
 */
package com.pritara.android.screens.customs.rating;

// Maps each FillDirection constant to its switch case index.
public abstract class FillDirectionSwitchMap {
    public static final int[] $SwitchMap$com$pritara$android$screens$customs$rating$RatingStar$FillDirection;

    static {
        // Sized from values(), so every ordinal is a valid index; a slot left unset reads 0, which
        // matches no label.
        int[] map = new int[RatingStar.FillDirection.values().length];
        try {
            map[RatingStar.FillDirection.LeftToRight.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[RatingStar.FillDirection.RightToLeft.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[RatingStar.FillDirection.TopToBottom.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[RatingStar.FillDirection.BottomToTop.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$pritara$android$screens$customs$rating$RatingStar$FillDirection = map;
    }
}
