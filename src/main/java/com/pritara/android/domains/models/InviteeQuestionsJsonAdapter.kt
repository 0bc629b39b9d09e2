/*
 * Converts InviteeQuestions to and from JSON objects with Moshi, reading eight snake_case keys
 * into the model's fields and writing them back under the same keys. fromJson walks the object
 * once and matches each name against the options table by index. It passes each value to one of
 * three nullable adapters for Int, String and Boolean, which are built once from the given Moshi
 * instance. toJson writes all eight keys in table order through those same adapters, so parsing
 * holds no state between calls.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class InviteeQuestionsJsonAdapter(moshi: Moshi) : JsonAdapter<InviteeQuestions>() {
  /**
   * Each name's position here is the case number selectName returns below, so reordering these
   * names means reordering the when branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("order", "uuid", "created", "modified",
      "value", "is_enabled", "response_type", "is_required")

  /**
   * Shared by the order and response_type keys; a JSON null gives a null field, not a failure.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "order")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "uuid")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isEnabled")

  public override fun fromJson(reader: JsonReader): InviteeQuestions {
    var order: Int? = null
    var uuid: String? = null
    var created: String? = null
    var modified: String? = null
    var value: String? = null
    var isEnabled: Boolean? = null
    var responseType: Int? = null
    var isRequired: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // An unknown name returns -1 and its whole value is skipped, so extra keys in the payload
      // are ignored; a repeated known key overwrites the earlier value.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> order = nullableIntAdapter.fromJson(reader)
        1 -> uuid = nullableStringAdapter.fromJson(reader)
        2 -> created = nullableStringAdapter.fromJson(reader)
        3 -> modified = nullableStringAdapter.fromJson(reader)
        // The JSON key value is stored in the role property; there is no property named value.
        4 -> value = nullableStringAdapter.fromJson(reader)
        5 -> isEnabled = nullableBooleanAdapter.fromJson(reader)
        6 -> responseType = nullableIntAdapter.fromJson(reader)
        7 -> isRequired = nullableBooleanAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Keys absent from the input leave their field null, so an empty object {} yields an instance
    // with all eight fields null.
    return InviteeQuestions(
        order = order,
        uuid = uuid,
        created = created,
        modified = modified,
        role = value,
        isEnabled = isEnabled,
        responseType = responseType,
        isRequired = isRequired,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: InviteeQuestions?) {
    // A null instance cannot be written here; callers that need null output must use the
    // nullSafe() wrapper, which handles null before this method runs.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("order")
    nullableIntAdapter.toJson(writer, value_.order)
    writer.name("uuid")
    nullableStringAdapter.toJson(writer, value_.uuid)
    writer.name("created")
    nullableStringAdapter.toJson(writer, value_.created)
    writer.name("modified")
    nullableStringAdapter.toJson(writer, value_.modified)
    writer.name("value")
    nullableStringAdapter.toJson(writer, value_.role)
    writer.name("is_enabled")
    nullableBooleanAdapter.toJson(writer, value_.isEnabled)
    writer.name("response_type")
    nullableIntAdapter.toJson(writer, value_.responseType)
    writer.name("is_required")
    nullableBooleanAdapter.toJson(writer, value_.isRequired)
    writer.endObject()
  }

  /**
   * Capacity 38 is exactly the result length: 21 characters of GeneratedJsonAdapter( plus 16 of
   * InviteeQuestions plus the closing parenthesis.
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("InviteeQuestions").append(')')
    }
}
