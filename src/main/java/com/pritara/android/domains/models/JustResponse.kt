/*
 * Holds one optional success flag, parsed through its generated adapter.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class JustResponse(
    val success: Boolean?
): Serializable
