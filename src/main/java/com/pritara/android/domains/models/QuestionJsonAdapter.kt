/*
 * Maps Question to and from a JSON object whose six keys are read in any order, and unknown keys
 * are skipped. Three shared adapters cover the field types: a Double adapter for start and end, a
 * String adapter for uuid, speaker and question, and a Boolean adapter. Every field is nullable
 * and has no default, so fromJson calls the constructor directly with whatever was found.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class QuestionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Question>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "end",
            "uuid",
            "start",
            "speaker",
            "cleaned",
            "user_deleted"
        )

    /**
     * javaObjectType gives the boxed Double, so JSON null can be read and written.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(
        Double::class.javaObjectType,
        emptySet(),
        "end"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "uuid"
    )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "userDeleted"
    )

    /**
     * Writes all six keys in a fixed order; the question property goes out under the cleaned key,
     * and null fields follow the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: Question?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("end")
        nullableDoubleAdapter.toJson(writer, value_.end)
        writer.name("uuid")
        nullableStringAdapter.toJson(writer, value_.uuid)
        writer.name("start")
        nullableDoubleAdapter.toJson(writer, value_.start)
        writer.name("speaker")
        nullableStringAdapter.toJson(writer, value_.speaker)
        writer.name("cleaned")
        nullableStringAdapter.toJson(writer, value_.question)
        writer.name("user_deleted")
        nullableBooleanAdapter.toJson(writer, value_.userDeleted)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): Question {
        reader.beginObject()
        var end: Double? = null
        var uuid: String? = null
        var start: Double? = null
        var speaker: String? = null
        var question: String? = null
        var userDeleted: Boolean? = null
        while (reader.hasNext()) {
            // A key that appears twice overwrites the earlier value, and a missing key leaves its
            // field null; for example {"cleaned":"Why?"} gives a Question whose only non-null
            // field is question.
            when (reader.selectName(options)) {
                0 -> end = nullableDoubleAdapter.fromJson(reader)
                1 -> uuid = nullableStringAdapter.fromJson(reader)
                2 -> start = nullableDoubleAdapter.fromJson(reader)
                3 -> speaker = nullableStringAdapter.fromJson(reader)
                4 -> question = nullableStringAdapter.fromJson(reader)
                5 -> userDeleted = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // An unknown name stays unread after selectName, so skipName must come before
                    // skipValue.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Question(
            end = end,
            uuid = uuid,
            start = start,
            speaker = speaker,
            question = question,
            userDeleted = userDeleted
        )
    }

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Question").append(')')
    }
}
