/*
 * Holds one date-range filter for kotlinx.serialization, via DateRangeFilterSerializer, and for
 * Java serialization.
 */
package com.pritara.android.screens.entities

import androidx.annotation.Keep
import app.meetings.filters.DateRangeFilterSerializer
import com.pritara.android.screens.meetings.filters.FilterViewItem.DateRangeFilter
import kotlinx.serialization.Serializable

/**
 * Java serialization fails unless the held filter is itself serializable.
 */
@Serializable
@Keep
data class FeDateRange(
    @Serializable(with = DateRangeFilterSerializer::class)
    val dateRange: DateRangeFilter
) : java.io.Serializable
