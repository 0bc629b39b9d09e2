/*
 * Serializable account read from JSON; the crm_account key maps to crmAccount, which defaults to
 * null.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Account(
    val uuid: String?,
    val company: Company?,
    @Json(name = "crm_account")
    val crmAccount: CrmAccount? = null,
) : Serializable
