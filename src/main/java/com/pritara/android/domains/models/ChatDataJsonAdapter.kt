/*
 * Converts ChatData to and from JSON objects with Moshi, mapping snake_case keys onto the model's
 * fields. Moshi's code generation looks this class up by the model name plus JsonAdapter. Each
 * field goes through an adapter fetched once from the Moshi instance, and the five string fields
 * share one adapter. fromJson tracks in a bit mask which defaulted parameters the JSON supplied.
 * It then calls the plain constructor, or the reflective defaults constructor when any of them
 * were missing.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChatDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ChatData>() {
  /**
   * Key order fixes the index selectName returns, so the when branches in fromJson must stay in
   * step with it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("message", "author", "uuid",
      "name", "status", "created", "data_json", "subscribed_users")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "message")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "author")

  private val nullableChatDataJsonAdapter: JsonAdapter<ChatDataJson?> =
      moshi.adapter(ChatDataJson::class.java, emptySet(), "dataJson")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "subscribed")

  /**
   * Filled on the first reflective build and reused after that; concurrent first calls each repeat
   * the lookup and store an equivalent constructor.
   */
  @Volatile
  private var constructorRef: Constructor<ChatData>? = null

  override fun toJson(writer: JsonWriter, value: ChatData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes all eight keys in constructor order; whether null fields keep their key depends on
    // the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("message")
    nullableStringAdapter.toJson(writer, value.message)
    writer.name("author")
    nullableIntAdapter.toJson(writer, value.author)
    writer.name("uuid")
    nullableStringAdapter.toJson(writer, value.uuid)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value.status)
    writer.name("created")
    nullableStringAdapter.toJson(writer, value.created)
    writer.name("data_json")
    nullableChatDataJsonAdapter.toJson(writer, value.dataJson)
    writer.name("subscribed_users")
    nullableListOfStringAdapter.toJson(writer, value.subscribed)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): ChatData {
    // Bit i stands for constructor parameter i; reading a key clears its bit, so bits still set at
    // the end tell the defaults constructor which parameters take their declared defaults.
    var mask0 = -1
    var message: String? = null
    var author: Int? = null
    var uuid: String? = null
    var name: String? = null
    var status: String? = null
    var created: String? = null
    var dataJson: ChatDataJson? = null
    var subscribed: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // message and dataJson (bits 0 and 6) have no default, so they clear no bit and simply
        // stay null when absent.
        0 -> message = nullableStringAdapter.fromJson(reader)
        1 -> {
          author = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          uuid = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          status = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          created = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> dataJson = nullableChatDataJsonAdapter.fromJson(reader)
        7 -> {
          subscribed = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // 0xffffff41 is all ones minus 0x2, 0x4, 0x8, 0x10, 0x20 and 0x80, meaning every defaulted key
    // was read; for example {"message":"hi","author":3} leaves 0xfffffffd, so the reflective path
    // fills uuid, name, status, created and subscribed with defaults.
    if (mask0 == 0xffffff41.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ChatData(
          message = message,
          author = author,
          uuid = uuid,
          name = name,
          status = status,
          created = created,
          dataJson = dataJson,
          subscribed = subscribed
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor = this.constructorRef ?: ChatData::class.java.getDeclaredConstructor(
        String::class.java, Int::class.javaObjectType, String::class.java, String::class.java,
        String::class.java, String::class.java, ChatDataJson::class.java, List::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // mask0 fills the Int slot after the eight fields, and the trailing null fills the
    // DEFAULT_CONSTRUCTOR_MARKER slot.
    return localConstructor.newInstance(message, author, uuid, name, status, created, dataJson,
        subscribed, mask0, null)
  }

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("ChatData").append(')') }
}
