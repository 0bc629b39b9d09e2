/*
 * Holds playlist search counts per scope; each defaults to zero, so fields missing during decoding
 * become 0.
 */
package com.pritara.android.screens.entities

import androidx.annotation.Keep
import java.io.Serializable

@kotlinx.serialization.Serializable
@Keep
data class PlaylistSearchCount(
    val myCount: Int = 0, val allCount: Int = 0,
    val teamCount: Int = 0, val subscribedCount: Int = 0
) : Serializable
