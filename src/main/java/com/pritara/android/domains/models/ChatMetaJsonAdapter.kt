/*
 * Reads and writes ChatMeta as a JSON object with the keys ts and user_email, both through one
 * shared nullable String adapter. fromJson keeps the last value it sees for each known key, skips
 * any other key, and leaves absent keys null. It then calls the constructor directly, since
 * neither parameter has a default. toJson throws on a null ChatMeta and writes both keys in a
 * fixed order.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ChatMetaJsonAdapter(moshi: Moshi) : JsonAdapter<ChatMeta>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ts", "user_email")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "ts")

    override fun fromJson(reader: JsonReader): ChatMeta {
        var ts: String? = null
        var userEmail: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    ts = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    userEmail = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return ChatMeta(ts, userEmail)
    }

    override fun toJson(writer: JsonWriter, value_: ChatMeta?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ts")
        nullableStringAdapter.toJson(writer, value_.ts)
        writer.name("user_email")
        nullableStringAdapter.toJson(writer, value_.userEmail)
        writer.endObject()
    }

    /**
     * The capacity of 30 equals the length of GeneratedJsonAdapter(ChatMeta): 21 + 8 + 1.
     */
    override fun toString(): String = buildString(30) {
            append("GeneratedJsonAdapter(").append("ChatMeta").append(')')
        }
}
