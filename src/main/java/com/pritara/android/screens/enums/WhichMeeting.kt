/*
 * Two constants, MEETING at ordinal 0 and UPCOMING at ordinal 1.
 */
package com.pritara.android.screens.enums

enum class WhichMeeting {
    MEETING,
    UPCOMING
}
