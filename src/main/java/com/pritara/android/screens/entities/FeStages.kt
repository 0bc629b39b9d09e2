/*
 * Pairs a filter type with its stage filter items; Keep stops code shrinking from stripping or
 * renaming the class.
 */
package com.pritara.android.screens.entities

import androidx.annotation.Keep
import com.pritara.android.screens.enums.FilterType
import com.pritara.android.screens.meetings.filters.FilterViewItem
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class FeStages(
    val type: FilterType,
    val stages: List<FilterViewItem.StageFilter>,
) : java.io.Serializable
