/*
 * Wraps a list of call-type filters so it can be encoded with kotlinx.serialization or Java
 * serialization.
 */
package com.pritara.android.screens.entities

import androidx.annotation.Keep
import app.meetings.filters.CallTypeFilterSerializer
import com.pritara.android.screens.meetings.filters.FilterViewItem.CallTypeFilter
import kotlinx.serialization.Serializable

/**
 * Each list element is encoded through CallTypeFilterSerializer.
 */
@Serializable
@Keep
data class FeCallType(
    val callTypes: List<@Serializable(CallTypeFilterSerializer::class) CallTypeFilter>
) : java.io.Serializable
