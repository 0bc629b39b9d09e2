/*
 * Holds one optional EntityDescriptor, read from and written to the JSON key md:EntityDescriptor,
 * and null when absent.
 */
package com.pritara.android.domains.models

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 1)
data class SamlMetadata(
    @Json(name = "md:EntityDescriptor")
    val entityDescriptor: EntityDescriptor? = null
) : Serializable
