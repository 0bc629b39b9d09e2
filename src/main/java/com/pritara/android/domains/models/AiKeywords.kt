/*
 * Pairs optional Occurrences and ExtractedKeywords values; each stays null when its key is absent.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class AiKeywords(
    val occurrences: Occurrences?,
    val keywords: ExtractedKeywords?
) : Serializable
