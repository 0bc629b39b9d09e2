/*
 * Named category with an optional uuid and an optional list of Keywords, all mapped by Moshi.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class CustomCategory(
    val uuid: String?,
    val name: String?,
    val keywords: List<Keywords>?
):Serializable
