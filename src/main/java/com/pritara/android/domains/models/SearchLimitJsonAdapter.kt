/*
 * Maps SearchLimit to and from a JSON object with the keys excluded_results_count and
 * results_available_from. Reading accepts the keys in any order and ignores extra ones. Writing
 * passes both keys in that fixed order.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi JSON adapter for [SearchLimit].
 */
class SearchLimitJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SearchLimit>() {
  private val options: JsonReader.Options =
    JsonReader.Options.of("excluded_results_count", "results_available_from")
  private val nullableIntAdapter: JsonAdapter<Int?> =
    moshi.adapter(Int::class.javaObjectType, emptySet(), "excludedCount")
  private val nullableStringAdapter: JsonAdapter<String?> =
    moshi.adapter(String::class.java, emptySet(), "resultsFromDate")

  override fun fromJson(reader: JsonReader): SearchLimit {
    var excludedCount: Int? = null
    var resultsFromDate: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A non-integer count such as 2.5 makes the read fail instead of being truncated to 2.
        0 -> excludedCount = nullableIntAdapter.fromJson(reader)
        // The date text is stored as given, and no format is checked here.
        1 -> resultsFromDate = nullableStringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SearchLimit(
      excludedCount = excludedCount,
      resultsFromDate = resultsFromDate,
    )
  }

  /**
   * A null argument throws instead of writing JSON null; wrap the adapter with nullSafe for
   * nullable values.
   */
  override fun toJson(writer: JsonWriter, value_: SearchLimit?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("excluded_results_count")
    nullableIntAdapter.toJson(writer, value_.excludedCount)
    writer.name("results_available_from")
    nullableStringAdapter.toJson(writer, value_.resultsFromDate)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(SearchLimit)"
}
