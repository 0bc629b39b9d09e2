/*
 * Describes one search filter by key and display name.
 */
package com.pritara.android.screens.entities

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class SearchFilterEntity(
    val key: String,
    val name: String,
    var enabled: Boolean = true,
    var visible: Boolean = true,
    var checked: Boolean = true
) : java.io.Serializable
