/*
 * Converts Speaker to and from a JSON object keyed name, email, is_rep and speaker_number. Each
 * property passes through a nullable delegate adapter taken from the Moshi instance at
 * construction, and fromJson and toJson share those delegates. Because all four properties are
 * nullable, a missing key simply leaves null and no field is required.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SpeakerJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Speaker>() {
  /**
   * The order here must match the when branches in fromJson: selectName returns 0 for name through
   * 3 for speaker_number, or -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "email", "is_rep",
      "speaker_number")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "name")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isRep")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "speakerNumber")

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Speaker").append(')') }

  /**
   * Each matched key overwrites its local, so a repeated key keeps its last value and an absent
   * key stays null.
   */
  override fun fromJson(reader: JsonReader): Speaker {
    reader.beginObject()
    var name: String? = null
    var email: String? = null
    var isRep: Boolean? = null
    var speakerNumber: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = nullableStringAdapter.fromJson(reader)
        1 -> email = nullableStringAdapter.fromJson(reader)
        2 -> isRep = nullableBooleanAdapter.fromJson(reader)
        3 -> speakerNumber = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The constructor is called only after endObject, so a malformed or unclosed object throws
    // before any Speaker is built.
    reader.endObject()
    return Speaker(
        name = name,
        email = email,
        isRep = isRep,
        speakerNumber = speakerNumber
    )
  }

  /**
   * Every key is named even for a null value; whether a null actually appears depends on the
   * writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: Speaker?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.name("is_rep")
    nullableBooleanAdapter.toJson(writer, value_.isRep)
    writer.name("speaker_number")
    nullableIntAdapter.toJson(writer, value_.speakerNumber)
    writer.endObject()
  }
}
