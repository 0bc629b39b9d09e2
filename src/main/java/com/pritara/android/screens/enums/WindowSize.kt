/*
 * Four constants with ordinals SMALL 0, MEDIUM 1, COMPACT 2 and EXPANDED 3.
 */
package com.pritara.android.screens.enums

enum class WindowSize {
    SMALL,
    MEDIUM,
    COMPACT,
    EXPANDED
}
