/*
 * Carries two optional strings and an optional string-to-string map, serializable via Moshi,
 * kotlinx.serialization or Java serialization, the alias avoiding the name clash.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable
import java.io.Serializable as JavaSerializable

@JsonClass(generateAdapter = true)
@Serializable
data class ContextMap(
    val type:String?,
    val uuid:String?,
    val metadata: Map<String, String>?,
): JavaSerializable
