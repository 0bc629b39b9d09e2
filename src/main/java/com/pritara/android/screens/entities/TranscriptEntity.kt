/*
 * Immutable transcript entry holding a speaker, text and a list of timestamps, which
 * kotlinx.serialization and Java serialization can both encode.
 */
package com.pritara.android.screens.entities

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class TranscriptEntity(
    val speaker: String,
    val transcript: String,
    val timestamps: List<Double>
):java.io.Serializable
