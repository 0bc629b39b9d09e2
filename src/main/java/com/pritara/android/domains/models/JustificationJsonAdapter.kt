/*
 * Maps Justification to a JSON object whose only key, timestamp_seconds, holds a number array, and
 * hands the array itself to a Moshi list adapter.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class JustificationJsonAdapter(moshi: Moshi) : JsonAdapter<Justification>() {
  private val options: JsonReader.Options = JsonReader.Options.of("timestamp_seconds")

  /**
   * Built from a parameterized List type with boxed Double elements, so Moshi resolves a
   * collection adapter that reads each array element as a double.
   */
  private val nullableListOfDoubleAdapter: JsonAdapter<List<Double>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Double::class.javaObjectType), emptySet(),
      "timestamps")

  public override fun fromJson(reader: JsonReader): Justification {
    var timestamps: List<Double>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // If the key is missing or its value is null, timestamps stays null; it does not become an
        // empty list.
        0 -> timestamps = nullableListOfDoubleAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return Justification(
        timestamps = timestamps,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Justification?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("timestamp_seconds")
    nullableListOfDoubleAdapter.toJson(writer, value_.timestamps)
    writer.endObject()
  }

  /**
   * Capacity 35: 21 plus 13 for Justification plus 1.
   */
  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("Justification").append(')')
    }
}
