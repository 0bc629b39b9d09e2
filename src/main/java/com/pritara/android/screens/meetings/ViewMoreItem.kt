package com.pritara.android.screens.meetings

import com.pritara.android.screens.enums.WhichMeeting

/**
 * Equality stays data-class generated, so two items are equal exactly when which matches.
 */
data class ViewMoreItem(
    val which: WhichMeeting,
) : ListItem() {
    // "reached" is always false for this item
    override fun hashCode(): Int = false.hashCode() * 31 + which.hashCode()

    override fun toString(): String = "ViewMore(reached=false, which=$which)"
}
