package com.pritara.android.screens.meetings.filters

import androidx.annotation.Keep
import app.meetings.filters.StableItemBase
import kotlinx.serialization.Serializable

/**
 * count and isSelected both take part in equals, so two items for one team differ when either
 * changes.
 */
@Keep
@Serializable
data class `FilterViewItem$TeamFilter`(
    val count: Int = 0,
    val uuid: String? = null,
    val name: String = "",
    var isSelected: Boolean = false
) : StableItemBase(), java.io.Serializable {

    override fun toString(): String {
        return "TeamFilter(count=$count, uuid=$uuid, name=$name, isSelected=$isSelected)"
    }
}
