/*
 * Converts between JSON objects and ScoreQuestion values for the five keys order, uuid, question,
 * question_type and is_active. fromJson fills local variables in whatever order the keys arrive,
 * skips unknown keys, and constructs the object after the closing brace; toJson writes the five
 * keys in a fixed order through the same delegate adapters.
 */
package com.pritara.android.domains.models

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@StabilityInferred(parameters = 0)
class ScoreQuestionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ScoreQuestion>() {
    /**
     * The index that selectName returns is the position in this list, and the branches in fromJson
     * rely on it.
     */
    private val options: JsonReader.Options = JsonReader
        .Options.of("order", "uuid", "question", "question_type", "is_active")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "order")

    /**
     * One string adapter serves uuid, question and question_type alike.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "uuid")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isActive")

    /**
     * The capacity 35 is the exact length of the text built below for ScoreQuestion.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("ScoreQuestion").append(')') }

    override fun fromJson(reader: JsonReader): ScoreQuestion {
        reader.beginObject()
        var order: Int? = null
        var uuid: String? = null
        var question: String? = null
        var type: String? = null
        var isActive: Boolean? = null
        // Missing keys leave their local null, and a repeated key overwrites the earlier value,
        // since each branch simply assigns.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> order = this.nullableIntAdapter.fromJson(reader)
                1 -> uuid = this.nullableStringAdapter.fromJson(reader)
                2 -> question = this.nullableStringAdapter.fromJson(reader)
                3 -> type = this.nullableStringAdapter.fromJson(reader)
                4 -> isActive = this.nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ScoreQuestion(
            order = order,
            uuid = uuid,
            question = question,
            type = type,
            isActive = isActive,
        )
    }

    /**
     * A null ScoreQuestion throws instead of being written as JSON null, so callers holding a
     * nullable value need the nullSafe() wrapper named in the message.
     */
    override fun toJson(writer: JsonWriter, value_: ScoreQuestion?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("order")
        this.nullableIntAdapter.toJson(writer, value_.order)
        writer.name("uuid")
        this.nullableStringAdapter.toJson(writer, value_.uuid)
        writer.name("question")
        this.nullableStringAdapter.toJson(writer, value_.question)
        writer.name("question_type")
        this.nullableStringAdapter.toJson(writer, value_.type)
        writer.name("is_active")
        this.nullableBooleanAdapter.toJson(writer, value_.isActive)
        writer.endObject()
    }
}
