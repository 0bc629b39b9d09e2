/*
 * Carries an optional name, null by default, and Moshi generates its adapter.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HistoryPayload(
    val name: String? = null
)
