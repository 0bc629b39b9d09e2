/*
 * Converts ManagedMember to and from a JSON object with Moshi. Reading walks the object once,
 * matches each key to an index in a fixed option list and hands the value to a nullable String or
 * Boolean adapter. Writing emits all eight keys in the same order.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ManagedMemberJsonAdapter(moshi: Moshi) : JsonAdapter<ManagedMember>() {
    /**
     * selectName returns positions 0 to 7 from this list, and the when branches in fromJson rely
     * on them, so reordering names without the branches puts values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "email", "timezone",
            "last_name", "is_active", "first_name", "profile_pic", "calendar_integration")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "uuid")

    /**
     * javaObjectType requests the boxed Boolean adapter, so a JSON null reads as null instead of
     * failing as a primitive would.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isActive")

    override fun fromJson(reader: JsonReader): ManagedMember {
        reader.beginObject()
        // Each property starts as null, so a missing key yields null, and a key repeated in the
        // object keeps its last value.
        var uuid: String? = null
        var email: String? = null
        var timezone: String? = null
        var lastName: String? = null
        var isActive: Boolean? = null
        var firstName: String? = null
        var profilePic: String? = null
        var calEnabled: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> uuid = nullableStringAdapter.fromJson(reader)
                1 -> email = nullableStringAdapter.fromJson(reader)
                2 -> timezone = nullableStringAdapter.fromJson(reader)
                3 -> lastName = nullableStringAdapter.fromJson(reader)
                4 -> isActive = nullableBooleanAdapter.fromJson(reader)
                5 -> firstName = nullableStringAdapter.fromJson(reader)
                6 -> profilePic = nullableStringAdapter.fromJson(reader)
                7 -> calEnabled = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ManagedMember(
            uuid,
            email,
            timezone,
            lastName,
            isActive,
            firstName,
            profilePic,
            calEnabled,
        )
    }

    /**
     * Only a null ManagedMember throws; null properties are still named and passed to the nested
     * adapters.
     */
    override fun toJson(writer: JsonWriter, value: ManagedMember?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("uuid")
        nullableStringAdapter.toJson(writer, value.uuid)

        writer.name("email")
        nullableStringAdapter.toJson(writer, value.email)

        writer.name("timezone")
        nullableStringAdapter.toJson(writer, value.timezone)

        writer.name("last_name")
        nullableStringAdapter.toJson(writer, value.lastName)

        writer.name("is_active")
        nullableBooleanAdapter.toJson(writer, value.isActive)

        writer.name("first_name")
        nullableStringAdapter.toJson(writer, value.firstName)

        writer.name("profile_pic")
        nullableStringAdapter.toJson(writer, value.profilePic)

        writer.name("calendar_integration")
        nullableBooleanAdapter.toJson(writer, value.calEnabled)

        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(")
        append("ManagedMember")
        append(')')
    }
}
