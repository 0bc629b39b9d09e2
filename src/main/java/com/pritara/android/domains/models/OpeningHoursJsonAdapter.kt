/*
 * Converts OpeningHours objects to and from JSON for Moshi. fromJson matches each key against the
 * options table, reads end, start and user_email with one shared string adapter and days with a
 * list adapter, and leaves missing fields null. Unrecognized keys are skipped with their values.
 * toJson writes all four keys in a fixed order, nulls included, and the start and end strings pass
 * through unchanged, with no time parsing.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class OpeningHoursJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OpeningHours>() {
    /**
     * Index order must match fromJson: 0 end, 1 start, 2 days, 3 user_email.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("end", "start", "days",
        "user_email")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "end")

    /**
     * Reads the days value as a JSON array of strings; a JSON null gives a null list.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "days")

    /**
     * 34 is the exact length: 21 prefix characters, 12 for OpeningHours and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("OpeningHours").append(')')
    }

    override fun fromJson(reader: JsonReader): OpeningHours {
        var end: String? = null
        var start: String? = null
        var days: List<String>? = null
        var userEmail: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key not in options yields -1; if a key repeats, the last value read wins.
            when (reader.selectName(options)) {
                0 -> end = nullableStringAdapter.fromJson(reader)
                1 -> start = nullableStringAdapter.fromJson(reader)
                2 -> days = nullableListOfStringAdapter.fromJson(reader)
                3 -> userEmail = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OpeningHours(
            end = end,
            start = start,
            days = days,
            userEmail = userEmail
        )
    }

    /**
     * Writing a null OpeningHours throws; a nullSafe() wrapper is required to emit JSON null.
     */
    override fun toJson(writer: JsonWriter, value: OpeningHours?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("end")
        nullableStringAdapter.toJson(writer, value.end)
        writer.name("start")
        nullableStringAdapter.toJson(writer, value.start)
        writer.name("days")
        nullableListOfStringAdapter.toJson(writer, value.days)
        writer.name("user_email")
        nullableStringAdapter.toJson(writer, value.userEmail)
        writer.endObject()
    }
}
