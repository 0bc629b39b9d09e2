/*
 * License record with a nullable subscription and an activation string read from the activated_on
 * key.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class UserLicense(
    val subscription: Subscription?,
    @Json(name = "activated_on") val activatedOn: String?,
) : Serializable
