/*
 * Reads and writes SearchField as a JSON object with the keys count, phrases and data. The data
 * list is decoded element by element through the adapter that Moshi returns for SearchFieldData,
 * so each entry follows that type's own rules for unknown keys and nulls. Missing keys give null
 * properties, not empty lists.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Moshi JSON adapter for [SearchField].
 */
class SearchFieldJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SearchField>() {
  private val options: JsonReader.Options =
    JsonReader.Options.of("count", "phrases", "data")
  private val nullableIntAdapter: JsonAdapter<Int?> =
    moshi.adapter(Int::class.javaObjectType, emptySet(), "count")
  /**
   * Types.newParameterizedType builds List<String> at run time, because a Class object alone
   * cannot carry the element type.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
    moshi.adapter(
      Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(),
      "phrases",
    )
  private val nullableListOfSearchFieldDataAdapter: JsonAdapter<List<SearchFieldData>?> =
    moshi.adapter(
      Types.newParameterizedType(List::class.java, SearchFieldData::class.java),
      emptySet(),
      "data",
    )

  override fun fromJson(reader: JsonReader): SearchField {
    var count: Int? = null
    var phrases: List<String>? = null
    var data: List<SearchFieldData>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indices follow options: 0 is count, 1 is phrases and 2 is data; a repeated key keeps the
      // last value read.
      when (reader.selectName(options)) {
        0 -> count = nullableIntAdapter.fromJson(reader)
        1 -> phrases = nullableListOfStringAdapter.fromJson(reader)
        2 -> data = nullableListOfSearchFieldDataAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SearchField(
      count = count,
      phrases = phrases,
      data = data,
    )
  }

  /**
   * This method throws rather than writing null for an absent SearchField, so callers that may
   * pass null need the nullSafe wrapper of this adapter.
   */
  override fun toJson(writer: JsonWriter, value_: SearchField?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("count")
    nullableIntAdapter.toJson(writer, value_.count)
    writer.name("phrases")
    nullableListOfStringAdapter.toJson(writer, value_.phrases)
    writer.name("data")
    nullableListOfSearchFieldDataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(SearchField)"
}
