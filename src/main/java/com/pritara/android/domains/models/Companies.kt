/*
 * Holds a nullable count, next, previous and list of CompanyFilter; a Moshi adapter is requested
 * and the class is Serializable.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Companies(val count: Int?, val next: String?, val previous: String?, val results: List<CompanyFilter>?):
    Serializable
