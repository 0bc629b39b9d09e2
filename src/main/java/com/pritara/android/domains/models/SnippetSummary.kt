/*
 * Holds an optional title and nullable summary strings; Moshi generates its adapter.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class SnippetSummary(
    val title: String? = null,
    val summary: List<String>?
): Serializable
