/*
 * Pairs a playlist uuid with a content uuid, both nullable and reassignable.
 */
package com.pritara.android.screens.entities

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class MeetingPlaylistEntity(
    var uuid : String?,
    var contentUuid: String?
): java.io.Serializable
