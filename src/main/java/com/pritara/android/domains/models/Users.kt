/*
 * Carries a count, next and previous strings, and an OrgUser list, all nullable.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Users(
    val count: Int?,
    val next: String?,
    val previous: String?,
    val results: List<OrgUser>?
) : Serializable
