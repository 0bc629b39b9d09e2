/*
 * Pairs a details entity with a recording entity, serializable through both kotlinx and Java
 * serialization.
 */
package com.pritara.android.screens.entities

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class FromSnippetEntity(
    val detailsEntity: DetailsEntity,
    val recordingEntity: RecordingEntity
) : java.io.Serializable
