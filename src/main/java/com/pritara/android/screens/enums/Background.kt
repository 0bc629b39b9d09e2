/*
 * Five constants, DEFAULT first, so ordinal 0 and values()[0] are DEFAULT.
 */
package com.pritara.android.screens.enums

enum class Background {
    DEFAULT,
    TOP,
    FULL,
    MIDDLE,
    BOTTOM
}
