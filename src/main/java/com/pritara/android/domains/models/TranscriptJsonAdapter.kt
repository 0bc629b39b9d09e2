/*
 * Converts Transcript to and from a JSON object with "speaker", "transcript" and "timestamps"
 * keys. fromJson fills three nullable locals as matching keys arrive and skips unknown keys. It
 * builds the Transcript directly, so absent keys and JSON nulls both end as null. toJson writes
 * the three keys in the same order.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * ```kotlin
 * // GeneratedJsonAdapter(Transcript) example:
 * public constructor(
 *   speaker: String?,
 *   transcript: String?,
 *   timestamps: List<Double>?
 * )
 * ```
 */
public class TranscriptJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Transcript>() {
  private val options: Options = Options.of("speaker", "transcript", "timestamps")

  /**
   * One String adapter serves both "speaker" and "transcript", since both fields share the same
   * nullable type.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "speaker")

  /**
   * Uses the boxed Double type because list elements cannot be primitives. A JSON array such as
   * [0.5, 1.25] becomes a List<Double>.
   */
  private val nullableListOfDoubleAdapter: JsonAdapter<List<Double>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Double::class.javaObjectType),
      emptySet(), "timestamps")

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("Transcript").append(')')
  }

  override fun fromJson(reader: JsonReader): Transcript {
    var speaker: String? = null
    var transcript: String? = null
    var timestamps: List<Double>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options (0, 1 or 2), or -1 for a name not listed.
      when (reader.selectName(options)) {
        0 -> speaker = nullableStringAdapter.fromJson(reader)
        1 -> transcript = nullableStringAdapter.fromJson(reader)
        2 -> timestamps = nullableListOfDoubleAdapter.fromJson(reader)
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Transcript(
      speaker = speaker,
      transcript = transcript,
      timestamps = timestamps
    )
  }

  override fun toJson(writer: JsonWriter, value_: Transcript?) {
    if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("speaker")
    nullableStringAdapter.toJson(writer, value_.speaker)
    writer.name("transcript")
    nullableStringAdapter.toJson(writer, value_.transcript)
    writer.name("timestamps")
    nullableListOfDoubleAdapter.toJson(writer, value_.timestamps)
    writer.endObject()
  }
}
