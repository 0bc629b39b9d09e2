/*
 * Holds three counts for an offline playlist; each defaults to zero, so decoding can omit any of
 * them.
 */
package com.pritara.android.screens.entities

import androidx.annotation.Keep
import java.io.Serializable as JavaSerializable
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class OfflinePlaylist(
    val meetings: Int = 0,
    val snippets: Int = 0,
    val duration: Long = 0,
) : JavaSerializable
