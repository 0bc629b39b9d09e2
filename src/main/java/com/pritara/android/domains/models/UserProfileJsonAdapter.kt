/*
 * Converts a UserProfile to and from JSON and hands each nested value to the adapter Moshi
 * provides for its type. Reading matches keys against a six-name table, stores each value in a
 * local, and builds the profile once the object closes. Writing emits the six keys in table order.
 * The string adapter is shared by created, modified and userSettingsUrl.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserProfileJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserProfile>() {

    /**
     * Positions 0 to 5 drive the when branches. The names must match the writer's keys; for
     * example, user_license feeds userLicense.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "created",
            "orgRole",
            "modified",
            "userSettingsUrl",
            "user",
            "user_license",
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "created")

    /**
     * Role, person and license parsing is delegated, so a malformed nested value fails inside that
     * adapter and aborts this read.
     */
    private val nullableOrgRoleAdapter: JsonAdapter<OrgRole?> =
        moshi.adapter(OrgRole::class.java, emptySet(), "orgRole")

    private val nullablePersonAdapter: JsonAdapter<Person?> =
        moshi.adapter(Person::class.java, emptySet(), "user")

    private val nullableUserLicenseAdapter: JsonAdapter<UserLicense?> =
        moshi.adapter(UserLicense::class.java, emptySet(), "userLicense")

    override fun fromJson(reader: JsonReader): UserProfile {
        reader.beginObject()

        var created: String? = null
        var orgRole: OrgRole? = null
        var modified: String? = null
        var userSettingsUrl: String? = null
        var user: Person? = null
        var userLicense: UserLicense? = null

        // A missing key leaves its field null, and a key seen twice keeps the last value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> created = nullableStringAdapter.fromJson(reader)
                1 -> orgRole = nullableOrgRoleAdapter.fromJson(reader)
                2 -> modified = nullableStringAdapter.fromJson(reader)
                3 -> userSettingsUrl = nullableStringAdapter.fromJson(reader)
                4 -> user = nullablePersonAdapter.fromJson(reader)
                5 -> userLicense = nullableUserLicenseAdapter.fromJson(reader)
                -1 -> {
                    // Unmatched keys are skipped name first, then value, so an unknown nested
                    // object is stepped over whole.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return UserProfile(
            created = created,
            orgRole = orgRole,
            modified = modified,
            userSettingsUrl = userSettingsUrl,
            user = user,
            userLicense = userLicense,
        )
    }

    override fun toJson(writer: JsonWriter, value_: UserProfile?) {
        // A null profile is rejected; wrap with nullSafe to write null.
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("created")
        nullableStringAdapter.toJson(writer, value.created)
        writer.name("orgRole")
        nullableOrgRoleAdapter.toJson(writer, value.orgRole)
        writer.name("modified")
        nullableStringAdapter.toJson(writer, value.modified)
        writer.name("userSettingsUrl")
        nullableStringAdapter.toJson(writer, value.userSettingsUrl)
        writer.name("user")
        nullablePersonAdapter.toJson(writer, value.user)
        writer.name("user_license")
        nullableUserLicenseAdapter.toJson(writer, value.userLicense)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserProfile)"
}
