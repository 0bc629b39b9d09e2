/*
 * Six constants; CALLS has ordinal 0 and SCHEDULER ordinal 5, following declaration order.
 */
package com.pritara.android.screens.enums

enum class PritaraType {
    CALLS,
    SEARCH,
    DEFAULT,
    MEETING,
    PLAYLIST,
    SCHEDULER
}
