/*
 * Converts ParticipantPayload to and from JSON. fromJson keeps a bitmask of the keys it saw. When
 * all three keys appear, it calls the normal constructor. Otherwise it uses reflection to call the
 * constructor that also takes the mask, which gives each missing property its declared default.
 * That constructor is cached in constructorRef.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class ParticipantPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<ParticipantPayload>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "email", "share")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Boolean::class.java is the primitive boolean class, so this adapter reads only true or
     * false.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "share")

    /**
     * It is volatile, so a cached constructor is visible to other threads; a race only repeats the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ParticipantPayload>? = null

    override fun toJson(writer: JsonWriter, value_: ParticipantPayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.name("share")
        booleanAdapter.toJson(writer, value_.share)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ParticipantPayload {
        var name: String? = null
        var email: String? = null
        // If share is missing, its mask bit stays set and the constructor ignores this false.
        var share: Boolean? = false

        // -1 has all bits set; bits 1, 2 and 4 stand for name, email and share.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    share = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("share", "share", reader)
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All three properties were present, so no defaults are needed.
        if (mask0 == -8) {
            return ParticipantPayload(
                name,
                email,
                share = share as Boolean
            )
        }

        val localConstructor: Constructor<ParticipantPayload> = this.constructorRef
            ?: ParticipantPayload::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // With mask -3, name and share take their defaults, null and false.
        return localConstructor.newInstance(
            name,
            email,
            share,
            mask0,
            null
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(ParticipantPayload)"
}
