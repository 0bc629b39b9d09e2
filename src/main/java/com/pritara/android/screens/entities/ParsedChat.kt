/*
 * Holds chat message text and a normal flag, serializable by both Java and kotlinx.
 */
package com.pritara.android.screens.entities

import androidx.annotation.Keep
import java.io.Serializable

@Keep
@kotlinx.serialization.Serializable
data class ParsedChat(
    val normal: Boolean,
    val message: String
) : Serializable {
}
