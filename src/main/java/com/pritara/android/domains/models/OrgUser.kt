package com.pritara.android.domains.models

import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Domain model for organization user membership
 */
@JsonClass(generateAdapter = true)
data class OrgUser(
    val uuid: String?,
    val user: Person?,
    val status: String?,
    val organization: String?,
    val active: Boolean? = false
):Serializable
