/*
 * Converts a User to and from a JSON object with ten keys, each holding a nullable string or
 * boolean. Reading walks the object key by key, matches each name against a fixed table and sends
 * its value to one of two shared adapters. Writing emits every key in a fixed order. A change to a
 * field therefore touches the name table, the reader branch and the writer line together.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<User>() {

    /**
     * Index order here is the contract for the when branches in fromJson: position 0 is email and
     * 9 is organizationDomain, so inserting a name shifts every later branch.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "email", "lastName", "isAdmin", "firstName", "profilePic",
            "onboarded", "accessToken", "authProvider", "accountCreated",
            "organizationDomain",
        )

    /**
     * One instance is shared by all six string fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "email")

    /**
     * The boxed Boolean type is requested so that a JSON null can come back as null rather than as
     * a primitive.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isAdmin")

    override fun fromJson(reader: JsonReader): User {
        reader.beginObject()

        var email: String? = null
        var lastName: String? = null
        var isAdmin: Boolean? = null
        var firstName: String? = null
        var profilePic: String? = null
        var onboarded: Boolean? = null
        var accessToken: String? = null
        var authProvider: String? = null
        var accountCreated: Boolean? = null
        var organizationDomain: String? = null

        // Keys may arrive in any order. A repeated key overwrites the earlier value, and a key
        // that never appears leaves its field null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> email = nullableStringAdapter.fromJson(reader)
                1 -> lastName = nullableStringAdapter.fromJson(reader)
                2 -> isAdmin = nullableBooleanAdapter.fromJson(reader)
                3 -> firstName = nullableStringAdapter.fromJson(reader)
                4 -> profilePic = nullableStringAdapter.fromJson(reader)
                5 -> onboarded = nullableBooleanAdapter.fromJson(reader)
                6 -> accessToken = nullableStringAdapter.fromJson(reader)
                7 -> authProvider = nullableStringAdapter.fromJson(reader)
                8 -> accountCreated = nullableBooleanAdapter.fromJson(reader)
                9 -> organizationDomain = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // selectName gives -1 for a name outside the table. For example,
                    // {"email":"a@b","theme":1} stores email and skips theme together with its
                    // whole value, nested or not.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // endObject consumes the closing brace, so the caller's reader is positioned after this
        // object.
        reader.endObject()
        return User(
            email = email,
            lastName = lastName,
            isAdmin = isAdmin,
            firstName = firstName,
            profilePic = profilePic,
            onboarded = onboarded,
            accessToken = accessToken,
            authProvider = authProvider,
            accountCreated = accountCreated,
            organizationDomain = organizationDomain,
        )
    }

    override fun toJson(writer: JsonWriter, value_: User?) {
        // A null User is refused here; callers that may pass null need the nullSafe wrapper.
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Every key is written even when its value is null; whether a null field appears in the
        // output depends on the writer's serializeNulls setting.
        writer.name("email")
        nullableStringAdapter.toJson(writer, value.email)
        writer.name("lastName")
        nullableStringAdapter.toJson(writer, value.lastName)
        writer.name("isAdmin")
        nullableBooleanAdapter.toJson(writer, value.isAdmin)
        writer.name("firstName")
        nullableStringAdapter.toJson(writer, value.firstName)
        writer.name("profilePic")
        nullableStringAdapter.toJson(writer, value.profilePic)
        writer.name("onboarded")
        nullableBooleanAdapter.toJson(writer, value.onboarded)
        writer.name("accessToken")
        nullableStringAdapter.toJson(writer, value.accessToken)
        writer.name("authProvider")
        nullableStringAdapter.toJson(writer, value.authProvider)
        writer.name("accountCreated")
        nullableBooleanAdapter.toJson(writer, value.accountCreated)
        writer.name("organizationDomain")
        nullableStringAdapter.toJson(writer, value.organizationDomain)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(User)"
}
