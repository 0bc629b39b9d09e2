/*
 * Carries a participant's name, email and share flag, each with a default.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParticipantPayload(
    val name: String? = null,
    val email: String? = null,
    val share: Boolean = false
)
