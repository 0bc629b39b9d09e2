/*
 * Holds one note's id, meeting number, organization number and HTML body, which travels under JSON
 * key text_html.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Note(
    val uuid: String?,
    val meeting: Long?,
    val organization: Int?,
    @Json(name = "text_html")
    val html: String?
) : Serializable
