/*
 * Reads and writes ContextMap for Moshi. fromJson loops over the object's keys, picks type, uuid
 * or metadata by index, and parses each with an adapter resolved once in the constructor. toJson
 * emits the same three keys in a fixed order. Missing keys leave null fields, and unknown keys are
 * skipped.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ContextMapJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ContextMap>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "uuid", "metadata")

    /**
     * This one nullable string adapter serves both type and uuid.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "type")

    /**
     * Types.newParameterizedType keeps the String key and value types, so Moshi resolves an
     * adapter for Map<String, String> rather than for a raw Map.
     */
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            String::class.java), emptySet(), "metadata")

    public override fun fromJson(reader: JsonReader): ContextMap {
        var type: String? = null
        var uuid: String? = null
        var metadata: Map<String, String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The index follows the options order: 0 is type, 1 is uuid and 2 is metadata, and a
            // repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> type = nullableStringAdapter.fromJson(reader)
                1 -> uuid = nullableStringAdapter.fromJson(reader)
                2 -> metadata = nullableMapOfStringStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ContextMap(
            type = type,
            uuid = uuid,
            metadata = metadata,
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ContextMap?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("uuid")
        nullableStringAdapter.toJson(writer, value_.uuid)
        writer.name("metadata")
        nullableMapOfStringStringAdapter.toJson(writer, value_.metadata)
        writer.endObject()
    }

    /**
     * The capacity 32 matches the output length: 21 for the prefix, 10 for "ContextMap" and 1 for
     * the bracket.
     */
    public override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(")
        append("ContextMap")
        append(')')
    }
}
