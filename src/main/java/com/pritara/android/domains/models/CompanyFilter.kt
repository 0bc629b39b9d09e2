/*
 * Holds a nullable uuid and a nested Company; a Moshi adapter is requested and the class is
 * Serializable.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class CompanyFilter(val uuid: String?, val company: Company?):
    Serializable
