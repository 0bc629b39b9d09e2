/*
 * Maps Prospect to and from JSON with the keys segments and speaker_id, using a nested
 * List<List<Double>> adapter and a nullable Int adapter from Moshi. Neither constructor parameter
 * has a default, so fromJson needs no presence mask. It always calls the constructor directly with
 * whatever was read, passing null for any absent key.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress(
  "DEPRECATION",
  "ArrayInDataClass",
  "RedundantVisibilityModifier",
  "UNCHECKED_CAST",
  "PLATFORM_CLASS_MAPPED_TO_KOTLIN",
  "LocalVariableName",
  "REDUNDANT_PROJECTION",
  "RemoveRedundantQualifierName",
)
public class ProspectJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Prospect>() {
  private val options: JsonReader.Options = JsonReader.Options.of("segments", "speaker_id")

  /**
   * Double::class.javaObjectType gives java.lang.Double, the boxed element type that the inner
   * generic List needs.
   */
  private val nullableListOfListOfDoubleAdapter: JsonAdapter<List<List<Double>>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(List::class.java,
      Double::class.javaObjectType)), emptySet(), "segments")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "speakerId")

  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Prospect").append(')')
  }

  public override fun fromJson(reader: JsonReader): Prospect {
    var segments: List<List<Double>>? = null
    var speakerId: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, 0 for segments and 1 for speaker_id. It
      // returns -1 for any other key, and that key's whole value is then skipped. A repeated key
      // overwrites the earlier value.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> segments = nullableListOfListOfDoubleAdapter.fromJson(reader)
        1 -> speakerId = nullableIntAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return Prospect(
        segments = segments,
        speakerId = speakerId
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Prospect?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("segments")
    nullableListOfListOfDoubleAdapter.toJson(writer, value_.segments)
    writer.name("speaker_id")
    nullableIntAdapter.toJson(writer, value_.speakerId)
    writer.endObject()
  }
}
