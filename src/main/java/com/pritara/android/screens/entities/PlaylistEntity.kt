/*
 * Holds one playlist's details, counts, subscribers and optional privacy settings, and implements
 * both kotlinx and Java serialization so it can be encoded or passed as Serializable.
 */
package com.pritara.android.screens.entities

import androidx.annotation.Keep
import java.io.Serializable

@Keep
@kotlinx.serialization.Serializable
data class PlaylistEntity(
    val uuid: String,
    var name: String,
    val created: String,
    val creator: String,
    val modifier: String,
    val modified: String,
    val playlistType: Int,
    val totalMeeting: Int,
    val totalHighlight: Int,
    val description: String,
    val totalPlayTime: Double,
    val creatorEmail: String?,
    val modifierEmail: String?,
    val creatorProfile: String?,
    val modifierProfile: String?,
    var selected: Boolean = false,
    var canDelete: Boolean = false,
    val defaultOrder: String? = null,
    var subscribers: List<PersonEntity>,
    var playlistContentUuid: String? = null,
    val privacySettingEntity: PrivacySettingEntity? = null
) : Serializable
