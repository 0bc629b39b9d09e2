/*
 * Immutable record of a code, position, tab type, message and three identifiers, serializable
 * through both kotlinx.serialization and Java serialization.
 */
package com.pritara.android.screens.entities

import androidx.annotation.Keep
import com.pritara.android.screens.enums.TabType
import kotlinx.serialization.Serializable

/**
 * Only position is required, and privacySetting defaults to null when it is omitted.
 */
@Serializable
@Keep
data class AddToPlaylistEntity(
    val code: Int?,
    val position: Int,
    val type: TabType?,
    val message: String?,
    val meetingUuid: String?,
    val snippetUuid: String?,
    val playlistUuid: String?,
    val privacySetting: PrivacySettingEntity? = null
) : java.io.Serializable
