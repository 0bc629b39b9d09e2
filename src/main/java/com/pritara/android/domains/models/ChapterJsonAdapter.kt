/*
 * Converts Chapter to and from a JSON object through Moshi, reusing three delegate adapters: one
 * for the string fields, one for start and one for the two flags. toJson writes the six keys in a
 * fixed order. fromJson collects each matched key into a local before building the Chapter, so
 * unknown keys are skipped and absent ones stay null. The positions in options must match the
 * numbered branches in fromJson.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ChapterJsonAdapter(moshi: Moshi) : JsonAdapter<Chapter>() {
    /**
     * selectName returns the index in this list; for example, "is_ai" yields 4, which assigns ai.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "uuid",
        "title",
        "start",
        "thumbnail",
        "is_ai",
        "user_modified",
    )

    /**
     * Used for uuid, title and thumbnail; the "uuid" name is what Moshi puts in its error
     * messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "uuid")

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "start")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "ai")

    override fun toJson(writer: JsonWriter, value: Chapter?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        this.nullableStringAdapter.toJson(writer, value.uuid)

        writer.name("title")
        this.nullableStringAdapter.toJson(writer, value.title)

        writer.name("start")
        this.nullableDoubleAdapter.toJson(writer, value.start)

        writer.name("thumbnail")
        this.nullableStringAdapter.toJson(writer, value.thumbnail)

        // The property ai is written under the JSON key is_ai, matching the @Json name on Chapter.
        writer.name("is_ai")
        this.nullableBooleanAdapter.toJson(writer, value.ai)

        writer.name("user_modified")
        this.nullableBooleanAdapter.toJson(writer, value.userModified)

        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): Chapter {
        var uuid: String? = null
        var title: String? = null
        var start: Double? = null
        var thumbnail: String? = null
        var ai: Boolean? = null
        var userModified: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> uuid = this.nullableStringAdapter.fromJson(reader)
                1 -> title = this.nullableStringAdapter.fromJson(reader)
                2 -> start = this.nullableDoubleAdapter.fromJson(reader)
                3 -> thumbnail = this.nullableStringAdapter.fromJson(reader)
                4 -> ai = this.nullableBooleanAdapter.fromJson(reader)
                5 -> userModified = this.nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // An unmatched name is not consumed by selectName, so it and its value are
                    // skipped together.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return Chapter(
            uuid = uuid,
            title = title,
            start = start,
            thumbnail = thumbnail,
            ai = ai,
            userModified = userModified
        )
    }

    /**
     * Capacity 29 is the length of "GeneratedJsonAdapter(Chapter)".
     */
    public override fun toString(): String {
        return buildString(29) { append("GeneratedJsonAdapter(Chapter)") }
    }
}
