/*
 * Converts SharedSnippet objects to and from JSON with Moshi, using one delegate adapter per
 * property type built from the constructor's Moshi instance. fromJson reads each key once and
 * hands its value to the matching delegate. toJson writes the three properties back in a fixed
 * order. The JSON key "highlight" carries the snippet property both ways, and a missing key or an
 * explicit null both leave a property null.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SharedSnippetJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SharedSnippet>() {
  /**
   * The index order here must match the when branches in fromJson: 0 is status, 1 is meeting and 2
   * is highlight.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status", "meeting", "highlight")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "status")

  private val nullableMeetingAdapter: JsonAdapter<Meeting?> = moshi.adapter<Meeting?>(Meeting::class.java, emptySet(),
      "meeting")

  private val nullableListOfSnippetAdapter: JsonAdapter<List<Snippet>?> =
      moshi.adapter<List<Snippet>?>(Types.newParameterizedType(List::class.java, Snippet::class.java), emptySet(),
      "snippet")

  override fun fromJson(reader: JsonReader): SharedSnippet {
    var status: String? = null
    var meeting: Meeting? = null
    var snippet: List<Snippet>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key repeats, it is read again and the later value replaces the earlier one.
      when (reader.selectName(options)) {
        0 -> status = nullableStringAdapter.fromJson(reader)
        1 -> meeting = nullableMeetingAdapter.fromJson(reader)
        2 -> snippet = nullableListOfSnippetAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SharedSnippet(
        status = status,
        meeting = meeting,
        snippet = snippet
    )
  }

  override fun toJson(writer: JsonWriter, value_: SharedSnippet?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.name("meeting")
    nullableMeetingAdapter.toJson(writer, value_.meeting)
    writer.name("highlight")
    // The snippet list goes out under "highlight", the same key fromJson reads, so a write
    // followed by a read gives back the same list.
    nullableListOfSnippetAdapter.toJson(writer, value_.snippet)
    writer.endObject()
  }

  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("SharedSnippet").append(')') }
}
