/*
 * Builds a lookup array at class load, indexed by TabType ordinal, that maps MY, ALL and TEAMMATE
 * to 1, 2 and 3. Every other constant, SUBSCRIBED included, stays at 0.
 */
package com.pritara.android.screens.playlists.add.to;

import com.pritara.android.screens.enums.TabType;

/** Maps {@link TabType} ordinals to switch case indices. */
public abstract class AddToTabMapping {
    public static final int[] $SwitchMap$com$pritara$android$screens$enums$TabType;

    static {
        int[] mapping = new int[TabType.values().length];
        // A constant absent at run time raises NoSuchFieldError, which is swallowed so the
        // remaining slots are still filled.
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
        $SwitchMap$com$pritara$android$screens$enums$TabType = mapping;
    }
}
