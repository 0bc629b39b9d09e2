/*
 * Converts ValidateFilePayload to and from a JSON object whose only recognised member is file_key,
 * using a String adapter obtained from the supplied Moshi instance. On reading, a bitmask records
 * whether file_key appeared. That choice selects either the primary constructor or a reflected
 * constructor that applies the declared default, cached after its first lookup.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class ValidateFilePayloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ValidateFilePayload>() {

    /**
     * selectName returns 0 for file_key from this table and -1 for any other name.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("file_key")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "fileKey"
        )

    /**
     * Volatile so that a constructor cached by one thread is visible to other threads; two threads
     * racing may each look it up once.
     */
    @Volatile
    private var constructorRef: Constructor<ValidateFilePayload>? = null

    override fun toJson(writer: JsonWriter, value: ValidateFilePayload?) {
        if (value == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("file_key")
        nullableStringAdapter.toJson(writer, value.fileKey)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ValidateFilePayload? {
        reader.beginObject()
        // All bits start set, and bit 0 stands for fileKey, so -1 means file_key was absent and -2
        // means it was read.
        var mask0 = -1
        var fileKey: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    fileKey = nullableStringAdapter.fromJson(reader)
                    // Clearing bit 0 happens even when the JSON value is null, so an explicit null
                    // still counts as supplied.
                    mask0 = mask0 and -2
                }
            }
        }
        reader.endObject()
        // A missing field falls back to the synthetic defaults constructor.
        return if (mask0 == -2) {
            ValidateFilePayload(fileKey)
        } else {
            val localConstructor: Constructor<ValidateFilePayload> =
                constructorRef ?: ValidateFilePayload::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java
                ).also { constructorRef = it }
            // For input {} mask0 is still -1, so bit 0 tells the defaults constructor to use null
            // for fileKey; the final null fills the DefaultConstructorMarker slot.
            localConstructor.newInstance(fileKey, mask0, null)
        }
    }

    override fun toString(): String {
        return buildString(41) {
            append("GeneratedJsonAdapter(").append("ValidateFilePayload").append(')')
        }
    }
}
