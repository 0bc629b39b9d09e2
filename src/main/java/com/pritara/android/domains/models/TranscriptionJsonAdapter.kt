/*
 * Serializes Transcription as a JSON object with "uuid", "transcript" and "speakers", where
 * speakers maps string keys to Speaker values through a nested adapter that Moshi resolves for
 * Map<String, Speaker>. Reading visits keys in any order, ignores unknown keys and keeps null for
 * any missing one. Writing emits all three names, null values included.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class TranscriptionJsonAdapter(moshi: Moshi) : JsonAdapter<Transcription>() {
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "transcript", "speakers")
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "uuid")
  /**
   * The parameterized type is built at runtime because Map's type arguments are erased, and Moshi
   * needs it to pick adapters for the keys and the Speaker values.
   */
  private val nullableMapOfStringSpeakerAdapter: JsonAdapter<Map<String, Speaker>?> =
    moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Speaker::class.java), emptySet(), "speakers")

  override fun toJson(writer: JsonWriter, value: Transcription?) {
    // Null input is rejected here, so callers that must write null wrap this adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uuid")
    nullableStringAdapter.toJson(writer, value.uuid)
    writer.name("transcript")
    nullableStringAdapter.toJson(writer, value.transcript)
    writer.name("speakers")
    nullableMapOfStringSpeakerAdapter.toJson(writer, value.speakers)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): Transcription {
    reader.beginObject()
    var uuid: kotlin.String? = null
    var transcript: kotlin.String? = null
    var speakers: Map<kotlin.String, Speaker>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> uuid = nullableStringAdapter.fromJson(reader)
        1 -> transcript = nullableStringAdapter.fromJson(reader)
        // The map adapter consumes the whole nested object, so the loop resumes at the next
        // top-level key.
        2 -> speakers = nullableMapOfStringSpeakerAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return Transcription(
      uuid = uuid,
      transcript = transcript,
      speakers = speakers,
    )
  }

  /**
   * 35 is the exact text length, 21 + 13 + 1.
   */
  override fun toString(): kotlin.String = buildString(35) {
    append("GeneratedJsonAdapter(").append("Transcription").append(')')
  }
}
