/*
 * Converts CommentPayload to and from a JSON object keyed text, privacy, end_ts, start_ts and
 * parent_uuid. fromJson records in a bit mask which of the four nullable properties were read. It
 * then uses the plain constructor when all four appeared, and a reflective default-argument
 * constructor otherwise, so absent keys get the class defaults instead of null. text is required.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class CommentPayloadJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CommentPayload>() {
    /**
     * selectName returns each name's index in this list, so the when branches 0 to 4 in fromJson
     * must keep this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "text",
            "privacy",
            "end_ts",
            "start_ts",
            "parent_uuid",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "text")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "privacy")

    /**
     * Shared by end and start.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "end")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "parent")

    /**
     * Looked up by reflection the first time an optional key is missing, then reused.
     */
    @Volatile
    private var constructorRef: Constructor<CommentPayload>? = null

    override fun toString(): String = "GeneratedJsonAdapter(CommentPayload)"

    override fun fromJson(reader: JsonReader): CommentPayload {
        var text: String? = null
        var privacy: Int? = null
        var end: Double? = null
        var start: Double? = null
        var parent: String? = null

        // One bit per optional property; a cleared bit means the value was read from JSON.
        var mask = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName left the unmatched name unread, so both the name and its value
                    // are skipped to reach the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for text fails here; a missing text key is caught only after the
                // object ends.
                0 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
                1 -> {
                    privacy = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    end = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    start = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    parent = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFEF.toInt()
                }
            }
        }

        reader.endObject()

        // Bit 0 (text) is never cleared, and bits 1 to 4 are cleared for the four optional keys,
        // so 0xFFFFFFE1 means all of them were read. With only text and privacy present, mask is
        // 0xFFFFFFFD and the default path runs.
        if (mask == 0xFFFFFFE1.toInt()) {
            return CommentPayload(
                text = text ?: throw Util.missingProperty("text", "text", reader),
                privacy = privacy,
                end = end,
                start = start,
                parent = parent,
            )
        }

        // Some optional properties are absent: use the synthetic constructor so their defaults apply.
        val constructor = constructorRef ?: CommentPayload::class.java.getDeclaredConstructor(
            String::class.java,
            Int::class.javaObjectType,
            Double::class.javaObjectType,
            Double::class.javaObjectType,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }

        // Set bits in mask mark the arguments to replace with defaults. In that example end, start
        // and parent take their defaults while privacy keeps the value read.
        return constructor.newInstance(
            text ?: throw Util.missingProperty("text", "text", reader),
            privacy,
            end,
            start,
            parent,
            mask,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value_: CommentPayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("text")
        stringAdapter.toJson(writer, value_.text)

        writer.name("privacy")
        nullableIntAdapter.toJson(writer, value_.privacy)

        // The names map back to end_ts and start_ts, matching the keys fromJson reads.
        writer.name("end_ts")
        nullableDoubleAdapter.toJson(writer, value_.end)

        writer.name("start_ts")
        nullableDoubleAdapter.toJson(writer, value_.start)

        writer.name("parent_uuid")
        nullableStringAdapter.toJson(writer, value_.parent)

        writer.endObject()
    }
}
