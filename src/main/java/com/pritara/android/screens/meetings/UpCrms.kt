/*
 * Feeds each attributesState value to a MeetingCollector built with code 4 while the view is at
 * least started.
 */
package com.pritara.android.screens.meetings

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle

internal suspend fun MeetingFragment.upCrms() {
   viewModel.attributesState.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
      .collect(MeetingCollector(this, 4))
}
