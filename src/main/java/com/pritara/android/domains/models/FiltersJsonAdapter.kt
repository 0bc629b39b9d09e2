/*
 * Converts Filters to and from a JSON object keyed "search" and "meeting_type_uuid", using one
 * nullable String adapter taken from the Moshi instance at construction. Writing passes both
 * fields to the writer even when they are null; whether null pairs appear depends on the writer's
 * null setting. Reading fills locals by key, skips unknown keys and builds Filters once the object
 * closes.
 */
package com.pritara.android.domains.models

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@StabilityInferred(parameters = 0)
class FiltersJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Filters>() {
  /**
   * The position of each name is the index selectName returns, so "search" fills branch 0 and
   * "meeting_type_uuid" fills branch 1; reordering here changes which field each key fills.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("search", "meeting_type_uuid")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "search")

  override fun toJson(writer: JsonWriter, value_: Filters?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("search")
    nullableStringAdapter.toJson(writer, value_.search)
    writer.name("meeting_type_uuid")
    nullableStringAdapter.toJson(writer, value_.meetingTypeUuid)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): Filters {
    var search: String? = null
    var meetingTypeUuid: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value, and a missing key leaves its field null.
        0 -> search = nullableStringAdapter.fromJson(reader)
        1 -> meetingTypeUuid = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name: skip it together with its value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()
    return Filters(
        search = search,
        meetingTypeUuid = meetingTypeUuid,
    )
  }

  override fun toString(): String = buildString(29) { append("GeneratedJsonAdapter(Filters)") }
}
