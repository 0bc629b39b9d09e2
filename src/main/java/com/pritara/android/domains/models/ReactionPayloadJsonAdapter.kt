/*
 * Maps ReactionPayload to and from JSON, reading keys in any order and skipping unknown ones.
 * Because details and objectType have default values, fromJson records in a bit mask which of
 * those keys were present. When either key is absent, it creates the object through a reflected
 * constructor so that Kotlin's defaults fill the gaps, and that constructor is cached in
 * constructorRef.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReactionPayloadJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReactionPayload>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "object_uuid",
        "user_email",
        "reaction_type",
        "additional_details",
        "object_type"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "uuid"
    )

    /**
     * Volatile, so a constructor cached by one thread is seen by the others; if two threads race,
     * each finds an equivalent constructor and the second lookup only repeats work.
     */
    @Volatile
    private var constructorRef: Constructor<ReactionPayload>? = null

    override fun toJson(writer: JsonWriter, value_: ReactionPayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("object_uuid")
        nullableStringAdapter.toJson(writer, value_.uuid)
        writer.name("user_email")
        nullableStringAdapter.toJson(writer, value_.userEmail)
        writer.name("reaction_type")
        nullableStringAdapter.toJson(writer, value_.reactionType)
        writer.name("additional_details")
        nullableStringAdapter.toJson(writer, value_.details)
        writer.name("object_type")
        nullableStringAdapter.toJson(writer, value_.objectType)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ReactionPayload {
        reader.beginObject()
        // Starts with all bits set; bit 3 (0x08) stands for details and bit 4 (0x10) for
        // objectType, and finding a key in the JSON clears its bit.
        var mask0 = -1
        var uuid: String? = null
        var userEmail: String? = null
        var reactionType: String? = null
        var details: String? = null
        var objectType: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> uuid = nullableStringAdapter.fromJson(reader)
                1 -> userEmail = nullableStringAdapter.fromJson(reader)
                2 -> reactionType = nullableStringAdapter.fromJson(reader)
                3 -> {
                    details = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }

                4 -> {
                    objectType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe7 is -1 with bits 3 and 4 cleared, meaning both defaulted keys were present, so
        // the plain constructor is enough.
        return if (mask0 == 0xffffffe7.toInt()) {
            ReactionPayload(
                uuid = uuid,
                userEmail = userEmail,
                reactionType = reactionType,
                details = details,
                objectType = objectType
            )
        } else {
            // Otherwise the default-argument constructor takes the five values, the mask and a
            // marker, and uses the default for each parameter whose bit is still set. For example,
            // {"object_uuid":"a"} keeps both bits set and gives details "" and objectType
            // "CopilotChatMessage". An explicit "additional_details":null clears bit 3, so details
            // stays null.
            val localConstructor = this.constructorRef ?: ReactionPayload::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            localConstructor.newInstance(uuid, userEmail, reactionType, details, objectType, mask0, null)
        }
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ReactionPayload").append(')')
    }
}
