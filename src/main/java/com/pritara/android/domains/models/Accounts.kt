/*
 * Serializable JSON record that links a uuid and meeting string to a nested Account, all nullable.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Accounts(
    val uuid: String?,
    val meeting: String?,
    val account: Account?,
) : Serializable
