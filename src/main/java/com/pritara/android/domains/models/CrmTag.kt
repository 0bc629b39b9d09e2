/*
 * Tag record that pairs optional CrmTagData with a tag type read from the JSON key tag_type.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class CrmTag(
    val data: CrmTagData?,

    @Json(name = "tag_type")
    val tagType: String?
):Serializable
