/*
 * Holds a list of company filters that both kotlinx.serialization and Java serialization can
 * encode.
 */
package com.pritara.android.screens.entities

import androidx.annotation.Keep
import app.meetings.filters.CompanyFilterSerializer
import com.pritara.android.screens.meetings.filters.FilterViewItem.CompanyFilter
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class FeCompanies(
    val companies: List<@Serializable(with = CompanyFilterSerializer::class) CompanyFilter>
) : java.io.Serializable
