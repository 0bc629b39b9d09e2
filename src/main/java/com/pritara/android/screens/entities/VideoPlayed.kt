/*
 * Pairs a meeting UUID with a played timestamp; snippetUuid defaults to null and totalTime to 0.
 */
package com.pritara.android.screens.entities

import androidx.annotation.Keep
import java.io.Serializable

@kotlinx.serialization.Serializable
@Keep
data class VideoPlayed(
    val meetingUuid: String,
    val snippetUuid: String? = null,
    val playedTimeStamp : Long,
    val totalTime : Long = 0L
):Serializable
