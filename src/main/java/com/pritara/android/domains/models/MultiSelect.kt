/*
 * Groups nullable group and filter ids, optional purpose type strings, and a required
 * FilterDisplay list.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class MultiSelect(
    val groupId: String?,
    val filterId: String?,
    val purposeTypes: List<String>?,
    val filterDisplay: List<FilterDisplay>
) : Serializable
