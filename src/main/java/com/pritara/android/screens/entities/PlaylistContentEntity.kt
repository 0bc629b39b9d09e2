/*
 * Describes one playlist entry, flagged by isSnippet, whose creator, meeting and snippet details
 * may each be null.
 */
package com.pritara.android.screens.entities

import androidx.annotation.Keep
import java.io.Serializable

@kotlinx.serialization.Serializable
@Keep
data class PlaylistContentEntity(
    val uuid: String,
    var created: String,
    val additionType: Int,
    val isSnippet: Boolean,
    val meetingUuid: String,
    val createdBy: PersonEntity?,
    val meetingEntity: MeetingEntity?,
    val snippetEntity: SnippetEntity?
) : Serializable
