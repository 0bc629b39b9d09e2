/*
 * Carries a search result count, its phrases and matched items, serializable through
 * kotlinx.serialization and Java.
 */
package com.pritara.android.screens.entities

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class SearchFieldEntity(
    val count: Int,
    val phrases: List<String>,
    val data: List<SearchFieldDataEntity>
) : java.io.Serializable
