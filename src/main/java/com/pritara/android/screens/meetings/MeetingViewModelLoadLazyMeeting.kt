/*
 * Loads one lazy meeting through a suspending repository call, adding the view model's
 * crmProviderUuid to the arguments, and publishes the outcome on lazyMeetingState.
 */
package com.pritara.android.screens.meetings

import androidx.lifecycle.viewModelScope
import com.pritara.android.domains.models.LazyMeeting
import state.LoadResult.LoaderHidden
import state.LoadResult.IdleState
import state.LoadResult.Success
import kotlinx.coroutines.launch
import com.pritara.android.domains.repositories.loadLazyMeeting

fun MeetingViewModel.loadLazyMeeting(
    duration: Double,
    internal: Boolean,
    meetingUuid: String,
    integration: Boolean,
    integrationType: String,
) {
    viewModelScope.launch {
        // Reset first so that an earlier Success is not left showing while the new call runs.
        lazyMeetingState.value = IdleState
        val response = repository.loadLazyMeeting(
            duration,
            internal,
            meetingUuid,
            integration,
            integrationType,
            crmProviderUuid,
        )
        // Set once the call returns, whatever its result.
        lazyMeetingState.value = LoaderHidden

        // Only a Success holding a LazyMeeting is published; any other response leaves the state
        // at LoaderHidden.
        if (response is Success<*>) {
            (response.data as? LazyMeeting)?.let {
                lazyMeetingState.value = Success(it)
            }
        }
    }
}
