/*
 * Converts PlaylistContent to and from JSON by matching each key to one property and handing every
 * value to a Moshi adapter fetched once in the constructor. toJson writes all eight keys in the
 * options order. fromJson accepts them in any order, ignores unknown keys and builds the object
 * only after the closing brace.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PlaylistContentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PlaylistContent>() {
  /**
   * selectName returns the position in this list, so 0 is order and 7 is meeting_uuid; inserting a
   * key shifts every later branch in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("order", "uuid", "created",
      "meeting", "highlight", "created_by", "addition_type", "meeting_uuid")

  /**
   * The boxed Integer type lets a JSON null come back as null; order and addition_type both reuse
   * this adapter.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "order")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  private val nullableMeetingAdapter: JsonAdapter<Meeting?> = moshi.adapter(Meeting::class.java, emptySet(),
      "meeting")

  private val nullableSnippetAdapter: JsonAdapter<Snippet?> = moshi.adapter(Snippet::class.java, emptySet(),
      "snippet")

  private val nullablePersonAdapter: JsonAdapter<Person?> = moshi.adapter(Person::class.java, emptySet(),
      "createdBy")

  override fun toJson(writer: JsonWriter, value: PlaylistContent?) {
    if (value == null) {
      // A null top-level value is refused here; wrapping with nullSafe() writes JSON null before
      // this check is reached.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("order")
    nullableIntAdapter.toJson(writer, value.order)
    writer.name("uuid")
    nullableStringAdapter.toJson(writer, value.uuid)
    writer.name("created")
    nullableStringAdapter.toJson(writer, value.created)
    writer.name("meeting")
    nullableMeetingAdapter.toJson(writer, value.meeting)
    writer.name("highlight")
    nullableSnippetAdapter.toJson(writer, value.snippet)
    writer.name("created_by")
    nullablePersonAdapter.toJson(writer, value.createdBy)
    writer.name("addition_type")
    nullableIntAdapter.toJson(writer, value.additionType)
    writer.name("meeting_uuid")
    nullableStringAdapter.toJson(writer, value.meetingUuid)
    writer.endObject()
  }

  /**
   * Every local starts null, so a key absent from the JSON yields a null property, and a repeated
   * key keeps its last value.
   */
  override fun fromJson(reader: JsonReader): PlaylistContent? {
    var order: Int? = null
    var uuid: String? = null
    var created: String? = null
    var meeting: Meeting? = null
    var snippet: Snippet? = null
    var createdBy: Person? = null
    var additionType: Int? = null
    var meetingUuid: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> order = nullableIntAdapter.fromJson(reader)
        1 -> uuid = nullableStringAdapter.fromJson(reader)
        2 -> created = nullableStringAdapter.fromJson(reader)
        3 -> meeting = nullableMeetingAdapter.fromJson(reader)
        4 -> snippet = nullableSnippetAdapter.fromJson(reader)
        5 -> createdBy = nullablePersonAdapter.fromJson(reader)
        6 -> additionType = nullableIntAdapter.fromJson(reader)
        7 -> meetingUuid = nullableStringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PlaylistContent(
        order = order,
        uuid = uuid,
        created = created,
        meeting = meeting,
        snippet = snippet,
        createdBy = createdBy,
        additionType = additionType,
        meetingUuid = meetingUuid
    )
  }

  /**
   * Returns a fixed label for debug output; 37 presizes the builder to exactly that label's
   * length.
   */
  override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(PlaylistContent)") }
}
