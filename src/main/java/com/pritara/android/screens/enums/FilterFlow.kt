/*
 * Two constants, DIALOG at ordinal 0 and MEETING at ordinal 1.
 */
package com.pritara.android.screens.enums

enum class FilterFlow {
    DIALOG,
    MEETING
}
