/*
 * Feeds each meetingsState value to a MeetingCollector built with code 3, but only while the
 * fragment's view is at least started.
 */
package com.pritara.android.screens.meetings

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle

internal suspend fun MeetingFragment.upAttributes() {
   viewModel.meetingsState.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
      .collect(MeetingCollector(this, 3))
}
