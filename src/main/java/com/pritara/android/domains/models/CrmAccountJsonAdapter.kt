/*
 * Converts CrmAccount to and from a JSON object with Moshi, using a single nullable String
 * delegate for all three fields. fromJson reads keys in any order, skips unknown ones and builds
 * the account once the object closes; toJson writes the three fields back under the same names.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CrmAccountJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CrmAccount>() {
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name", "domain")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "uuid")

    /**
     * No field is required: a missing key and an explicit null both leave a property null, so an
     * empty object decodes to CrmAccount(null, null, null); a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): CrmAccount {
        var uuid: String? = null
        var name: String? = null
        var domain: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0, 1 or 2 follows the order in options; -1 marks a key not listed there.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> uuid = nullableStringAdapter.fromJson(reader)

                1 -> name = nullableStringAdapter.fromJson(reader)


                2 -> domain = nullableStringAdapter.fromJson(reader)

            }
        }
        reader.endObject()

        return CrmAccount(uuid, name, domain)
    }

    override fun toJson(
        writer: JsonWriter,
        value_: CrmAccount?
    ) {
        // A null account is refused here; emitting JSON null needs the nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        nullableStringAdapter.toJson(writer, value_.uuid)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("domain")
        nullableStringAdapter.toJson(writer, value_.domain)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(32) {
            append("GeneratedJsonAdapter(").append("CrmAccount").append(')')
        }
}
