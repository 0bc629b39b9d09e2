/*
 * Converts Schedulers to and from a JSON object with the keys count, prev, next and results using
 * Moshi. fromJson reads keys in any order and leaves absent keys null. It passes all four values
 * straight to the Schedulers constructor, since no property has a default, so no mask or
 * reflection is needed. toJson writes the four keys in options order and hands each value to a
 * nested adapter.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("unused")
class SchedulersJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Schedulers>() {
    /**
     * selectName returns a name's position in this list, which the when branches in fromJson match
     * by index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "count",
        "prev",
        "next",
        "results",
    )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "count",
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "prev",
    )

    /**
     * Element conversion is handed to whatever adapter Moshi supplies for Scheduler, and a null
     * results value stays null.
     */
    private val nullableMutableListOfSchedulerAdapter: JsonAdapter<List<Scheduler>?> =
        moshi.adapter(
            Types.newParameterizedType(MutableList::class.java, Scheduler::class.java),
            emptySet(),
            "results",
        )

    override fun fromJson(reader: JsonReader): Schedulers {
        var result0: Int? = null
        var result1: String? = null
        var result2: String? = null
        var result3: List<Scheduler>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value.
                0 -> result0 = nullableIntAdapter.fromJson(reader)

                1 -> result1 = nullableStringAdapter.fromJson(reader)

                2 -> result2 = nullableStringAdapter.fromJson(reader)

                3 -> result3 = nullableMutableListOfSchedulerAdapter.fromJson(reader)

                -1 -> {
                    // Unknown keys are skipped with their whole value instead of failing the
                    // parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Schedulers(
            count = result0,
            prev = result1,
            next = result2,
            results = result3,
        )
    }

    override fun toJson(writer: JsonWriter, value_: Schedulers?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null values still get their name written; the writer's serializeNulls setting decides
        // whether those pairs stay in the output.
        writer.beginObject()
        writer.name("count")
        nullableIntAdapter.toJson(writer, value_.count)

        writer.name("prev")
        nullableStringAdapter.toJson(writer, value_.prev)

        writer.name("next")
        nullableStringAdapter.toJson(writer, value_.next)

        writer.name("results")
        nullableMutableListOfSchedulerAdapter.toJson(writer, value_.results)

        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(Schedulers)")
    }
}
