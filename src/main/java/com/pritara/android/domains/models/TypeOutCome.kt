/*
 * Data model whose properties are all nullable, with three camelCase names mapped to snake_case
 * JSON keys through @Json. Only source has a default, null. Serializable lets it pass through Java
 * serialization.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)
data class TypeOutCome(
    val uuid: String?,
    val label: String?,
    val created: String?,
    val deletable: Boolean?,
    val source: Int? = null,
    val organization: String?,
    @Json(name = "is_active") val isActive: Boolean?,
    @Json(name = "foreground_color") val foregroundColor: String?,
    @Json(name = "background_color") val backgroundColor: String?,
) : Serializable
