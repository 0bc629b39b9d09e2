/*
 * Three constants, NONE at ordinal 0, then DRAG at 1 and ZOOM at 2.
 */
package com.pritara.android.screens.enums

enum class ZoomMode {
    NONE,
    DRAG,
    ZOOM
}
