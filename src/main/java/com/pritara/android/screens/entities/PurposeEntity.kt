package com.pritara.android.screens.entities

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import com.pritara.android.screens.meetings.details.types.ListItem

/**
 * Kept from shrinking, and serializable both by kotlinx and as java.io.Serializable for bundles.
 */
@Keep
@Serializable
data class PurposeEntity(
    val purposeUuid: String,
    val purposeName: String,
    var loading: Boolean = true,
    val purposeForeground: String,
    val purposeBackground: String,
    var selected: Boolean = false
) : java.io.Serializable {
    /** A saved purpose, or the typed text to create one from. */
    @kotlinx.serialization.Transient
    var itemType: ListItem.Type = ListItem.Type.EXISTING

    companion object {
        /** A purpose named by typed text and not saved yet; it has no colours. */
        fun fromText(name: String, uuid: String) =
            PurposeEntity(purposeUuid = uuid, purposeName = name, purposeForeground = "", purposeBackground = "")
    }
}
