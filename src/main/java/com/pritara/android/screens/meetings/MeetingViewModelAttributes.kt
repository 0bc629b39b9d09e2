/*
 * Fetches the attributes of one upcoming meeting and passes each emitted result to a
 * MeetingFlowCollector tagged 2.
 */
package com.pritara.android.screens.meetings

import androidx.lifecycle.viewModelScope
import com.pritara.android.screens.enums.WhichMeeting
import kotlinx.coroutines.launch

fun MeetingViewModel.attributes(
    meetingUuid: String
) {
    viewModelScope.launch {
        repository.attributes(
            WhichMeeting.UPCOMING,
            meetingUuid
        ).collect(MeetingFlowCollector(this@attributes, 2))
    }
}
