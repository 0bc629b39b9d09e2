/*
 * Converts MeetingKeywords to and from a one-key JSON object, {"keywords": [...]}, by handing the
 * list to a Moshi List<Keywords> adapter. fromJson skips any other key, so an empty object yields
 * MeetingKeywords(null).
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class MeetingKeywordsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MeetingKeywords>() {
    private val options: JsonReader.Options = JsonReader.Options.of("keywords")

    private val nullableListOfKeywordsAdapter: JsonAdapter<List<Keywords>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Keywords::class.java),
            emptySet(),
            "keywords",
        )

    override fun toJson(
        writer: JsonWriter,
        value_: MeetingKeywords?,
    ) {
        writer.run {
            // A null value throws before beginObject, so nothing reaches the writer.
            if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            beginObject()
            name("keywords")
            nullableListOfKeywordsAdapter.toJson(this, value_.keywords)
            endObject()
        }
    }

    override fun fromJson(reader: JsonReader): MeetingKeywords {
        var keywords: List<Keywords>? = null

        reader.beginObject()
        // If "keywords" appears twice, the later list overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> keywords = nullableListOfKeywordsAdapter.fromJson(reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        return MeetingKeywords(keywords)
    }

    override fun toString() = "GeneratedJsonAdapter(MeetingKeywords)"
}
