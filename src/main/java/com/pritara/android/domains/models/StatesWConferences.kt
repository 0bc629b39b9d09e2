/*
 * Serializable pair of optional meeting states and conference data, converted to JSON by
 * StatesWConferencesJsonAdapter.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class StatesWConferences(
    val meetingStates: MeetingStates?,
    val conferencesData: ConferencesData?
) : Serializable
