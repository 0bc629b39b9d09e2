/*
 * Converts ChatPayload to and from a JSON object with eight keys, using nullable Moshi adapters
 * built once per instance. toJson writes every key in a fixed order. fromJson accepts keys in any
 * order and tracks which ones appeared in a bit mask. If all eight came, it calls the primary
 * constructor; otherwise it calls a cached reflective constructor that applies ChatPayload's
 * defaults to the rest.
 */
package com.pritara.android.domains.models

import app.dispatch.ComposeStringHelpers
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class ChatPayloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChatPayload>() {

    /**
     * Each key's position in this list is what selectName returns, so fromJson's branch numbers
     * and mask bits depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "action", "data", "meta", "msg", "stream", "user_email", "db_object")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")
    private val nullableChatDataAdapter: JsonAdapter<ChatData?> = moshi.adapter(ChatData::class.java, emptySet(), "data")
    private val nullableChatMetaAdapter: JsonAdapter<ChatMeta?> = moshi.adapter(ChatMeta::class.java, emptySet(), "meta")
    private val nullableChatDbObjectAdapter: JsonAdapter<ChatDbObject?> = moshi.adapter(ChatDbObject::class.java, emptySet(), "dbObject")
    /**
     * Looked up on the first fromJson call that needs defaults, then reused. Volatile publishes it
     * across threads, and a race only repeats an equivalent lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ChatPayload>? = null
    override fun toJson(writer: JsonWriter, value_: ChatPayload?) {
        // A null payload throws instead of being written as JSON null, so callers that want null
        // must wrap this adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("action")
        nullableStringAdapter.toJson(writer, value_.action)
        writer.name("data")
        nullableChatDataAdapter.toJson(writer, value_.data)
        writer.name("meta")
        nullableChatMetaAdapter.toJson(writer, value_.meta)
        writer.name("msg")
        nullableStringAdapter.toJson(writer, value_.msg)
        writer.name("stream")
        nullableStringAdapter.toJson(writer, value_.stream)
        writer.name("user_email")
        nullableStringAdapter.toJson(writer, value_.userEmail)
        writer.name("db_object")
        nullableChatDbObjectAdapter.toJson(writer, value_.dbObject)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ChatPayload? {
        // All bits are set at the start. Reading a key clears its low bit even when the value is
        // null, so an explicit null still overrides a default.
        var mask0 = -1
        reader.beginObject()
        var name: String? = null
        var action: String? = null
        var data: ChatData? = null
        var meta: ChatMeta? = null
        var msg: String? = null
        var stream: String? = null
        var userEmail: String? = null
        var dbObject: ChatDbObject? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    action = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    data = nullableChatDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    meta = nullableChatMetaAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    msg = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    stream = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    userEmail = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    dbObject = nullableChatDbObjectAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                -1 -> {
                    // Unknown keys return -1 and are skipped together with their values. A
                    // repeated known key just keeps its last value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equals this only when bits 0 to 7 are all cleared, meaning every key was read and no
        // default is needed.
        if (mask0 == 0xffffff00.toInt()) {
            return ChatPayload(
                name = name,
                action = action,
                data = data,
                meta = meta,
                msg = msg,
                stream = stream,
                userEmail = userEmail,
                dbObject = dbObject
            )
        } else {
            // This Kotlin default-arguments constructor takes the eight values, the mask and a
            // marker, and set bits pick defaults. Reading only name and msg clears 0x1 and 0x10,
            // giving 0xFFFFFFEE, so the other six parameters use defaults and the nulls passed for
            // them are ignored.
            val localConstructor: Constructor<ChatPayload> = this.constructorRef ?:
            ChatPayload::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                ChatData::class.java,
                ChatMeta::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                ChatDbObject::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // The final null fills the marker parameter.
            return localConstructor.newInstance(
                name,
                action,
                data,
                meta,
                msg,
                stream,
                userEmail,
                dbObject,
                mask0,
                null
            )
        }
    }

    override fun toString(): String = ComposeStringHelpers.concatWithCapacity(33, "GeneratedJsonAdapter(ChatPayload)")
}
