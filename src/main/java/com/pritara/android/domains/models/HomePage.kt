/*
 * Pairs an optional uuid with an optional default home page number, read from the JSON key
 * default_homepage.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class HomePage(
    val uuid: String?,
    @Json(name = "default_homepage")
    val defaultHomePage: Int?,
): Serializable
