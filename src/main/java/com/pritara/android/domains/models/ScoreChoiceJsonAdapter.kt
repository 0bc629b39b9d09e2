/*
 * Converts between JSON objects with the snake_case keys order, is_active and choice_text and
 * ScoreChoice values, using one Moshi delegate adapter per field type. fromJson reads keys in any
 * order into local variables and builds the object once the closing brace is consumed, while
 * toJson writes the same three keys in a fixed order.
 */
package com.pritara.android.domains.models

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@StabilityInferred(parameters = 0)
class ScoreChoiceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ScoreChoice>() {
    /**
     * selectName returns a key's position in this list, so the order here must match the numbered
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("order", "is_active", "choice_text")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "order")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isActive")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "choiceText")

    /**
     * The capacity 33 is the exact length of the text GeneratedJsonAdapter(ScoreChoice).
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ScoreChoice").append(')') }

    override fun fromJson(reader: JsonReader): ScoreChoice {
        reader.beginObject()
        var order: Int? = null
        var isActive: Boolean? = null
        var choiceText: String? = null
        // A key missing from the JSON leaves its field null, and if a key repeats, the later value
        // wins because each branch simply assigns.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> order = this.nullableIntAdapter.fromJson(reader)
                1 -> isActive = this.nullableBooleanAdapter.fromJson(reader)
                2 -> choiceText = this.nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Every ScoreChoice property is nullable, so an empty object {} yields a ScoreChoice with
        // all three fields null.
        reader.endObject()
        return ScoreChoice(
            order = order,
            isActive = isActive,
            choiceText = choiceText,
        )
    }

    override fun toJson(writer: JsonWriter, value_: ScoreChoice?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("order")
        this.nullableIntAdapter.toJson(writer, value_.order)
        writer.name("is_active")
        this.nullableBooleanAdapter.toJson(writer, value_.isActive)
        writer.name("choice_text")
        this.nullableStringAdapter.toJson(writer, value_.choiceText)
        writer.endObject()
    }
}
