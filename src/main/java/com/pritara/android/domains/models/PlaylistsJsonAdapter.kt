/*
 * Converts Playlists to and from a JSON object with keys count, next, previous and results,
 * mirroring PlaylistsContentJsonAdapter but with Playlist items in results. Parsing accepts keys
 * in any order, skips unknown keys and lets a repeated key overwrite the earlier value. Absent
 * keys stay null, and the primary constructor is called directly. Writing emits all four names in
 * a fixed order.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PlaylistsJsonAdapter(moshi: Moshi) : JsonAdapter<Playlists>() {
  /**
   * selectName yields indices in this order, matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("count", "next", "previous", "results")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "count")

  /**
   * Serves both next and previous.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "next")

  /**
   * Element conversion is delegated to whatever adapter the Moshi instance supplies for Playlist.
   */
  private val nullableListOfPlaylistAdapter: JsonAdapter<List<Playlist>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Playlist::class.java), emptySet(), "results")

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(Playlists)") }

  override fun fromJson(reader: JsonReader): Playlists {
    var count: Int? = null
    var next: String? = null
    var previous: String? = null
    var results: List<Playlist>? = null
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
        3 -> results = nullableListOfPlaylistAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return Playlists(
        count = count,
        next = next,
        previous = previous,
        results = results
    )
  }

  override fun toJson(writer: JsonWriter, value_: Playlists?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Whether a null property is emitted as null or dropped depends on the writer's serializeNulls
    // setting.
    writer.beginObject()
    writer.name("count")
    nullableIntAdapter.toJson(writer, value_.count)
    writer.name("next")
    nullableStringAdapter.toJson(writer, value_.next)
    writer.name("previous")
    nullableStringAdapter.toJson(writer, value_.previous)
    writer.name("results")
    nullableListOfPlaylistAdapter.toJson(writer, value_.results)
    writer.endObject()
  }
}
