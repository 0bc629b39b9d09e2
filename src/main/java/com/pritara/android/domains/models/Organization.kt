/*
 * Holds one organization's identifier and name; either may be absent.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Organization(
    val uuid: String?,
    val name: String?
) : Serializable
