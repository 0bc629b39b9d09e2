/*
 * Collects the view model's filter state only while the view lifecycle is at least STARTED,
 * dropping consecutive equal values, into MeetingCollector with 0.
 */
package com.pritara.android.screens.meetings

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun MeetingFragment.collectFilters() {
    viewModel.filtersState.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).distinctUntilChanged().collect(
        MeetingCollector(this, 0)
    )
}
