/*
 * Converts HistoryPayload to and from a JSON object whose only recognised key is "name"; Moshi's
 * String adapter handles the value.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class HistoryPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<HistoryPayload>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "name"
    )

    /**
     * Capacity 36 equals 21 + 14 + 1, the length of the text built.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("HistoryPayload").append(')')
    }

    override fun fromJson(reader: JsonReader): HistoryPayload {
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Index 0 is "name", the only entry in options; every other key returns -1 and is
                // skipped.
                0 -> name = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // name is always passed explicitly, so a missing key yields null through the local rather
        // than through the constructor default.
        return HistoryPayload(
            name = name
        )
    }

    override fun toJson(writer: JsonWriter, value_: HistoryPayload?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
