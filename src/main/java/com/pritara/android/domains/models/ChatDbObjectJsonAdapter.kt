/*
 * Converts ChatDbObject to and from a JSON object with keys uuid and entity_key, and one string
 * adapter handles both. No constructor parameter has a default. fromJson therefore always calls
 * the constructor directly, with no mask or reflection.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ChatDbObjectJsonAdapter(moshi: Moshi) : JsonAdapter<ChatDbObject>() {
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "entity_key")

  private val nullableStringAdapter: JsonAdapter<String?> =
    moshi.adapter(String::class.java, emptySet(), "uuid")

  /**
   * Writes both keys every time; a null value keeps its key only if the writer serializes nulls.
   */
  override fun toJson(writer: JsonWriter, value: ChatDbObject?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uuid")
    nullableStringAdapter.toJson(writer, value.uuid)

    writer.name("entity_key")
    nullableStringAdapter.toJson(writer, value.entityKey)

    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): ChatDbObject {
    var uuid: String? = null
    var entityKey: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 or 1 for the two known keys and -1 for anything else; other keys are
      // skipped together with their values.
      when (reader.selectName(options)) {
        0 -> uuid = nullableStringAdapter.fromJson(reader)
        1 -> entityKey = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key missing from the JSON leaves its field null, and a repeated key keeps its last value.
    return ChatDbObject(
      uuid = uuid,
      entityKey = entityKey,
    )
  }

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ChatDbObject").append(')') }
}
