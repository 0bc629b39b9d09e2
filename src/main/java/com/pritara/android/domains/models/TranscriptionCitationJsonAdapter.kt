/*
 * Converts TranscriptionCitation to and from a JSON object with the keys "text", "speaker" and
 * "timestamp", handing each value to an adapter obtained once from Moshi. Writing always emits all
 * three keys in a fixed order, including null values. Reading accepts keys in any order, skips
 * unknown ones and leaves absent ones null.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TranscriptionCitationJsonAdapter(moshi: Moshi) : JsonAdapter<TranscriptionCitation>() {
  /**
   * The position in this list is the index selectName returns, so it must match the 0 to 2
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("text", "speaker", "timestamp")
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "text")
  /**
   * Uses the boxed Double type, so a JSON null becomes a null timestamp instead of failing.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
    moshi.adapter(Double::class.javaObjectType, emptySet(), "timestamp")

  override fun toJson(writer: JsonWriter, value: TranscriptionCitation?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    nullableStringAdapter.toJson(writer, value.text)
    writer.name("speaker")
    nullableStringAdapter.toJson(writer, value.speaker)
    writer.name("timestamp")
    nullableDoubleAdapter.toJson(writer, value.timestamp)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): TranscriptionCitation {
    reader.beginObject()
    var text: kotlin.String? = null
    var speaker: kotlin.String? = null
    var timestamp: kotlin.Double? = null
    // A repeated key overwrites the earlier value, so the last occurrence wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> text = nullableStringAdapter.fromJson(reader)
        1 -> speaker = nullableStringAdapter.fromJson(reader)
        2 -> timestamp = nullableDoubleAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return TranscriptionCitation(
      text = text,
      speaker = speaker,
      timestamp = timestamp,
    )
  }

  /**
   * The capacity 43 is the exact length of the text, 21 + 21 + 1 characters.
   */
  override fun toString(): kotlin.String = buildString(43) {
    append("GeneratedJsonAdapter(").append("TranscriptionCitation").append(')')
  }
}
