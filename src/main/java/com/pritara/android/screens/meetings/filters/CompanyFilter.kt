package com.pritara.android.screens.meetings.filters

import androidx.annotation.Keep
import app.meetings.filters.StableItemBase
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class `FilterViewItem$CompanyFilter`(
    val name: String = "",
    val uuid: String? = null
) : StableItemBase(), java.io.Serializable {

    /**
     * Yields only the name; uuid never appears in the text form.
     */
    override fun toString(): String {
        return name
    }
}
