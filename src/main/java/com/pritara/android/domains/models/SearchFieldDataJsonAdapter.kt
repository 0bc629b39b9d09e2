/*
 * Converts SearchFieldData to and from a JSON object. fromJson walks the object's keys, matches
 * each against options by position, and passes the value to the adapter for that property's type.
 * Unknown keys are skipped and absent ones stay null. toJson writes the five keys in a fixed order
 * through the same adapters. These adapters are fetched once from the Moshi instance given to the
 * constructor.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi JSON adapter for [SearchFieldData].
 */
class SearchFieldDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SearchFieldData>() {
  /**
   * The position of each name here is the index that selectName returns, so the when branches in
   * fromJson must follow this order.
   */
  private val options: JsonReader.Options =
    JsonReader.Options.of("text", "name", "email", "start_ts", "speaker_id")
  private val nullableStringAdapter: JsonAdapter<String?> =
    moshi.adapter(String::class.java, emptySet(), "text")
  /**
   * Reads start_ts as whatever JSON type arrives; with Moshi's standard handling a number becomes
   * a Double, so 12 reads back as 12.0.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> =
    moshi.adapter(Any::class.java, emptySet(), "start")
  /**
   * The boxed Int type lets a JSON null through, while a non-integer number such as 1.5 makes the
   * read fail.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
    moshi.adapter(Int::class.javaObjectType, emptySet(), "speakerId")

  override fun fromJson(reader: JsonReader): SearchFieldData {
    var text: String? = null
    var name: String? = null
    var email: String? = null
    var start: Any? = null
    var speakerId: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key seen twice overwrites its earlier value, and a key never seen leaves its property
      // null.
      when (reader.selectName(options)) {
        0 -> text = nullableStringAdapter.fromJson(reader)
        1 -> name = nullableStringAdapter.fromJson(reader)
        2 -> email = nullableStringAdapter.fromJson(reader)
        3 -> start = nullableAnyAdapter.fromJson(reader)
        4 -> speakerId = nullableIntAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SearchFieldData(
      text = text,
      name = name,
      email = email,
      start = start,
      speakerId = speakerId,
    )
  }

  override fun toJson(writer: JsonWriter, value_: SearchFieldData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null properties still go to their adapters, which write a JSON null; whether the key then
    // appears depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("text")
    nullableStringAdapter.toJson(writer, value_.text)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.name("start_ts")
    nullableAnyAdapter.toJson(writer, value_.start)
    writer.name("speaker_id")
    nullableIntAdapter.toJson(writer, value_.speakerId)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(SearchFieldData)"
}
