/*
 * Wraps the context_map JSON object as a nullable map from string keys to ContextMap values, and
 * is Serializable.
 */
package com.pritara.android.domains.models

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@StabilityInferred(parameters = 0)
@JsonClass(generateAdapter = true)
data class DataJson(
        @Json(name = "context_map")
        val contextMap: Map<String, ContextMap>?,
):Serializable
