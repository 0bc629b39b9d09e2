/*
 * Two constants; valueOf accepts only MEETING or SNIPPET, and any other name throws
 * IllegalArgumentException.
 */
package com.pritara.android.screens.enums

enum class MeetingType {
    MEETING,
    SNIPPET
}
