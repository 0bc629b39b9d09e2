/*
 * Chat message record with every field nullable and Java-serializable; Moshi reads dataJson from
 * the data_json key, and it defaults to null.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ChatMessage(
    val author: Int?,
    val uuid: String?,
    val status: String?,
    val created: String?,
    val message: String?,
    @Json(name = "data_json") val dataJson: DataJson? = null
) : Serializable
