/*
 * Two constants, DAY at ordinal 0 and NIGHT at ordinal 1.
 */
package com.pritara.android.screens.enums

enum class Theme {
    DAY,
    NIGHT
}
