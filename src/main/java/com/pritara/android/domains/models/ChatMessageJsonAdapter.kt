/*
 * Converts ChatMessage to and from JSON objects through Moshi. fromJson matches each key against a
 * fixed name table, passes the value to a nullable Int, String or DataJson adapter, and skips
 * unknown keys. A bit mask records whether data_json appeared. If it did, the primary constructor
 * is called directly. If not, Kotlin's default-argument constructor is looked up by reflection,
 * cached, and left to fill in dataJson's default. toJson writes all six keys in a fixed order.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class ChatMessageJsonAdapter(moshi: Moshi) : JsonAdapter<ChatMessage>() {
    /**
     * The order of these names fixes the indices that selectName returns, which the when branches
     * below match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("author",
            "uuid",
            "status",
            "created",
            "message",
            "data_json")

    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "author")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "uuid")

    private val nullableDataJsonAdapter: JsonAdapter<DataJson?> =
            moshi.adapter(DataJson::class.java, emptySet(), "dataJson")

    @Volatile
    private var constructorRef: Constructor<ChatMessage>? = null

    override fun fromJson(reader: JsonReader): ChatMessage {
        var author: Int? = null
        var uuid: String? = null
        var status: String? = null
        var created: String? = null
        var message: String? = null
        var dataJson: DataJson? = null
        // All bits set means every parameter takes its default; only bit 5 (value 32, dataJson as
        // the sixth parameter) is ever cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key gives -1 and is dropped together with its value, so extra
                    // keys do not make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    author = nullableIntAdapter.fromJson(reader)
                }
                1 -> {
                    uuid = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    status = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    created = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    message = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    dataJson = nullableDataJsonAdapter.fromJson(reader)
                    // dataJson was present, so its default value is not needed
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
            }
        }
        reader.endObject()

        // Example: -1 and 0xffffffdf gives 0xffffffdf, so data_json was present; a missing key
        // leaves -1 and falls through to the default path.
        if (mask0 == 0xffffffdf.toInt()) return ChatMessage(author, uuid, status, created, message, dataJson)

        // The reflective lookup runs only while the cache is empty; threads racing here may each
        // look it up and store the same constructor.
        val localConstructorRef = constructorRef ?: ChatMessage::class.java.getDeclaredConstructor(
            Int::class.javaObjectType, 
            String::class.java, 
            String::class.java, 
            String::class.java, 
            String::class.java, 
            DataJson::class.java, 
            Int::class.javaPrimitiveType, 
            com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }

        // mask0 tells the synthetic constructor which arguments to replace with defaults; the
        // trailing null fills the marker slot.
        return localConstructorRef.newInstance(author, uuid, status, created, message, dataJson, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: ChatMessage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each key is written even when its value is null; whether a null pair reaches the output
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("author")
        nullableIntAdapter.toJson(writer, value_.author)
        writer.name("uuid")
        nullableStringAdapter.toJson(writer, value_.uuid)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.name("created")
        nullableStringAdapter.toJson(writer, value_.created)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("data_json")
        nullableDataJsonAdapter.toJson(writer, value_.dataJson)
        writer.endObject()
    }

    /**
     * The capacity of 33 is exactly the length of GeneratedJsonAdapter(ChatMessage): 21 + 11 + 1.
     */
    override fun toString(): String = buildString(33) {
            append("GeneratedJsonAdapter(").append("ChatMessage").append(')')
        }
}
