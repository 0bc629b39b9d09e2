/*
 * Pairs an optional CrmAssociationData with an optional tag type, which is read from the JSON key
 * tag_type.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class CrmAssociations(
    val data: CrmAssociationData?,
    @Json(name = "tag_type")
    val tagType: String?
):Serializable
