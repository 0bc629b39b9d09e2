package com.pritara.android.screens.meetings.filters

import androidx.annotation.Keep
import app.meetings.filters.StableItemBase
import kotlinx.serialization.Serializable

/**
 * isSelected takes part in the generated equals and hashCode, so toggling it changes the item's
 * identity.
 */
@Keep
@Serializable
data class `FilterViewItem$MoreFilter`(
    val name: String = "",
    val value: String = "",
    var isSelected: Boolean = false
) : StableItemBase(), java.io.Serializable {

    override fun toString(): String {
        return "MoreFilter(name=$name, value=$value, isSelected=$isSelected)"
    }
}
