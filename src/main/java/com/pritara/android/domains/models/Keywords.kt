/*
 * Holds one keyword entry whose five fields may each be null; Moshi generates its JSON adapter.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Keywords(
    val count: Int?,
    val uuid: String?,
    val word: String?,
    val label: String?,
    val score: Double?
) : Serializable
