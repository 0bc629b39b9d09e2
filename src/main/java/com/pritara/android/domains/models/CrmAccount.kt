/*
 * Account record with optional uuid, name and domain, Moshi-adapted and Java-serializable.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class CrmAccount(
    val uuid: String?,
    val name: String?,
    val domain: String?,
) : Serializable
