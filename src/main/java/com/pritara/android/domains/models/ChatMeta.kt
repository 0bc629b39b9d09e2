/*
 * Chat metadata holding a ts string and a userEmail read from user_email.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChatMeta(
    val ts: String?,
    @Json(name = "user_email") val userEmail: String?
)
