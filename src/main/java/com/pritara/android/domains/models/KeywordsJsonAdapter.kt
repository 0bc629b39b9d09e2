/*
 * Reads and writes Keywords as a JSON object with the fields count, uuid, word, label and score.
 * fromJson walks the object's names once and matches each against the options table. It hands each
 * value to one of three typed adapters fetched from the Moshi instance at construction, and skips
 * names it does not know. Every field is nullable, so an absent field and an explicit null both
 * come back as null and no input field is rejected for being missing. toJson writes the same five
 * names in a fixed order.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class KeywordsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Keywords>() {
    /**
     * selectName returns the index of a name in this list, so the order here must match branches 0
     * to 4 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("count", "uuid", "word", "label", "score")

    /**
     * The boxed Integer type is used rather than primitive int so that a JSON null can be read
     * into count.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter<Int?>(
            Int::class.javaObjectType,
            emptySet(),
            "count"
        )

    /**
     * This one adapter serves uuid, word and label alike; the name passed here is only the one
     * used at lookup.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(
            String::class.java,
            emptySet(),
            "uuid"
        )

    /**
     * The boxed Double type lets a JSON null reach score, as with count.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter<Double?>(
            Double::class.javaObjectType,
            emptySet(),
            "score"
        )

    override fun fromJson(reader: JsonReader): Keywords? {
        var count: Int? = null
        var uuid: String? = null
        var word: String? = null
        var label: String? = null
        var score: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A name that appears twice overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> count = nullableIntAdapter.fromJson(reader)
                1 -> uuid = nullableStringAdapter.fromJson(reader)
                2 -> word = nullableStringAdapter.fromJson(reader)
                3 -> label = nullableStringAdapter.fromJson(reader)
                4 -> score = nullableDoubleAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Keywords(
            count = count,
            uuid = uuid,
            word = word,
            label = label,
            score = score
        )
    }

    override fun toJson(writer: JsonWriter, value_: Keywords?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("count")
        nullableIntAdapter.toJson(writer, value_.count)
        writer.name("uuid")
        nullableStringAdapter.toJson(writer, value_.uuid)
        writer.name("word")
        nullableStringAdapter.toJson(writer, value_.word)
        writer.name("label")
        nullableStringAdapter.toJson(writer, value_.label)
        writer.name("score")
        nullableDoubleAdapter.toJson(writer, value_.score)
        writer.endObject()
    }

    /**
     * The capacity 30 is the exact length of the result: 21 characters for the prefix, 8 for
     * Keywords and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Keywords").append(')')
    }
}
