/*
 * Converts between JSON objects and ConferenceData with Moshi. fromJson matches each key against a
 * fixed name table and hands its value to a per-field adapter, which is built once from the Moshi
 * instance; it builds the result after the object closes. toJson writes the same three keys back
 * in a fixed order.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ConferenceDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ConferenceData>() {
    /**
     * Indices 0, 1 and 2 from selectName follow this order, and the JSON key "deskbot_data" fills
     * the deskBot property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("service", "info", "deskbot_data")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "service"
    )

    private val nullableCallInfoAdapter: JsonAdapter<CallInfo?> = moshi.adapter(CallInfo::class.java, emptySet(),
        "info"
    )

    private val nullableDeskBotAdapter: JsonAdapter<DeskBot?> = moshi.adapter(DeskBot::class.java, emptySet(),
        "deskBot"
    )

    public override fun fromJson(reader: JsonReader): ConferenceData {
        var service: String? = null
        var info: CallInfo? = null
        var deskBot: DeskBot? = null
        reader.beginObject()
        // Keys may arrive in any order, a repeated key overwrites the earlier value, and a key
        // that never appears leaves its field null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key yields -1, and skipping both its name and its value leaves
                    // the reader on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> service = nullableStringAdapter.fromJson(reader)
                1 -> info = nullableCallInfoAdapter.fromJson(reader)
                2 -> deskBot = nullableDeskBotAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ConferenceData(
            service = service,
            info = info,
            deskBot = deskBot,
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ConferenceData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("service")
        nullableStringAdapter.toJson(writer, value_.service)
        writer.name("info")
        nullableCallInfoAdapter.toJson(writer, value_.info)
        writer.name("deskbot_data")
        nullableDeskBotAdapter.toJson(writer, value_.deskBot)
        writer.endObject()
    }

    /**
     * The capacity 36 is the exact length of the result: 21 for the prefix, 14 for the type name
     * and 1 for the bracket.
     */
    public override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(")
        append("ConferenceData")
        append(')')
    }
}
