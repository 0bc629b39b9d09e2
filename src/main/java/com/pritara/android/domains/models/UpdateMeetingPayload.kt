/*
 * Request body holding a single non-null subject string, converted by Moshi.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateMeetingPayload(
    val subject: String,
)
