/*
 * Holds booking settings read from JSON whose snake_case keys map to these properties through
 * @Json; every property is nullable, so a missing key leaves it null.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Booking(
    val duration: List<Int>?,
    @Json(name = "min_buffer") val minBuffer: Int?,
    @Json(name = "min_booking_notice") val minBookingNotice: Int?,
    @Json(name = "opening_hours") val openingHours: List<OpeningHours>?,
    @Json(name = "available_days_in_future") val availableDaysInFuture: Int?,
    @Json(name = "additional_guests_hidden") val additionalGuestsHidden: Boolean?
) : Serializable
