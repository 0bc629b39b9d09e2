/*
 * Converts PlaylistsContent to and from a JSON object with keys count, next, previous and results.
 * fromJson reads keys in any order, skips unknown ones and leaves any missing property null before
 * calling the primary constructor. No default tracking is needed because no constructor parameter
 * has a default value. toJson writes the four names in a fixed order, delegating each value to
 * adapters obtained from the Moshi instance.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PlaylistsContentJsonAdapter(moshi: Moshi) : JsonAdapter<PlaylistsContent>() {
  /**
   * Indices returned by selectName follow this order and drive the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("count", "next", "previous", "results")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "count")

  /**
   * Shared by next and previous.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "next")

  private val nullableListOfPlaylistContentAdapter: JsonAdapter<List<PlaylistContent>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PlaylistContent::class.java), emptySet(), "results")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(PlaylistsContent)") }

  override fun fromJson(reader: JsonReader): PlaylistsContent {
    var count: Int? = null
    var next: String? = null
    var previous: String? = null
    var results: List<PlaylistContent>? = null
    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> count = nullableIntAdapter.fromJson(reader)
        1 -> next = nullableStringAdapter.fromJson(reader)
        2 -> previous = nullableStringAdapter.fromJson(reader)
        3 -> results = nullableListOfPlaylistContentAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // A missing key or an explicit null both leave the property null.
    return PlaylistsContent(
        count = count,
        next = next,
        previous = previous,
        results = results
    )
  }

  override fun toJson(writer: JsonWriter, value_: PlaylistsContent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("count")
    nullableIntAdapter.toJson(writer, value_.count)
    writer.name("next")
    nullableStringAdapter.toJson(writer, value_.next)
    writer.name("previous")
    nullableStringAdapter.toJson(writer, value_.previous)
    writer.name("results")
    nullableListOfPlaylistContentAdapter.toJson(writer, value_.results)
    writer.endObject()
  }
}
