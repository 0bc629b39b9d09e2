/*
 * Converts GroupMember objects to and from JSON objects using Moshi's streaming reader and writer.
 * The constructor gets one child adapter per value type from the given Moshi instance, and both
 * fromJson and toJson hand each field to those adapters. fromJson gathers fields into local
 * nullables in whatever order the keys arrive, and builds the GroupMember only after the closing
 * brace. toJson always emits all seven keys in a fixed order.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GroupMemberJsonAdapter(moshi: Moshi) : JsonAdapter<GroupMember>() {
    /**
     * selectName returns a key's position in this list, so this order must match the when branches
     * in fromJson: "role" is 0 and "cal_enabled" is 6.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("role", "uuid", "user", "created", "modified", "timezone", "cal_enabled")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(),
        "role"
    )

    /**
     * This one String adapter is reused for uuid, created, modified and timezone.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "uuid"
    )

    private val nullablePersonAdapter: JsonAdapter<Person?> = moshi.adapter(
        Person::class.java, emptySet(),
        "user"
    )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(),
        "calEnabled"
    )

    /**
     * Capacity 33 is the exact length of the result: 21 for the prefix, 11 for the class name and
     * 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("GroupMember").append(')')
    }

    override fun fromJson(reader: JsonReader): GroupMember {
        var role: Int? = null
        var uuid: String? = null
        var user: Person? = null
        var created: String? = null
        var modified: String? = null
        var timezone: String? = null
        var calEnabled: Boolean? = null
        reader.beginObject()
        // A missing key leaves its local at null, and a repeated key overwrites the earlier value,
        // so the last one wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> role = nullableIntAdapter.fromJson(reader)
                1 -> uuid = nullableStringAdapter.fromJson(reader)
                2 -> user = nullablePersonAdapter.fromJson(reader)
                3 -> created = nullableStringAdapter.fromJson(reader)
                4 -> modified = nullableStringAdapter.fromJson(reader)
                5 -> timezone = nullableStringAdapter.fromJson(reader)
                6 -> calEnabled = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key is consumed name first, then value, which leaves the reader
                    // on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GroupMember(
            role = role,
            uuid = uuid,
            user = user,
            created = created,
            modified = modified,
            timezone = timezone,
            calEnabled = calEnabled
        )
    }

    override fun toJson(writer: JsonWriter, value_: GroupMember?) {
        // Only a non-null GroupMember can be written; to allow null, wrap the adapter with
        // nullSafe().
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("role")
        nullableIntAdapter.toJson(writer, value_.role)
        writer.name("uuid")
        nullableStringAdapter.toJson(writer, value_.uuid)
        writer.name("user")
        nullablePersonAdapter.toJson(writer, value_.user)
        writer.name("created")
        nullableStringAdapter.toJson(writer, value_.created)
        writer.name("modified")
        nullableStringAdapter.toJson(writer, value_.modified)
        writer.name("timezone")
        nullableStringAdapter.toJson(writer, value_.timezone)
        writer.name("cal_enabled")
        nullableBooleanAdapter.toJson(writer, value_.calEnabled)
        writer.endObject()
    }
}
