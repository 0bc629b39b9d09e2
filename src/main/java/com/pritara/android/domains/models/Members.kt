/*
 * Holds a count, next and previous strings, a nullable Member list, and an active flag defaulting
 * to true.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Members(
    val count: Int?,
    val next: String?,
    val previous: String?,
    val results: List<Member>?,
    val active: Boolean = true
): Serializable
