/*
 * Builds a lookup array once, at class initialization, indexed by TabType ordinal. It maps MY,
 * ALL, TEAMMATE and SUBSCRIBED to 1 through 4, and every other constant keeps 0.
 */
package com.pritara.android.screens.playlists;

import com.pritara.android.screens.enums.TabType;

/** Maps {@link TabType} ordinals to switch case indices. */
public abstract class PlaylistTabMapping {
    public static final int[] $SwitchMap$com$pritara$android$screens$enums$TabType;

    static {
        // Sized from TabType.values(), so every ordinal is a valid index.
        int[] mapping = new int[TabType.values().length];
        // If a constant is missing at run time, NoSuchFieldError is swallowed, leaving that slot
        // at 0 while the rest are still filled.
        try {
            mapping[TabType.MY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[TabType.ALL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[TabType.TEAMMATE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[TabType.SUBSCRIBED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$pritara$android$screens$enums$TabType = mapping;
    }
}
