/*
 * Wraps a single nullable SlugLink read from the JSON key data.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class AvailabilityData(
	val data: SlugLink?
) : Serializable
