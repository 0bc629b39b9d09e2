/*
 * Holds a state string, nested States and a bot state mapped from the JSON key bot_state.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class MeetingStates(
    val state:String?,
    val states:States?,
    @Json(name = "bot_state") val botState:String?
):Serializable
