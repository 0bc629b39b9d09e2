/*
 * Chat payload whose fields all default to null except msg ("stream") and stream ("copilot");
 * userEmail and dbObject use snake_case JSON keys.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChatPayload(
    val name: String? = null,
    val action: String? = null,
    val data: ChatData? = null,
    val meta: ChatMeta? = null,
    val msg: String? = "stream",
    val stream: String? = "copilot",
    @Json(name = "user_email") val userEmail: String? = null,
    @Json(name = "db_object") val dbObject: ChatDbObject? = null
)
