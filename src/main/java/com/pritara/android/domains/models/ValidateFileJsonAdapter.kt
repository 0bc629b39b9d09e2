/*
 * Converts ValidateFile to and from a JSON object with the keys error and key_exists. It uses one
 * nullable String adapter and one nullable Boolean adapter and skips any other key.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ValidateFileJsonAdapter(moshi: Moshi) : JsonAdapter<ValidateFile>() {
  private val options: JsonReader.Options = JsonReader.Options.of("error", "key_exists")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "error")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "keyExists")

  override fun fromJson(reader: JsonReader): ValidateFile {
    var error: String? = null
    // This starts at false to match the constructor default, so a missing key_exists gives false
    // while an explicit JSON null gives null.
    var keyExists: Boolean? = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> error = nullableStringAdapter.fromJson(reader)
        1 -> keyExists = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ValidateFile(
        error = error,
        keyExists = keyExists
    )
  }

  override fun toJson(writer: JsonWriter, value_: ValidateFile?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both keys are always named, and a null value is written as null or dropped according to the
    // writer's serializeNulls setting.
    writer.beginObject()
    writer.name("error")
    nullableStringAdapter.toJson(writer, value_.error)
    writer.name("key_exists")
    nullableBooleanAdapter.toJson(writer, value_.keyExists)
    writer.endObject()
  }

  /**
   * Capacity 34 is the label's exact length: 21 characters for the prefix, 12 for ValidateFile and
   * 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ValidateFile").append(')')
  }
}
