/*
 * Converts PurposeOutcomes to and from a JSON object with Moshi, and one shared list adapter
 * handles both fields. Reading matches keys through a prebuilt options table, so key order does
 * not matter, and the object is built only after the closing brace.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PurposeOutcomesJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PurposeOutcomes>() {
    /**
     * The index of each name here is the case matched in fromJson: 0 is meeting_types and 1 is
     * meeting_outcomes.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("meeting_types", "meeting_outcomes")

    private val nullableListOfTypeOutComeAdapter: JsonAdapter<List<TypeOutCome>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, TypeOutCome::class.java),
            emptySet(),
            "types"
        )

    /**
     * Throws on a null value, so callers that need null support must wrap the adapter with
     * nullSafe(); null lists inside the object are handed to the list adapter.
     */
    override fun toJson(writer: JsonWriter, value_: PurposeOutcomes?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("meeting_types")
        nullableListOfTypeOutComeAdapter.toJson(writer, value_.types)
        writer.name("meeting_outcomes")
        nullableListOfTypeOutComeAdapter.toJson(writer, value_.outcomes)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): PurposeOutcomes {
        reader.beginObject()
        var types: List<TypeOutCome>? = null
        var outcomes: List<TypeOutCome>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> types = nullableListOfTypeOutComeAdapter.fromJson(reader)
                1 -> outcomes = nullableListOfTypeOutComeAdapter.fromJson(reader)
                -1 -> {
                    // selectName leaves an unmatched name unread, so it is skipped before its
                    // value; an object like {"extra":1} yields both lists null.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PurposeOutcomes(
            types = types,
            outcomes = outcomes
        )
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("PurposeOutcomes").append(')')
    }
}
