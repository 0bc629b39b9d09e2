/*
 * Immutable topic record that kotlinx.serialization and Java serialization can both encode; when
 * decoded data has no position, it gets 0.0.
 */
package com.pritara.android.screens.entities

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class TopicEntity(
    val name: String,
    val priority: Int,
    val foreground: String,
    val background: String,
    val position: Double = 0.0
):java.io.Serializable
