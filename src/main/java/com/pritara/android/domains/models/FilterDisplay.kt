/*
 * Holds three nullable strings read by a generated Moshi adapter, keyed by property name.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class FilterDisplay(
    val name: String?,
    val nameColor: String?,
    val background: String?
) : Serializable
