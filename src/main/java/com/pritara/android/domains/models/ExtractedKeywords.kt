/*
 * Holds optional meeting keywords, serializable by Moshi and by Java serialization.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ExtractedKeywords(
    val keywords: MeetingKeywords?
) : Serializable
