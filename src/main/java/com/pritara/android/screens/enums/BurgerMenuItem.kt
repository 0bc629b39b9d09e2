/*
 * Eight constants; reordering them shifts every ordinal and changes the order of values().
 */
package com.pritara.android.screens.enums

enum class BurgerMenuItem {
    CALLS,
    DEFAULT,
    ACCOUNT,
    COPILOT,
    MEETINGS,
    PLAYLISTS,
    SCHEDULER,
    DOWNLOADS
}
