/*
 * Converts Note objects to and from JSON for Moshi. fromJson walks the object's keys, maps each to
 * an index through the options table and fills local variables that start as null, so any key
 * missing from the input leaves that Note field null. toJson always writes all four keys in one
 * fixed order, even when their values are null. One string adapter serves both uuid and text_html.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NoteJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Note>() {
    /**
     * The index of each name here must match the when branches in fromJson: 0 is uuid, 1 meeting,
     * 2 organization, 3 text_html.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid",
        "meeting", "organization", "text_html")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "uuid")

    /**
     * The boxed Long class is requested so a JSON null reads back as null instead of failing as a
     * primitive long would.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "meeting")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "organization")

    /**
     * The capacity is the exact length of the result: 21 characters of prefix, 4 for Note and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Note").append(')')
    }

    override fun fromJson(reader: JsonReader): Note {
        var uuid: String? = null
        var meeting: Long? = null
        var organization: Int? = null
        var html: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives -1 for a key not in options; if a key appears twice, the later
            // value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> uuid = nullableStringAdapter.fromJson(reader)
                1 -> meeting = nullableLongAdapter.fromJson(reader)
                2 -> organization = nullableIntAdapter.fromJson(reader)
                3 -> html = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Both the name and its value must be skipped, or the next selectName call
                    // would land on the unread value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Note(
            uuid = uuid,
            meeting = meeting,
            organization = organization,
            html = html
        )
    }

    override fun toJson(writer: JsonWriter, value: Note?) {
        // A null Note cannot be written here; wrapping the adapter with nullSafe() is how a JSON
        // null gets written instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        nullableStringAdapter.toJson(writer, value.uuid)
        writer.name("meeting")
        nullableLongAdapter.toJson(writer, value.meeting)
        writer.name("organization")
        nullableIntAdapter.toJson(writer, value.organization)
        writer.name("text_html")
        nullableStringAdapter.toJson(writer, value.html)
        writer.endObject()
    }
}
