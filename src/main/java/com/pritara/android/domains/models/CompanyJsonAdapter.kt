/*
 * Converts Company to and from a JSON object with string keys name and domain. fromJson skips
 * unknown keys and leaves absent ones null before calling the constructor. toJson writes both keys
 * in a fixed order and rejects a null Company.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CompanyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Company>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "name",
            "domain",
        )

    /**
     * One nullable string adapter serves both name and domain.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    override fun toString(): String = "GeneratedJsonAdapter(Company)"

    override fun fromJson(reader: JsonReader): Company {
        var name: String? = null
        var domain: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // Index 0 is name and 1 is domain, following the order of the options.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> name = nullableStringAdapter.fromJson(reader)
                1 -> domain = nullableStringAdapter.fromJson(reader)
            }
        }

        reader.endObject()

        // There is no required-property check, so an empty JSON object yields a Company with both
        // fields null.
        return Company(
            name = name,
            domain = domain,
        )
    }

    override fun toJson(writer: JsonWriter, value_: Company?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)

        writer.name("domain")
        nullableStringAdapter.toJson(writer, value_.domain)

        writer.endObject()
    }
}
