package com.pritara.android.screens.meetings.filters

import androidx.annotation.Keep
import app.meetings.filters.StableItemBase
import kotlinx.serialization.Serializable

/**
 * Only name and deal default to empty text; order, uuid, pipelineId and externalId stay null when
 * absent.
 */
@Keep
@Serializable
data class `FilterViewItem$StageFilter`(
    val order: Int? = null,
    val uuid: String? = null,
    val name: String = "",
    val deal: String = "",
    val pipelineId: String? = null,
    val externalId: String? = null,
    var isSelected: Boolean = false
) : StableItemBase(), java.io.Serializable {

    /**
     * Split across two literals only to keep the line short.
     */
    override fun toString(): String {
        return "StageFilter(order=$order, uuid=$uuid, name=$name, deal=$deal, pipelineId=$pipelineId, " +
            "externalId=$externalId, isSelected=$isSelected)"
    }
}
