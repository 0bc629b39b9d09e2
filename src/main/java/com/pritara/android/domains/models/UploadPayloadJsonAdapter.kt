/*
 * Converts UploadPayload to and from JSON. fromJson gathers values into locals and rejects null
 * for the three required strings. It records in a bitmask which optional keys appeared. When all
 * optional keys appeared it calls the primary constructor directly. Otherwise it reflectively
 * calls the Kotlin defaults constructor, passing the mask so absent parameters get their declared
 * defaults. That constructor is looked up once and cached. toJson writes all six keys in a fixed
 * order.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UploadPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<UploadPayload>() {
    /**
     * Volatile makes a cached constructor visible to other threads. Concurrent first calls may
     * each look it up, but they store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<UploadPayload>? = null

    /**
     * Indices here drive fromJson's branches and the mask bits: positions 3–5 match bits 0x8, 0x10
     * and 0x20, which are also parameter positions 3–5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("media", "subject", "s3_key", "meeting_uuid", "meeting_type_uuid", "meeting_outcome_uuid")

    /**
     * Used for the required properties, so a JSON null comes back as null and triggers
     * unexpectedNull.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "media")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "uuid")

    override fun fromJson(reader: JsonReader): UploadPayload {
        // Each cleared bit marks an optional property that was present in the JSON
        var mask0 = -1
        var media: String? = null
        var subject: String? = null
        var s3Key: String? = null
        var uuid: String? = null
        var purpose: String? = null
        var outcome: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null for a required key fails at once. A key that is entirely
                    // missing fails later, through missingProperty.
                    media = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("media", "media", reader)
                }
                1 -> {
                    subject = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subject", "subject", reader)
                }
                2 -> {
                    s3Key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("s3Key", "s3_key", reader)
                }
                3 -> {
                    uuid = nullableStringAdapter.fromJson(reader)
                    // A key counts as present even when its value is null. Clearing the bit then
                    // passes that explicit null instead of the default.
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    purpose = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    outcome = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All optional properties were present: call the primary constructor directly
        if (mask0 == -57) {
            // -57 is -1 with 0x8, 0x10 and 0x20 cleared (56 in total), meaning all three optional
            // keys were seen. Bits 0–2 are never cleared because required parameters have no
            // defaults.
            return UploadPayload(
                media = media ?: throw Util.missingProperty("media", "media", reader),
                subject = subject ?: throw Util.missingProperty("subject", "subject", reader),
                s3Key = s3Key ?: throw Util.missingProperty("s3Key", "s3_key", reader),
                uuid = uuid,
                purpose = purpose,
                outcome = outcome
            )
        }
        // Otherwise use the defaults constructor so absent properties get their default values
        val localConstructor: Constructor<UploadPayload> = this.constructorRef
            ?: UploadPayload::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Set bits tell the constructor which arguments to replace with defaults. If only
        // meeting_uuid appeared, the mask is -1 minus 0x8, which is -9, so purpose and outcome
        // fall back to null. The final null fills the marker parameter.
        return localConstructor.newInstance(
            media ?: throw Util.missingProperty("media", "media", reader),
            subject ?: throw Util.missingProperty("subject", "subject", reader),
            s3Key ?: throw Util.missingProperty("s3Key", "s3_key", reader),
            uuid,
            purpose,
            outcome,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: UploadPayload?) {
        if (value == null) {
            // Serialising a null object is refused here; nullSafe() is needed to write null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("media")
        // Required properties use the non-null adapter, and optional ones use the nullable adapter
        // below.
        stringAdapter.toJson(writer, value.media)
        writer.name("subject")
        stringAdapter.toJson(writer, value.subject)
        writer.name("s3_key")
        stringAdapter.toJson(writer, value.s3Key)
        writer.name("meeting_uuid")
        // JSON names mirror the options table, so uuid, purpose and outcome round-trip under their
        // meeting_* keys.
        nullableStringAdapter.toJson(writer, value.uuid)
        writer.name("meeting_type_uuid")
        nullableStringAdapter.toJson(writer, value.purpose)
        writer.name("meeting_outcome_uuid")
        nullableStringAdapter.toJson(writer, value.outcome)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 35 equals the fixed label's length.
        return buildString(35) { append("GeneratedJsonAdapter(UploadPayload)") }
    }
}
