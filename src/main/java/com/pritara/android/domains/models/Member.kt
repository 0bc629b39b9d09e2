/*
 * Holds a nullable uuid and nullable Person, Moshi-readable and Java-serializable.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Member(
    val uuid: String?,
    val user: Person?,
) : Serializable
