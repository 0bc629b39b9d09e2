/*
 * Holds one score with its author, subject, template and comment thread, and can be serialized
 * through both kotlinx.serialization and java.io.Serializable.
 */
package com.pritara.android.screens.entities

import androidx.annotation.Keep
import java.io.Serializable

@kotlinx.serialization.Serializable
@Keep
data class ScoreEntity(val uuid: String?, val state: String, val score: Double, val comment: String, val scoredBy: String, val scoredOn: String, val template: String, val scoredFor: String, val ai: Boolean = false, val templateUuid: String?, val scoredByProfile: String?, val scoredForProfile: String?, val comments: List<ScoreCommentEntity>) : Serializable
