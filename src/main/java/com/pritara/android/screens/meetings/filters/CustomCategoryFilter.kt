package com.pritara.android.screens.meetings.filters

import androidx.annotation.Keep
import app.meetings.filters.StableItemBase
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding accepts input that lacks any of them.
 */
@Keep
@Serializable
data class `FilterViewItem$CustomCategoryFilter`(
    val count: Int = 0,
    val uuid: String? = null,
    val name: String = "",
    var isSelected: Boolean = false,
) : StableItemBase(),
    java.io.Serializable {

    /**
     * Overridden so the text uses a short name instead of the backticked class name.
     */
    override fun toString(): String {
        return "CustomCategoryFilter(count=$count, uuid=$uuid, name=$name, isSelected=$isSelected)"
    }
}
