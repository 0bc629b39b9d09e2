/*
 * Holds a text segment with its start value and speaker id; name and email become empty strings
 * when omitted but may still be null.
 */
package com.pritara.android.screens.entities

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class SearchFieldDataEntity(
    val text: String,
    val start: Double,
    val speakerId: Int,
    val name: String? = "",
    val email: String? = "",
):java.io.Serializable
