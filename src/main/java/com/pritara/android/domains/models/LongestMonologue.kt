/*
 * Pairs an optional rep entry and prospect entry, both typed Prospect, for JSON and Java
 * serialization.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class LongestMonologue(
    val rep: Prospect?,
    val prospect: Prospect?
) : Serializable
