/*
 * After a 21 ms delay, smooth-scrolls descriptionText back to its origin.
 */
package com.pritara.android.screens.meetings

import kotlinx.coroutines.delay

internal suspend fun MeetingFragment.scrollToTop() {
    delay(21)

    binding!!.descriptionText.smoothScrollTo(0, 0)
}
