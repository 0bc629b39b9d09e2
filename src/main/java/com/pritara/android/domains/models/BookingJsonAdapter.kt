/*
 * Converts Booking to and from a JSON object through Moshi. The constructor asks the given Moshi
 * for one delegate adapter per property type, and toJson and fromJson pass each field's value to
 * the matching delegate. Reading matches keys against the options table by index and keeps a local
 * for each property. Unknown keys are skipped, and the Booking is built at the end, so absent keys
 * stay null. The key order in options must stay aligned with the numbered branches in fromJson.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class BookingJsonAdapter(moshi: Moshi) : JsonAdapter<Booking>() {
    /**
     * selectName returns a key's position in this list, or -1 for an unmatched key; for example,
     * "min_booking_notice" yields 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "duration",
        "min_buffer",
        "min_booking_notice",
        "opening_hours",
        "available_days_in_future",
        "additional_guests_hidden",
    )

    private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet(), "duration")

    /**
     * Shared by minBuffer, minBookingNotice and availableDaysInFuture; Moshi uses the name
     * argument in its error messages.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "minBuffer")

    private val nullableListOfOpeningHoursAdapter:
        JsonAdapter<List<OpeningHours>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, OpeningHours::class.java),
            emptySet(), "openingHours")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "additionalGuestsHidden")

    override fun toJson(writer: JsonWriter, value: Booking?) {
        if (value == null) {
            // A null Booking is rejected here, so callers that must write null wrap this adapter
            // with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("duration")
        this.nullableListOfIntAdapter.toJson(writer, value.duration)

        writer.name("min_buffer")
        this.nullableIntAdapter.toJson(writer, value.minBuffer)

        writer.name("min_booking_notice")
        this.nullableIntAdapter.toJson(writer, value.minBookingNotice)

        writer.name("opening_hours")
        this.nullableListOfOpeningHoursAdapter.toJson(writer, value.openingHours)

        writer.name("available_days_in_future")
        this.nullableIntAdapter.toJson(writer, value.availableDaysInFuture)

        writer.name("additional_guests_hidden")
        this.nullableBooleanAdapter.toJson(writer, value.additionalGuestsHidden)

        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): Booking {
        var duration: List<Int>? = null
        var minBuffer: Int? = null
        var minBookingNotice: Int? = null
        var openingHours: List<OpeningHours>? = null
        var availableDaysInFuture: Int? = null
        var additionalGuestsHidden: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one.
            when (reader.selectName(this.options)) {
                0 -> duration = this.nullableListOfIntAdapter.fromJson(reader)
                1 -> minBuffer = this.nullableIntAdapter.fromJson(reader)
                2 -> minBookingNotice = this.nullableIntAdapter.fromJson(reader)
                3 -> openingHours = this.nullableListOfOpeningHoursAdapter.fromJson(reader)
                4 -> availableDaysInFuture = this.nullableIntAdapter.fromJson(reader)
                5 -> additionalGuestsHidden = this.nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // selectName does not consume an unmatched name, so both the name and its
                    // value must be skipped, or the next read would treat the unknown value as a
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return Booking(
            duration = duration,
            minBuffer = minBuffer,
            minBookingNotice = minBookingNotice,
            openingHours = openingHours,
            availableDaysInFuture = availableDaysInFuture,
            additionalGuestsHidden = additionalGuestsHidden
        )
    }

    /**
     * Capacity 29 equals the length of "GeneratedJsonAdapter(Booking)": 20 + 1 + 7 + 1.
     */
    public override fun toString(): String {
        return buildString(29) { append("GeneratedJsonAdapter(Booking)") }
    }
}
