/*
 * Moshi adapter that accepts any JSON object as EmptyClass by skipping each member, and writes an
 * EmptyClass back as an empty object.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * [EmptyClass] has no properties: reading consumes and discards any JSON object,
 * writing emits an empty JSON object.
 */
class EmptyClassJsonAdapter(
    @Suppress("UNUSED_PARAMETER") moshi: Moshi,
) : JsonAdapter<EmptyClass>() {

    /**
     * No names are registered, so selectName returns -1 for every key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of()

    override fun fromJson(reader: JsonReader): EmptyClass {
        reader.beginObject()
        while (reader.hasNext()) {
            // The name and its value are both skipped so the reader moves on to the next member;
            // nested objects or arrays are consumed whole.
            if (reader.selectName(options) == -1) {
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        return EmptyClass()
    }

    override fun toJson(writer: JsonWriter, value: EmptyClass?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(EmptyClass)"
}
