/*
 * Converts MeetingPlaylist to and from JSON with Moshi. fromJson reads the object key by key,
 * matches each name to an index in the options list and reads its value with one shared nullable
 * string adapter, then builds the playlist. Keys absent from the input stay null, and a repeated
 * key keeps its last value. toJson throws on a null playlist and otherwise always writes all three
 * keys in a fixed order, nulls included.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused", "RedundantVisibilityModifier", "LocalVariableName", "RedundantSetter", "RedundantGetter", "SetterBackingFieldAssignment")
public class  MeetingPlaylistJsonAdapter(moshi: Moshi) : JsonAdapter<MeetingPlaylist>() {
  /**
   * Index order here must match the when branches in fromJson: 0 uuid, 1 name, 2
   * playlist_content_uuid.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name", "playlist_content_uuid")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "uuid")


  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("MeetingPlaylist").append(')')
    }

  public override fun fromJson(reader: JsonReader): MeetingPlaylist {
    var uuid: String? = null
    var name: String? = null
    var contentUuid: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> uuid = this.nullableStringAdapter.fromJson(reader)
        1 -> name = this.nullableStringAdapter.fromJson(reader)
        2 -> contentUuid = this.nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value leaves the reader positioned at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MeetingPlaylist(
        uuid = uuid,
        name = name,
        contentUuid = contentUuid
    )
  }

  public override fun toJson(writer: JsonWriter, value_: MeetingPlaylist?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uuid")
    this.nullableStringAdapter.toJson(writer, value_.uuid)
    writer.name("name")
    this.nullableStringAdapter.toJson(writer, value_.name)
    writer.name("playlist_content_uuid")
    this.nullableStringAdapter.toJson(writer, value_.contentUuid)
    writer.endObject()
  }
}
