/*
 * Serializable chat model with all-nullable fields; the two context properties map to snake_case
 * keys, and the generated-adapter flag pairs it with ChatsJsonAdapter.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Chats(
    val uuid: String?,
    var name: String?,
    val user: Person?,
    val created: String?,
    var messages: List<ChatMessage>?,
    @Json(name = "context_type")
    val contextType: Int?,
    @Json(name = "context_uuid")
    val contextUuid: String?
):Serializable
