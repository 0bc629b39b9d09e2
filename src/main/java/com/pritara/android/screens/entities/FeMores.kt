/*
 * Bundles other-filter items with integer min, max and count values, serializable by kotlinx and
 * Java serialization.
 */
package com.pritara.android.screens.entities

import androidx.annotation.Keep
import com.pritara.android.screens.meetings.filters.FilterViewItem
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class FeMores(
    val min: Int,
    val max: Int,
    val count: Int,
    val mores: List<FilterViewItem.MoreFilter>,
) : java.io.Serializable
