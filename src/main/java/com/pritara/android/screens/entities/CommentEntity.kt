/*
 * Holds one comment's data, serializable through both kotlinx.serialization and Java object
 * serialization, and @Keep stops code shrinking from removing or renaming it.
 */
package com.pritara.android.screens.entities

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Only count, privacy, comment and both mention lists are var, so they can change after
 * construction; uuid and meetingUuid are the only properties that accept null.
 */
@Serializable
@Keep
data class CommentEntity(
    var count: Int,
    var privacy: Int,
    val name: String,
    val uuid: String?,
    val email: String,
    val created: String,
    val profile: String,
    var comment: String,
    val endTime: Double,
    val notify: Boolean,
    val canEdit: Boolean,
    val dateTime: String,
    val duration: String,
    val editedAt: String,
    val deletedAt: String,
    val startTime: Double,
    val isActive: Boolean,
    val canDelete: Boolean,
    val meetingUuid: String?,
    var mentions: List<PersonEntity>,
    var teamMentions: List<TeamEntity>,
) : java.io.Serializable {
}
