/*
 * Holds one chat record as Moshi reads it; every field is nullable, and all except message and
 * dataJson default to null when their key is missing.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChatData(
    val message:    String?,
    val author:     Int?    = null,
    val uuid:       String? = null,
    val name:       String? = null,
    val status:     String? = null,
    val created:    String? = null,
    @Json(name = "data_json")             val dataJson:   ChatDataJson?,
    @Json(name = "subscribed_users")      val subscribed: List<String>? = null,
)
