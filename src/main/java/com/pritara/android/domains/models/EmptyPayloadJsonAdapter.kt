/*
 * Moshi adapter for EmptyPayload: reading walks the object, keeps from_mobile and skips every
 * other key; writing hands the flag to a nullable Boolean adapter under the from_mobile name.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EmptyPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<EmptyPayload>() {

    /**
     * Index 0 in this list is the from_mobile branch in fromJson's when.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("from_mobile")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "fromMobile")

    override fun fromJson(reader: JsonReader): EmptyPayload {
        // Stays null when the key is absent or holds JSON null; if the key repeats, the last value
        // wins.
        var fromMobile: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> fromMobile = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return EmptyPayload(fromMobile = fromMobile)
    }

    override fun toJson(writer: JsonWriter, value: EmptyPayload?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("from_mobile")
        // A null flag is written as a JSON null, and the writer's serializeNulls setting decides
        // whether that pair is kept.
        nullableBooleanAdapter.toJson(writer, value.fromMobile)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(EmptyPayload)"
}
