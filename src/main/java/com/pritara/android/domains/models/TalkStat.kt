/*
 * Holds talk time and talk percentage as nullable doubles, and @field:Json maps them to the
 * snake_case names used in JSON.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class TalkStat(
    @field:Json(name = "total_talk_time")
    val totalTalkTime: Double?,
    @field:Json(name = "talk_percentage")
    val talkPercentage: Double?
) : Serializable
