/*
 * Converts OccurrenceText objects to and from JSON for Moshi. fromJson reads the object key by
 * key, routes each matched key index to the adapter for its type and keeps the results in locals
 * that start as null, so absent keys give null fields. Unknown keys are skipped along with their
 * values. toJson writes all six keys in a fixed order, nulls included. The string adapter is
 * shared by speaker, category and speaker_id, and one list adapter by words and trackers.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class OccurrenceTextJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OccurrenceText>() {
    /**
     * Positions in this list are the numbers matched in fromJson, so inserting a name shifts every
     * later branch; speaker_id is index 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("count",
        "speaker", "category", "words", "trackers", "speaker_id")

    /**
     * Boxed Integer is used so that a JSON null count becomes null rather than an error.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "count")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "speaker")

    /**
     * Built from List<Word>, so each element goes through whatever adapter the Moshi instance has
     * for Word.
     */
    private val nullableListOfWordAdapter: JsonAdapter<List<Word>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Word::class.java), emptySet(),
            "words")

    /**
     * 36 is the exact length: 21 prefix characters, 14 for OccurrenceText and 1 closing
     * parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("OccurrenceText").append(')')
    }

    override fun fromJson(reader: JsonReader): OccurrenceText {
        var count: Int? = null
        var speaker: String? = null
        var category: String? = null
        var words: List<Word>? = null
        var trackers: List<Word>? = null
        var speakerId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key not in options returns -1 and falls to the skip branch; a repeated key keeps
            // its last value.
            when (reader.selectName(options)) {
                0 -> count = nullableIntAdapter.fromJson(reader)
                1 -> speaker = nullableStringAdapter.fromJson(reader)
                2 -> category = nullableStringAdapter.fromJson(reader)
                3 -> words = nullableListOfWordAdapter.fromJson(reader)
                4 -> trackers = nullableListOfWordAdapter.fromJson(reader)
                5 -> speakerId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OccurrenceText(
            count = count,
            speaker = speaker,
            category = category,
            words = words,
            trackers = trackers,
            speakerId = speakerId
        )
    }

    /**
     * Only non-null values can be written; the nullSafe() wrapper is needed to emit JSON null for
     * a whole OccurrenceText.
     */
    override fun toJson(writer: JsonWriter, value: OccurrenceText?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("count")
        nullableIntAdapter.toJson(writer, value.count)
        writer.name("speaker")
        nullableStringAdapter.toJson(writer, value.speaker)
        writer.name("category")
        nullableStringAdapter.toJson(writer, value.category)
        writer.name("words")
        nullableListOfWordAdapter.toJson(writer, value.words)
        writer.name("trackers")
        nullableListOfWordAdapter.toJson(writer, value.trackers)
        writer.name("speaker_id")
        nullableStringAdapter.toJson(writer, value.speakerId)
        writer.endObject()
    }
}
