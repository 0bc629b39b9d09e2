package com.pritara.android.screens.meetings.filters

import androidx.annotation.Keep
import app.meetings.filters.StableItemBase
import kotlinx.serialization.Serializable

/**
 * key has no default, so decoding fails when it is absent; end, date and start stay mutable.
 */
@Keep
@Serializable
data class `FilterViewItem$DateRangeFilter`(
    val key: String,
    var end: String? = null,
    val name: String = "",
    var date: String = "",
    var start: String? = null,
    val divider: Boolean = false
) : StableItemBase(), java.io.Serializable {

    override fun toString(): String {
        return "DateRangeFilter(key=$key, end=$end, name=$name, date=$date, start=$start, divider=$divider)"
    }
}
