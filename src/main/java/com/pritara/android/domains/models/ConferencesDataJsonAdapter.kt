/*
 * Reads and writes ConferencesData with Moshi, handling only the "conference_data" key. Its value
 * goes to a ConferenceData adapter obtained from the Moshi instance, so parsing recurses into that
 * nested adapter.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ConferencesDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ConferencesData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("conference_data")

    private val nullableConferenceDataAdapter: JsonAdapter<ConferenceData?> = moshi.adapter(ConferenceData::class.java,
        emptySet(), "conferenceData")

    public override fun fromJson(reader: JsonReader): ConferencesData {
        var conferenceData: ConferenceData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Any other key yields -1 and is skipped together with its value, and if
            // "conference_data" is absent the result holds null.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> conferenceData = nullableConferenceDataAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ConferencesData(
            conferenceData = conferenceData,
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ConferencesData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("conference_data")
        // The name is always written, and how a null value then appears is left to the nested
        // adapter and the writer.
        nullableConferenceDataAdapter.toJson(writer, value_.conferenceData)
        writer.endObject()
    }

    /**
     * The capacity 37 is the result's length: 21 for "GeneratedJsonAdapter(", 15 for the type name
     * and 1 for ")".
     */
    public override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(")
        append("ConferencesData")
        append(')')
    }
}
