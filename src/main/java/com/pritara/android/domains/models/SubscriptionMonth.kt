/*
 * Holds nullable start and end strings, which Moshi reads and writes through
 * SubscriptionMonthJsonAdapter.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class SubscriptionMonth(
    val end: String?,
    val start: String?
) : Serializable
