/*
 * Maps PrivacyTeam to and from a JSON object with uuid and name keys, using one nullable string
 * adapter for both fields.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PrivacyTeamJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PrivacyTeam>() {
    /**
     * selectName returns 0 for uuid, 1 for name, and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "uuid")

    override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(PrivacyTeam)") }


    override fun fromJson(reader: JsonReader): PrivacyTeam {
        var uuid: String? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Absent or null keys leave the property null, so an empty object yields
                // PrivacyTeam(null, null).
                0 -> uuid = nullableStringAdapter.fromJson(reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return PrivacyTeam(
            uuid = uuid,
            name = name
        )
    }

    override fun toJson(writer: JsonWriter, value_: PrivacyTeam?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Both keys are written in a fixed order; null values go to the nullable adapter rather
        // than failing.
        writer.beginObject()
        writer.name("uuid")
        nullableStringAdapter.toJson(writer, value_.uuid)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
