/*
 * Maps the JSON keys meeting_type and meeting_outcome onto the purpose and outcome properties of
 * Attributes. Both properties share one type, so a single TypeOutCome adapter reads and writes
 * each value. Unknown keys are skipped, and missing ones stay null.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class AttributesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Attributes>() {
    private val options: JsonReader.Options = JsonReader.Options.of("meeting_type",
        "meeting_outcome")

    /**
     * Shared by both properties, even though it was looked up with the name purpose.
     */
    private val nullableTypeOutComeAdapter: JsonAdapter<TypeOutCome?> =
        moshi.adapter<TypeOutCome?>(TypeOutCome::class.java, emptySet(), "purpose")

    /**
     * The capacity of 32 fits GeneratedJsonAdapter(Attributes): 21 characters of prefix, 10 of
     * name and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("Attributes").append(')')
    }

    override fun fromJson(reader: JsonReader): Attributes {
        var purpose: TypeOutCome? = null
        var outcome: TypeOutCome? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> purpose = nullableTypeOutComeAdapter.fromJson(reader)
                1 -> outcome = nullableTypeOutComeAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Attributes(
            purpose = purpose,
            outcome = outcome
        )
    }

    /**
     * Calls name for both keys every time, meeting_type before meeting_outcome, even when a
     * property is null.
     */
    override fun toJson(writer: JsonWriter, value_: Attributes?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("meeting_type")
        nullableTypeOutComeAdapter.toJson(writer, value_.purpose)
        writer.name("meeting_outcome")
        nullableTypeOutComeAdapter.toJson(writer, value_.outcome)
        writer.endObject()
    }
}
