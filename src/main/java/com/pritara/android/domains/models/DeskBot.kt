/*
 * Holds a url and a state as nullable strings, read from JSON keys of the same names.
 */
package com.pritara.android.domains.models

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonClass
import java.io.Serializable

@StabilityInferred(parameters = 1)
@JsonClass(generateAdapter = true)
data class DeskBot(
        val url: String?,
        val state: String?
):Serializable
