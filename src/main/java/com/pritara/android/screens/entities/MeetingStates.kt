/*
 * Groups four nullable state strings for a meeting, including its bot's state, as an immutable
 * serializable record.
 */
package com.pritara.android.screens.entities

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class MeetingStates (
    val state : String?,
    val botState : String?,
    val meetingUuid : String?,
    val meetingState : String?
) : java.io.Serializable
