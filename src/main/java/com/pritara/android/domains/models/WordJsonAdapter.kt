/*
 * Converts Word to and from a JSON object with count and word members, using one nullable adapter
 * per field from the supplied Moshi instance. Members may arrive in any order, and unknown names
 * are skipped along with their values. Word declares no default values, so a missing member simply
 * stays null. The constructor is then called directly, with no bitmask or reflection.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WordJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Word>() {

    /**
     * Index order here matches the when branches below: 0 is count and 1 is word.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("count", "word")

    /**
     * javaObjectType asks for the boxed Integer type, so the adapter can carry null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "count"
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "word"
        )

    override fun toJson(writer: JsonWriter, value: Word?) {
        // Only a null Word is rejected here; null fields are passed on to the nullable adapters.
        if (value == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("count")
        nullableIntAdapter.toJson(writer, value.count)
        writer.name("word")
        nullableStringAdapter.toJson(writer, value.word)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): Word? {
        reader.beginObject()
        // If a name repeats in the input, the later value overwrites the earlier one.
        var countVal: Int? = null
        var wordVal: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> countVal = nullableIntAdapter.fromJson(reader)
                1 -> wordVal = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // For {"word":"a"} this yields Word(null, "a").
        return Word(countVal, wordVal)
    }

    override fun toString(): String {
        return buildString(26) {
            append("GeneratedJsonAdapter(").append("Word").append(')')
        }
    }
}
