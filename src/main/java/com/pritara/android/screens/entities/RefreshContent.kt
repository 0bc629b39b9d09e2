/*
 * Wraps a single refresh flag and can be serialized by both kotlinx.serialization and
 * java.io.Serializable.
 */
package com.pritara.android.screens.entities

import androidx.annotation.Keep
import java.io.Serializable

@Keep
@kotlinx.serialization.Serializable
data class RefreshContent(
    val refresh:Boolean,
): Serializable
