/*
 * Holds one selectable option: an arbitrary value plus an optional label, hidden flag and display
 * order.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class OptionChoices(
    val value: Any?,
    val label: String?,
    val hidden: Boolean?,
    val displayOrder: Int?
): Serializable
