/*
 * Maps OrgPolicies to and from a JSON object, turning the snake_case keys into the Kotlin
 * properties. fromJson walks the object once, assigning each recognized key through a nullable
 * adapter and skipping any other key. Properties whose keys never appear stay null, and the last
 * of any duplicate keys wins. Because no property has a default, the constructor is called
 * directly with no presence tracking. toJson writes the four keys in declaration order and rejects
 * a null object.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OrgPoliciesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrgPolicies>() {
    private val options: Options = Options.of("uuid",
        "organization",
        "allow_user_delete_meeting",
        "is_primary_team_set_for_all_users")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "uuid")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "organization")

    /**
     * One Boolean adapter serves both flags; the trailing name argument does not restrict it to
     * allowUserDeleteMeeting.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "allowUserDeleteMeeting")

    override fun fromJson(reader: JsonReader): OrgPolicies {
        var uuid: String? = null
        var organization: Int? = null
        var allowUserDeleteMeeting: Boolean? = null
        var primaryTeamSetForAllUsers: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> uuid = nullableStringAdapter.fromJson(reader)
                // A fractional or out-of-range number makes the Int adapter fail the whole read.
                1 -> organization = nullableIntAdapter.fromJson(reader)
                2 -> allowUserDeleteMeeting = nullableBooleanAdapter.fromJson(reader)
                3 -> primaryTeamSetForAllUsers = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OrgPolicies(
            uuid = uuid,
            organization = organization,
            allowUserDeleteMeeting = allowUserDeleteMeeting,
            primaryTeamSetForAllUsers = primaryTeamSetForAllUsers
        )
    }

    /**
     * Null-valued properties are handed to the writer, which omits them unless serializeNulls is
     * on.
     */
    override fun toJson(writer: JsonWriter, value_: OrgPolicies?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        nullableStringAdapter.toJson(writer, value_.uuid)
        writer.name("organization")
        nullableIntAdapter.toJson(writer, value_.organization)
        writer.name("allow_user_delete_meeting")
        nullableBooleanAdapter.toJson(writer, value_.allowUserDeleteMeeting)
        writer.name("is_primary_team_set_for_all_users")
        nullableBooleanAdapter.toJson(writer, value_.primaryTeamSetForAllUsers)
        writer.endObject()
    }

    override fun toString(): String {
        // 33 = 21 for the prefix + 11 for the name + 1 for the parenthesis.
        return buildString(33) {
            append("GeneratedJsonAdapter(")
            append("OrgPolicies")
            append(')')
        }
    }
}
