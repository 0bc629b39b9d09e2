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
data class `FilterViewItem$CallTypeFilter`(
    val name: String = "",
    val value: String = "",
    var isSelected: Boolean = false
) : StableItemBase(), java.io.Serializable {

    /**
     * Overridden so the text uses a short name instead of the backticked class name.
     */
    override fun toString(): String {
        return "CallTypeFilter(name=$name, value=$value, isSelected=$isSelected)"
    }
}
