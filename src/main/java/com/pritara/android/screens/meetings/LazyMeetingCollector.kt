/*
 * Collects lazy meeting state while the view lifecycle is at least STARTED, with no deduplication,
 * into MeetingCollector with 1.
 */
package com.pritara.android.screens.meetings

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle

internal suspend fun MeetingFragment.collectLazyMeetings() {
    viewModel.lazyMeetingState.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect(
        MeetingCollector(this, 1)
    )
}
