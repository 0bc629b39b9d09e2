/*
 * Pairs one filter type with its list of type filters, serializable through kotlinx.serialization
 * or java.io.Serializable.
 */
package com.pritara.android.screens.entities

import androidx.annotation.Keep
import com.pritara.android.screens.enums.FilterType
import com.pritara.android.screens.meetings.filters.FilterViewItem.TypeFilter
import java.io.Serializable

@Keep
@kotlinx.serialization.Serializable
data class FeTypes(
    val type: FilterType,
    val types:List<TypeFilter>
): Serializable
