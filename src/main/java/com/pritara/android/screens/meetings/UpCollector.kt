/*
 * Passes each eventState value to a new MeetingStateCollector while the view is at least started.
 * A value equal to the one just before it is skipped, and any value that is not a LoadResult makes
 * the cast throw.
 */
package com.pritara.android.screens.meetings

import kotlinx.coroutines.flow.distinctUntilChanged
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import state.LoadResult

internal suspend fun MeetingFragment.upCollector() {
   viewModel.eventState.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).distinctUntilChanged()
      .collect { MeetingStateCollector(this).emit(it as LoadResult<*>) }
}
