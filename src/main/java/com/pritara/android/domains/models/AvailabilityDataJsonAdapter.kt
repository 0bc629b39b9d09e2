/*
 * Converts AvailabilityData to and from a JSON object that holds one key, data, whose value is
 * handled by the Moshi adapter for SlugLink. Any other key in the input is skipped. An object
 * without data yields a null property.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class AvailabilityDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AvailabilityData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val nullableSlugLinkAdapter: JsonAdapter<SlugLink?> =
        moshi.adapter<SlugLink?>(SlugLink::class.java, emptySet(), "data")

    /**
     * The capacity of 38 is 21 prefix characters, plus 16 for AvailabilityData, plus the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("AvailabilityData").append(')')
    }

    override fun fromJson(reader: JsonReader): AvailabilityData {
        var data: SlugLink? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> data = nullableSlugLinkAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AvailabilityData(
            data = data
        )
    }

    /**
     * Because null is rejected here, a nullable AvailabilityData must go through a nullSafe
     * wrapper of this adapter.
     */
    override fun toJson(writer: JsonWriter, value_: AvailabilityData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableSlugLinkAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
