/*
 * Converts Chats to and from a JSON object with seven keys, using nullable Moshi adapters built
 * once per instance; the message list is read through a parameterized List adapter. fromJson keeps
 * no record of which keys appeared, so any absent key simply becomes null in the constructor call.
 */
package com.pritara.android.domains.models

import app.dispatch.ComposeStringHelpers
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ChatsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Chats>() {

    /**
     * Each key's position here is the selectName result matched by fromJson's branches, so this
     * order must match them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name", "user", "created", "messages", "context_type", "context_uuid")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "uuid")
    private val nullablePersonAdapter: JsonAdapter<Person?> = moshi.adapter(Person::class.java, emptySet(), "user")
    /**
     * Built from a parameterized List<ChatMessage> type, so each element goes through the
     * ChatMessage adapter.
     */
    private val nullableListOfChatMessageAdapter: JsonAdapter<List<ChatMessage>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ChatMessage::class.java),
            emptySet(),
            "messages"
        )
    /**
     * Uses the boxed Int type so that a null context_type can be read and written as null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "contextType")
    override fun toJson(writer: JsonWriter, value_: Chats?) {
        // A null Chats throws instead of being written as JSON null; wrap the adapter with
        // nullSafe to allow that.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("uuid")
        nullableStringAdapter.toJson(writer, value_.uuid)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("user")
        nullablePersonAdapter.toJson(writer, value_.user)
        writer.name("created")
        nullableStringAdapter.toJson(writer, value_.created)
        writer.name("messages")
        nullableListOfChatMessageAdapter.toJson(writer, value_.messages)
        writer.name("context_type")
        nullableIntAdapter.toJson(writer, value_.contextType)
        writer.name("context_uuid")
        nullableStringAdapter.toJson(writer, value_.contextUuid)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): Chats? {
        // Locals are filled by key index, not by their names: name holds uuid, action holds name,
        // data holds user, meta holds created, msg holds messages, str holds context_type, and
        // userEmail holds context_uuid.
        reader.beginObject()
        var name: String? = null
        var action: String? = null
        var data: Person? = null
        var meta: String? = null
        var msg: List<ChatMessage>? = null
        var str: Int? = null
        var userEmail: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = nullableStringAdapter.fromJson(reader)
                1 -> action = nullableStringAdapter.fromJson(reader)
                2 -> data = nullablePersonAdapter.fromJson(reader)
                3 -> meta = nullableStringAdapter.fromJson(reader)
                4 -> msg = nullableListOfChatMessageAdapter.fromJson(reader)
                5 -> str = nullableIntAdapter.fromJson(reader)
                6 -> userEmail = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped together with their values. A repeated known key
                    // keeps its last value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Called for every object with all seven arguments, so missing keys and explicit nulls
        // both end up as null.
        return Chats(
            uuid = name,
            name = action,
            user = data,
            created = meta,
            messages = msg,
            contextType = str,
            contextUuid = userEmail
        )
    }

    override fun toString(): String = ComposeStringHelpers.concatWithCapacity(27, "GeneratedJsonAdapter(Chats)")
}
