/*
 * Fetches a meeting's states and, if asked, its conference data. It emits them as one
 * LoadResult.Success in a Triple that is tagged with the meeting kind and uuid.
 */
package com.pritara.android.domains.repositories

import com.pritara.android.domains.models.StatesWConferences
import com.pritara.android.screens.enums.WhichMeeting
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import state.LoadResult

fun Repository.statesWConferenceData(
    meetingUuid: String,
    includeConference: Boolean,
    which: WhichMeeting
) = (flow<Any?> {

        // The states call runs first and the conference call runs after it. When includeConference
        // is false, conferencesData is null. A throw from either call reaches
        // statesWConferenceDataCatch, which emits a null payload instead.
        emit(
            LoadResult.Success(
                Triple(
                    which,
                    meetingUuid,
                    StatesWConferences(
                        meetingStates = remoteSource.pritaraApi.states(
                            meetingUuid = meetingUuid,
                            source = "mobile"
                        ),
                        conferencesData = if (!includeConference) null
                        else remoteSource.pritaraApi.conferenceData(
                            meetingUuid = meetingUuid,
                            source = "mobile"
                        )
                    )
                )
            )
        )

    }.catch { this@statesWConferenceData.statesWConferenceDataCatch(this, it, which, meetingUuid) })
