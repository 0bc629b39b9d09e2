/*
 * Wraps a nullable Keywords list; MeetingKeywordsJsonAdapter converts it to and from JSON.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class MeetingKeywords(
    val keywords: List<Keywords>?,
) : Serializable
