/*
 * Holds booking settings in a data class that kotlinx.serialization can encode and Java
 * serialization can also carry.
 */
package com.pritara.android.screens.entities

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class BookingEntity(
    val minBuffer: Int,
    val duration: List<Int>,
    val minBookingNotice: Int,
    val availableDaysInFuture: Int?,
    val additionalGuestsHidden: Boolean?,
    val openingHours: List<OpeningHoursEntity>
) : java.io.Serializable
