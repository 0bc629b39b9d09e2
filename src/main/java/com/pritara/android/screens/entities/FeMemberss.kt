/*
 * Carries a list of member filter items, serializable through both kotlinx.serialization and
 * java.io.Serializable.
 */
package com.pritara.android.screens.entities

import androidx.annotation.Keep
import com.pritara.android.screens.meetings.filters.FilterViewItem
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class FeMemberss(
    val members: List<FilterViewItem.MemberFilter>,
) : java.io.Serializable
