/*
 * Four constants whose ordinals run from 0 to 3 in declaration order.
 */
package com.pritara.android.screens.enums

enum class PlayFlow {
    MEETING,
    SNIPPET,
    DETAILS,
    DEEPLINK
}
