/*
 * Converts AiKeywords to and from a JSON object with the keys occurrences and keywords. Each value
 * goes through a Moshi adapter for its type, which is looked up once when this adapter is built.
 * Reading matches each name against a prebuilt options table, fills local variables, and builds
 * the data class at the end. Writing emits both keys in a fixed order.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class AiKeywordsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AiKeywords>() {
    /**
     * selectName returns 0 or 1 by position in this list, so the order here must match the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("occurrences", "keywords")

    private val nullableOccurrencesAdapter: JsonAdapter<Occurrences?> =
        moshi.adapter<Occurrences?>(Occurrences::class.java, emptySet(), "occurrences")

    private val nullableExtractedKeywordsAdapter: JsonAdapter<ExtractedKeywords?> =
        moshi.adapter<ExtractedKeywords?>(ExtractedKeywords::class.java, emptySet(),
            "keywords")

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("AiKeywords").append(')')
    }

    override fun fromJson(reader: JsonReader): AiKeywords {
        var occurrences: Occurrences? = null
        var keywords: ExtractedKeywords? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key missing from the input leaves its variable null, and a key that appears twice
            // keeps its later value.
            when (reader.selectName(options)) {
                0 -> occurrences = nullableOccurrencesAdapter.fromJson(reader)
                1 -> keywords = nullableExtractedKeywordsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AiKeywords(
            occurrences = occurrences,
            keywords = keywords
        )
    }

    /**
     * A null top-level value is rejected, but null fields are still handed to their adapters.
     */
    override fun toJson(writer: JsonWriter, value_: AiKeywords?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("occurrences")
        nullableOccurrencesAdapter.toJson(writer, value_.occurrences)
        writer.name("keywords")
        nullableExtractedKeywordsAdapter.toJson(writer, value_.keywords)
        writer.endObject()
    }
}
