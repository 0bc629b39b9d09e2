/*
 * Converts Occurrences objects to and from JSON for Moshi. fromJson fills uuid and text from keys
 * 0 and 1 of the options table, skips any other key with its value, and leaves missing fields
 * null. toJson writes both keys in order, including null values. Each text element is handled by
 * the OccurrenceText adapter that Moshi resolves for the list.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class OccurrencesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Occurrences>() {
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "text")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "uuid")

    /**
     * Built as List<OccurrenceText>, so each array element is read and written through the
     * OccurrenceText adapter.
     */
    private val nullableListOfOccurrenceTextAdapter: JsonAdapter<List<OccurrenceText>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, OccurrenceText::class.java),
            emptySet(), "text")

    /**
     * 33 is the exact length: 21 prefix characters, 11 for Occurrences and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("Occurrences").append(')')
    }

    override fun fromJson(reader: JsonReader): Occurrences {
        var uuid: String? = null
        var text: List<OccurrenceText>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is uuid and 1 is text, matching the order of options; -1 means an
            // unrecognized key.
            when (reader.selectName(options)) {
                0 -> uuid = nullableStringAdapter.fromJson(reader)
                1 -> text = nullableListOfOccurrenceTextAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Occurrences(
            uuid = uuid,
            text = text
        )
    }

    /**
     * A null Occurrences is rejected; wrap with nullSafe() to write JSON null.
     */
    override fun toJson(writer: JsonWriter, value: Occurrences?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        nullableStringAdapter.toJson(writer, value.uuid)
        writer.name("text")
        nullableListOfOccurrenceTextAdapter.toJson(writer, value.text)
        writer.endObject()
    }
}
