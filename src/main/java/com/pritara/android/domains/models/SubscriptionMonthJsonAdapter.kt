/*
 * Converts SubscriptionMonth to and from a JSON object with "end" and "start" keys. Both
 * directions share one nullable String adapter taken from the Moshi instance passed in. fromJson
 * matches each key against the options table, and the order of that table fixes the indices used
 * in its when branches.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class SubscriptionMonthJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SubscriptionMonth>() {
  /**
   * Index 0 is "end" and index 1 is "start", so reordering this list changes which branch
   * selectName picks in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("end",
      "start")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "end")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("SubscriptionMonth").append(')')
  }

  override fun toJson(writer: JsonWriter, value: SubscriptionMonth?) {
    // A null value throws instead of writing JSON null; wrapping this adapter with nullSafe() is
    // what allows null to be written.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("end")
    nullableStringAdapter.toJson(writer, value.end)
    writer.name("start")
    nullableStringAdapter.toJson(writer, value.start)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): SubscriptionMonth {
    var end: String? = null
    var start: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> end = nullableStringAdapter.fromJson(reader)
        1 -> start = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SubscriptionMonth(
        end = end,
        start = start
    )
  }
}
