/*
 * Converts Organizations to and from a JSON object with the keys count and results. The count goes
 * through a nullable Int adapter and the list through a List<Organization> adapter, both from the
 * given Moshi. fromJson accepts the keys in any order, skips unknown keys and leaves missing ones
 * null.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class OrganizationsJsonAdapter(moshi: Moshi) : JsonAdapter<Organizations>() {
    /**
     * Index 0 is count and 1 is results, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("count", "results")

    /**
     * javaObjectType asks for the boxed Integer adapter, so a JSON null count reads as null
     * instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "count")

    /**
     * The element type is Organization, so an array of objects becomes a List<Organization>, and a
     * JSON null reads as null.
     */
    private val nullableMutableListOfOrganizationAdapter: JsonAdapter<List<Organization>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Organization::class.java
            ), emptySet(), "results"
        )

    override fun toJson(writer: JsonWriter, value_: Organizations?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("count")
        nullableIntAdapter.toJson(writer, value_.count)
        writer.name("results")
        nullableMutableListOfOrganizationAdapter.toJson(writer, value_.results)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): Organizations {
        var count: Int? = null
        var results: List<Organization>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> count = nullableIntAdapter.fromJson(reader)
                1 -> results = nullableMutableListOfOrganizationAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Organizations(
            count = count,
            results = results
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(Organizations)"
}
