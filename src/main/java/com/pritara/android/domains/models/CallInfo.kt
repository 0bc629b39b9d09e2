/*
 * Wraps a single nullable url read from a JSON object's url key.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)
data class CallInfo(
    val url: String?
) : Serializable
