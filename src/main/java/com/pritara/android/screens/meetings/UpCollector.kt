package com.pritara.android.screens.meetings

import kotlinx.coroutines.flow.distinctUntilChanged
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle

internal suspend fun MeetingFragment.upCollector() {
   // Collected only while the view lifecycle is at least STARTED.
   viewModel.meetingState.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).distinctUntilChanged()
      .collect(MeetingStateCollector(this))
}
