/*
 * Holds a desk bot's url and state, both nullable strings.
 */
package com.pritara.android.screens.entities

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so both keys must appear when decoding, even as null.
 */
@Keep
@Serializable
data class DeskBotEntity(val url: String?,
                         val state: String?
): java.io.Serializable
