/*
 * Converts SharePayload to and from JSON under the keys meeting_uuid and highlight_uuids. fromJson
 * uses a two-bit mask to record which keys appeared and calls the primary constructor when both
 * did. Otherwise it invokes the cached defaults-aware constructor through reflection. toJson
 * always writes both keys.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import app.dispatch.ComposeStringHelpers
import java.lang.reflect.Constructor

class SharePayloadJsonAdapter(moshi: Moshi) : JsonAdapter<SharePayload>() {
    private val options: JsonReader.Options = JsonReader.Options.of("meeting_uuid", "highlight_uuids")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "meetingUuid")
    private val nullableListOfNullableStringAdapter: JsonAdapter<List<String?>?> = 
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "highlightUuids")

    override fun toString(): String = ComposeStringHelpers.concatWithCapacity(34, "GeneratedJsonAdapter(SharePayload)")

    override fun fromJson(reader: JsonReader): SharePayload {
        reader.beginObject()
        // Bit 0 stands for meeting_uuid and bit 1 for highlight_uuids; a bit is cleared on
        // presence, even for an explicit null.
        var mask0 = -1
        var meetingUuid: String? = null
        var highlightUuids: List<String?>? = null
        
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // The unrecognized name is not consumed by selectName, so the name and its
                    // value are both skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    meetingUuid = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    highlightUuids = nullableListOfNullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        
        // Both properties were present, so the primary constructor can be used directly
        if (mask0 == 0xFFFFFFFC.toInt()) {
            return SharePayload(meetingUuid, highlightUuids)
        } else {
            // The signature is the two property types plus the int mask and the marker type; the
            // marker argument is always passed as null.
            val constructor = constructorRef ?: SharePayload::class.java.getDeclaredConstructor(
                String::class.java, List::class.java, Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            return constructor.newInstance(meetingUuid, highlightUuids, mask0, null)
        }
    }

    /**
     * Null payloads are rejected; both keys are written on every call, in the same order as
     * options.
     */
    override fun toJson(writer: JsonWriter, value_: SharePayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("meeting_uuid")
        nullableStringAdapter.toJson(writer, value_.meetingUuid)
        writer.name("highlight_uuids")
        nullableListOfNullableStringAdapter.toJson(writer, value_.highlightUuids)
        writer.endObject()
    }

    /**
     * Filled on the first read that lacks a key, so later such reads skip getDeclaredConstructor;
     * volatile makes the cached value visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<SharePayload>? = null
}
