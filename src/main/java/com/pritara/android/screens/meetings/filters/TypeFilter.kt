package com.pritara.android.screens.meetings.filters

import androidx.annotation.Keep
import app.meetings.filters.StableItemBase
import kotlinx.serialization.Serializable

/**
 * foreground and background default to empty text but still accept null from input; null and empty
 * compare unequal.
 */
@Keep
@Serializable
data class `FilterViewItem$TypeFilter`(
    val uuid: String? = null,
    val name: String = "",
    val foreground: String? = "",
    val background: String? = "",
    var isSelected: Boolean = false
) : StableItemBase(), java.io.Serializable {

    override fun toString(): String {
        return "TypeFilter(uuid=$uuid, name=$name, foreground=$foreground, background=$background, " +
            "isSelected=$isSelected)"
    }
}
