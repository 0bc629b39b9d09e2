/*
 * Converts OrgUser to and from JSON, sending the nested user object to a Person adapter and the
 * other fields to String and Boolean adapters. Because active defaults to false, fromJson uses a
 * bit mask to record whether that key appeared. If it did, the normal constructor is called.
 * Otherwise the Kotlin defaults constructor is called, found by reflection and cached, so the
 * default applies.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class OrgUserJsonAdapter(moshi: Moshi) : JsonAdapter<OrgUser>() {

    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "user", "status", "organization", "active")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "uuid")
    private val nullablePersonAdapter: JsonAdapter<Person?> = moshi.adapter(Person::class.java, emptySet(), "user")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "active")

    /**
     * Holds the cached reflective handle to the defaults constructor. It is volatile so a value
     * stored by one thread is seen by the others, and a race at worst repeats the lookup.
     */
    @Volatile private var constructorRef: Constructor<OrgUser>? = null

    override fun toJson(writer: JsonWriter, value_: OrgUser?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("uuid")
        nullableStringAdapter.toJson(writer, value_.uuid)
        writer.name("user")
        nullablePersonAdapter.toJson(writer, value_.user)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.name("organization")
        nullableStringAdapter.toJson(writer, value_.organization)
        writer.name("active")
        nullableBooleanAdapter.toJson(writer, value_.active)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): OrgUser {
        var uuid: String? = null
        var user: Person? = null
        var status: String? = null
        var organization: String? = null
        var active: Boolean? = null
        // Every bit starts set, meaning "use the default". Bit 4 (value 16) stands for active, the
        // fifth parameter, and reading that key clears it: -1 and -17 gives -17.
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> uuid = nullableStringAdapter.fromJson(reader)
                1 -> user = nullablePersonAdapter.fromJson(reader)
                2 -> status = nullableStringAdapter.fromJson(reader)
                3 -> organization = nullableStringAdapter.fromJson(reader)
                4 -> { active = nullableBooleanAdapter.fromJson(reader); mask = mask and -17 }
            }
        }
        reader.endObject()

        // For example, {"uuid":"a","active":null} leaves mask at -17, so active stays null. With
        // {"uuid":"a"}, mask stays -1 and control falls through.
        if (mask == -17) {
            return OrgUser(uuid, user, status, organization, active)
        }

        // "active" was absent: use the synthetic constructor so the default value applies
        var ctor = constructorRef
        if (ctor == null) {
            ctor = OrgUser::class.java.getDeclaredConstructor(
                String::class.java, Person::class.java, String::class.java, String::class.java,
                Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = ctor
        }

        // The mask and a null marker come last. With bit 16 set, false replaces active; the other
        // set bits have no effect because those parameters have no defaults.
        return ctor.newInstance(uuid, user, status, organization, active, mask, null)
    }

    override fun toString(): String = buildString(29) { append("GeneratedJsonAdapter(OrgUser)") }
}
