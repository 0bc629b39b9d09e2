/*
 * Converts UpdatedMeetingTitle to and from a JSON object by hand, one property at a time. fromJson
 * walks the object's names and matches each against a fixed option table by index. It keeps each
 * value in a local variable and builds the data class once at the end. Unknown keys are skipped,
 * and absent keys leave their property null. toJson writes all six names in table order, null
 * values included. Both directions share one nullable String adapter taken from the Moshi instance
 * at construction.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UpdatedMeetingTitleJsonAdapter(moshi: Moshi) : JsonAdapter<UpdatedMeetingTitle>() {
    /**
     * fromJson's branches depend on this order: index 4 is "subject", which fills previousSubject,
     * and index 5 is "organizer_email".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "created", "modified", "updatedSubject", "subject", "organizer_email")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "uuid")

    override fun fromJson(reader: JsonReader): UpdatedMeetingTitle {
        var uuid: String? = null
        var created: String? = null
        var modified: String? = null
        var updatedSubject: String? = null
        var oldSubject: String? = null
        var organizerEmail: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the matched name's position in options, or -1 when the name is not
            // in the table.
            when (reader.selectName(options)) {
                0 -> uuid = nullableStringAdapter.fromJson(reader)
                1 -> created = nullableStringAdapter.fromJson(reader)
                2 -> modified = nullableStringAdapter.fromJson(reader)
                3 -> updatedSubject = nullableStringAdapter.fromJson(reader)
                4 -> oldSubject = nullableStringAdapter.fromJson(reader)
                5 -> organizerEmail = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // The name and the value must both be skipped so the next hasNext/selectName
                    // starts at the following key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If a key repeats, the last value wins, because each branch simply overwrites its local.
        return UpdatedMeetingTitle(
            uuid = uuid,
            created = created,
            modified = modified,
            updatedSubject = updatedSubject,
            previousSubject = oldSubject,
            organizer = organizerEmail
        )
    }

    override fun toJson(writer: JsonWriter, value: UpdatedMeetingTitle?) {
        if (value == null) {
            // A null object is rejected outright; callers that need null must use the nullSafe()
            // wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        nullableStringAdapter.toJson(writer, value.uuid)
        writer.name("created")
        nullableStringAdapter.toJson(writer, value.created)
        writer.name("modified")
        nullableStringAdapter.toJson(writer, value.modified)
        writer.name("updatedSubject")
        nullableStringAdapter.toJson(writer, value.updatedSubject)
        writer.name("subject")
        // previousSubject goes back out under "subject", mirroring fromJson, so a round trip keeps
        // the field mapping.
        nullableStringAdapter.toJson(writer, value.previousSubject)
        writer.name("organizer_email")
        nullableStringAdapter.toJson(writer, value.organizer)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(41) { append("GeneratedJsonAdapter(UpdatedMeetingTitle)") }
    }
}
