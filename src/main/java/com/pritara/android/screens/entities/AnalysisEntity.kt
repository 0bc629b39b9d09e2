/*
 * Wraps a list of topics in a record that both kotlinx.serialization and Java serialization can
 * handle.
 */
package com.pritara.android.screens.entities

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class AnalysisEntity(
    val topics: List<TopicEntity>
) : java.io.Serializable
