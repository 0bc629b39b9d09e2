/*
 * Groups optional filter selections with reload and count flags into one immutable value,
 * serializable by kotlinx.serialization and java.io.Serializable.
 */
package com.pritara.android.screens.entities

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so missing fields decode to null filters, zero counts,
 * reloadScreen true and countOnly false, and an empty constructor call yields the same state.
 */
@Serializable
@Keep
data class FeDumbFilters (
    val date: FeDateRange? = null,
    val teams: FeTeamss? = null,
    val members: FeMemberss? = null,
    val companies: FeCompanies? = null,
    val purposes: FeTypes? = null,
    val outcomes: FeTypes? = null,
    val stageDuring: FeStages? = null,
    val stageNow: FeStages? = null,
    val callTypes: FeCallType? = null,
    val amounts: FeAmounts? = null,
    val mores: FeMores? = null,
    val reloadScreen: Boolean = true,
    val filtersCount: Int = 0,
    val invalidCount: Int = 0,
    val countOnly: Boolean = false
) : java.io.Serializable
