/*
 * Carries a reaction to an object named by uuid; when they are omitted, details defaults to empty
 * text and objectType to "CopilotChatMessage".
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReactionPayload(
    @Json(name = "object_uuid")
    val uuid: String?,
    @Json(name = "user_email")
    val userEmail: String?,
    @Json(name = "reaction_type")
    val reactionType: String?,
    @Json(name = "additional_details")
    val details: String? = "",
    @Json(name = "object_type")
    val objectType: String? = "CopilotChatMessage"
)
