/*
 * Reads and writes a HighlightedSearch as a JSON object with one key, "fields", whose value goes
 * through the SearchFields adapter taken from Moshi.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class HighlightedSearchJsonAdapter(moshi: Moshi) : JsonAdapter<HighlightedSearch>() {
    private val options: JsonReader.Options = JsonReader.Options.of("fields")

    private val nullableSearchFieldsAdapter: JsonAdapter<SearchFields?> = moshi.adapter(
        SearchFields::class.java,
        emptySet(), "fields"
    )

    /**
     * Capacity 39 matches the output length: 21 + 17 + 1.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("HighlightedSearch").append(')')
    }

    override fun fromJson(reader: JsonReader): HighlightedSearch {
        var fields: SearchFields? = null
        reader.beginObject()
        // With no "fields" key the result holds null; any other key is skipped, so extra data does
        // not fail the read.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> fields = nullableSearchFieldsAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return HighlightedSearch(
            fields = fields
        )
    }

    override fun toJson(writer: JsonWriter, value_: HighlightedSearch?) {
        // A null value is rejected here; wrap the adapter with nullSafe() to write nulls.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("fields")
        nullableSearchFieldsAdapter.toJson(writer, value_.fields)
        writer.endObject()
    }
}
