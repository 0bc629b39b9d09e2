/*
 * Holds one search record's type, count, phrase, target and preposition, serializable by
 * kotlinx.serialization and by Java serialization.
 */
package com.pritara.android.screens.entities

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class SearchEntity(
    val avType: String,
    val searchCount: Int,
    val searchPhrase: String,
    val searchTarget: String,
    val searchPreposition: String
): java.io.Serializable
