/*
 * Nullable name, email and company of a tag, read and written through Moshi.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class CrmTagData(
    val name: String?,
    val email: String?,
    val company: String?
):Serializable
