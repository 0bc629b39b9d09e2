/*
 * Reads and writes Searches as a JSON object keyed count, next, previous and results, passing each
 * value to a child adapter fetched from Moshi once at construction. fromJson collects values by
 * key and builds Searches after the object closes, so input key order does not matter; toJson
 * emits the four keys in a fixed order.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SearchesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Searches>() {
    /**
     * Positions here are the indices 0 to 3 tested in fromJson, so both must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("count", "next", "previous",
	      "results")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "count")

    /**
     * Serves both next and previous; the "next" label only names the field in Moshi error
     * messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "next")

    private val nullableListOfSearchContentAdapter: JsonAdapter<List<SearchContent>?> =
	      moshi.adapter(Types.newParameterizedType(List::class.java, SearchContent::class.java),
	      emptySet(), "results")

    override fun toString(): String = "GeneratedJsonAdapter(Searches)"

    override fun fromJson(reader: JsonReader): Searches {
        // Keys absent from the input leave these null, so {"count":3} gives count 3 and null next,
        // previous and results.
        var count: Int? = null
        var next: String? = null
        var previous: String? = null
        var results: List<SearchContent>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> count = nullableIntAdapter.fromJson(reader)
                1 -> next = nullableStringAdapter.fromJson(reader)
                2 -> previous = nullableStringAdapter.fromJson(reader)
                3 -> results = nullableListOfSearchContentAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Searches(
            count = count,
            next = next,
            previous = previous,
            results = results
        )
    }

    override fun toJson(writer: JsonWriter, value_: Searches?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Null fields are still named here; whether they reach the output rests on the writer's
        // serializeNulls setting.
        writer.name("count")
        nullableIntAdapter.toJson(writer, value_.count)
        writer.name("next")
        nullableStringAdapter.toJson(writer, value_.next)
        writer.name("previous")
        nullableStringAdapter.toJson(writer, value_.previous)
        writer.name("results")
        nullableListOfSearchContentAdapter.toJson(writer, value_.results)
        writer.endObject()
    }
}
