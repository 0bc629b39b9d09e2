/*
 * Converts RecentSearch to and from a JSON object under the same five snake_case keys the model
 * declares. Both directions hand each value to a nullable String or Int adapter that Moshi
 * supplies at construction, so JSON nulls become Kotlin nulls and back.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RecentSearchJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RecentSearch>() {
  /**
   * The order matters because selectName returns the index of the matched key, and fromJson's
   * branches 0 to 4 depend on it; for example, "search_target" yields 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("av_type",
      "search_count", "search_phrase", "search_target", "search_preposition")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "avType")

  /**
   * Int::class.javaObjectType requests the boxed Integer type so that this adapter can return null
   * for searchCount.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "searchCount")

  override fun toString(): String = "GeneratedJsonAdapter(RecentSearch)"

  /**
   * Each local starts as null, so a key missing from the object leaves its property null; if a key
   * appears twice, the value read last is kept.
   */
  override fun fromJson(reader: JsonReader): RecentSearch {
    var avType: String? = null
    var searchCount: Int? = null
    var searchPhrase: String? = null
    var searchTarget: String? = null
    var searchPreposition: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> avType = nullableStringAdapter.fromJson(reader)
        1 -> searchCount = nullableIntAdapter.fromJson(reader)
        2 -> searchPhrase = nullableStringAdapter.fromJson(reader)
        3 -> searchTarget = nullableStringAdapter.fromJson(reader)
        4 -> searchPreposition = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RecentSearch(
        avType = avType,
        searchCount = searchCount,
        searchPhrase = searchPhrase,
        searchTarget = searchTarget,
        searchPreposition = searchPreposition,
    )
  }

  /**
   * Writes all five keys every time, so a null property appears as JSON null rather than being
   * left out; a null RecentSearch itself throws instead.
   */
  override fun toJson(writer: JsonWriter, value_: RecentSearch?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("av_type")
    nullableStringAdapter.toJson(writer, value_.avType)
    writer.name("search_count")
    nullableIntAdapter.toJson(writer, value_.searchCount)
    writer.name("search_phrase")
    nullableStringAdapter.toJson(writer, value_.searchPhrase)
    writer.name("search_target")
    nullableStringAdapter.toJson(writer, value_.searchTarget)
    writer.name("search_preposition")
    nullableStringAdapter.toJson(writer, value_.searchPreposition)
    writer.endObject()
  }
}
