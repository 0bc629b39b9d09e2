package com.pritara.android.screens.meetings.filters

import androidx.annotation.Keep
import app.meetings.filters.StableItemBase
import kotlinx.serialization.Serializable

/**
 * Holds no selection state, so equality depends only on order, name and pipelineId.
 */
@Keep
@Serializable
data class `FilterViewItem$StageFilterHeader`(
    val order: Int? = null,
    val name: String? = "",
    val pipelineId: String? = null
) : StableItemBase(), java.io.Serializable {

    override fun toString(): String {
        return "StageFilterHeader(order=$order, name=$name, pipelineId=$pipelineId)"
    }
}
