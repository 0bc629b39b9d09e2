/*
 * Plain nullable record of name, email and domain, read and written through Moshi.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class CrmAssociationData(
    val name: String?,
    val email: String?,
    val domain: String?
):Serializable
