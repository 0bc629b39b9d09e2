package com.pritara.android.screens.meetings

import kotlinx.coroutines.delay

/**
 * After a 21 ms delay, smooth-scrolls descriptionText vertically to the list view's top offset.
 */
internal suspend fun MeetingFragment.scrollToRecyclerTop() {
    delay(21)

    binding!!.descriptionText.smoothScrollTo(0, binding!!.recyclerView.top)
}
