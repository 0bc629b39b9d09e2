package com.pritara.android.screens.entities

import androidx.annotation.Keep
import java.io.Serializable
import com.pritara.android.screens.meetings.details.types.ListItem

/**
 * Mutable loading and selected flags still count in equals and serialized form.
 */
@Keep
@kotlinx.serialization.Serializable
data class OutcomeEntity(
    val outcomeUuid: String,
    val outcomeName: String,
    var loading: Boolean = true,
    val outcomeForeground: String,
    val outcomeBackground: String,
    var selected: Boolean = false
) : Serializable {
    /** A saved outcome, or the typed text to create one from. */
    @kotlinx.serialization.Transient
    var itemType: ListItem.Type = ListItem.Type.EXISTING

    companion object {
        /** An outcome named by typed text and not saved yet; it has no colours. */
        fun fromText(name: String, uuid: String) =
            OutcomeEntity(outcomeUuid = uuid, outcomeName = name, outcomeForeground = "", outcomeBackground = "")
    }
}
