/*
 * Serializable team reference holding an optional uuid and name.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class PrivacyTeam(
    val uuid: String?,
    val name: String?
) : Serializable
