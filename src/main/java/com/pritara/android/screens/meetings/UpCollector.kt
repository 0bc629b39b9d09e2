package com.pritara.android.screens.meetings

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.k_2

internal suspend fun MeetingFragment.upCollector() {
   // Collected only while the view lifecycle is at least STARTED.
   k_2.n(viewModel.meetingState.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED))
      .collect(MeetingStateCollector(this))
}
