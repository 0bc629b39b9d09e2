/*
 * Serializable key-value pair, both nullable, with a generated Moshi adapter.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class MeetingState(
    val key:String?,
    val value:String?
):Serializable
