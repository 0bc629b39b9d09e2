/*
 * Converts RequestAccessPayload to and from JSON with Moshi by mapping the single "request_note"
 * key to notes through a nullable String adapter. Reading leaves notes null when the key is
 * missing and skips every other key. Writing always names the key, and the writer's serializeNulls
 * setting decides whether a null note appears.
 */
package com.pritara.android.domains.models

import app.dispatch.ComposeStringHelpers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * [JsonAdapter] to convert [RequestAccessPayload] to and from JSON.
 */
class RequestAccessPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<RequestAccessPayload>() {
    /**
     * selectName returns 0 for "request_note" and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("request_note")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "notes")

    override fun toString(): String = ComposeStringHelpers.concatWithCapacity(42,
        "GeneratedJsonAdapter(RequestAccessPayload)")

    override fun fromJson(reader: JsonReader): RequestAccessPayload {
        var notes: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> notes = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Skipping both the name and its value keeps the reader aligned on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RequestAccessPayload(
            notes = notes,
        )
    }

    /**
     * A null payload throws instead of writing JSON null; only an adapter wrapped with nullSafe()
     * accepts it.
     */
    override fun toJson(writer: JsonWriter, value_: RequestAccessPayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("request_note")
        nullableStringAdapter.toJson(writer, value_.notes)
        writer.endObject()
    }
}
