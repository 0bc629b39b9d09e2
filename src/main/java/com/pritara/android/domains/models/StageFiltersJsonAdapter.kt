/*
 * Reads and writes StageFilters as a JSON object with the keys count, next, previous and results.
 * fromJson skips unknown keys and passes null for any key that is absent. Because of this, it
 * needs no presence mask and no defaults constructor. toJson writes the four keys in that order
 * and hands results to a List-of-Stages adapter that Moshi builds from the parameterized type.
 */
package com.pritara.android.domains.models

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@StabilityInferred(parameters = 0)
class StageFiltersJsonAdapter(moshi: Moshi) : JsonAdapter<StageFilters>() {

    /**
     * Indexes 0 to 3 in this list select the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("count", "next", "previous", "results")

    /**
     * javaObjectType asks for the boxed Integer adapter, so a JSON null yields a null count where
     * a primitive int adapter would fail.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "count")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "next")

    private val nullableListOfStagesAdapter: JsonAdapter<List<Stages>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Stages::class.java),
        emptySet(), "results")

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("StageFilters").append(')') }

    override fun fromJson(reader: JsonReader): StageFilters {
        var count: Int? = null
        var next: String? = null
        var previous: String? = null
        var results: List<Stages>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats in the input, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> count = nullableIntAdapter.fromJson(reader)
                1 -> next = nullableStringAdapter.fromJson(reader)
                2 -> previous = nullableStringAdapter.fromJson(reader)
                3 -> results = nullableListOfStagesAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return StageFilters(
            count = count,
            next = next,
            previous = previous,
            results = results,
            )
    }

    override fun toJson(writer: JsonWriter, value: StageFilters?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("count")
        nullableIntAdapter.toJson(writer, value.count)
        writer.name("next")
        nullableStringAdapter.toJson(writer, value.next)
        writer.name("previous")
        nullableStringAdapter.toJson(writer, value.previous)
        writer.name("results")
        nullableListOfStagesAdapter.toJson(writer, value.results)
        writer.endObject()
    }
}
