/*
 * Holds one filter entry with a name, filter string, filter type, selection state and count.
 */
package com.pritara.android.screens.entities

import androidx.annotation.Keep
import com.pritara.android.screens.enums.FilterType
import java.io.Serializable

/**
 * Built with no arguments, it gives an unselected DEFAULT-type entry with a zero count.
 */
@Keep
@kotlinx.serialization.Serializable
data class FilterEntity(
    var count:Int = 0,
    var isSelected:Boolean = false,
    val name:String = "",
    var filter:String ="",
    val filterType:FilterType = FilterType.DEFAULT
): Serializable
