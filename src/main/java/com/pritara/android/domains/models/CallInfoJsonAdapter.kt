/*
 * Reads and writes CallInfo as a JSON object with a single url key, passing the string value to a
 * String adapter obtained from the given Moshi. fromJson keeps the last url seen and skips every
 * other key. It leaves url null when the key is absent, and toJson refuses a null CallInfo.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class CallInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CallInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "url")

    override fun toJson(writer: JsonWriter, value: CallInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        this.nullableStringAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): CallInfo {
        var url: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> url = this.nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return CallInfo(
            url = url
        )
    }

    /**
     * Capacity 30 is the length of "GeneratedJsonAdapter(CallInfo)".
     */
    override fun toString(): String {
        return buildString(30) { append("GeneratedJsonAdapter(CallInfo)") }
    }
}
