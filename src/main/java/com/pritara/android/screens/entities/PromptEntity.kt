/*
 * Holds a prompt's type and text strings, serializable through both kotlinx and Java.
 */
package com.pritara.android.screens.entities

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class PromptEntity(
    val type: String,
    val text: String
) : java.io.Serializable
