/*
 * Reads and writes Playlist JSON, mapping fourteen snake_case keys onto the Playlist constructor's
 * named parameters through six Moshi adapters fetched once in the constructor. fromJson gathers
 * values into locals while scanning keys in any order. It then calls one of two constructor forms,
 * depending on whether playlist_type was present. toJson always emits all fourteen keys in the
 * options order.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PlaylistJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Playlist>() {
  /**
   * selectName returns the position in this list, so 11 is playlist_type and 13 is
   * privacy_settings; the when branches in fromJson depend on this exact order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name", "created",
      "modified", "description", "subscribers", "created_by", "modified_by", "total_meeting",
      "default_order", "total_highlight", "playlist_type", "total_play_time", "privacy_settings")

  /**
   * One string adapter serves uuid, name, created, modified, description and default_order.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  /**
   * The lookup uses the parameterized MutableList<Person> type, so a JSON array of person objects
   * becomes the subscribers list and JSON null stays null.
   */
  private val nullableMutableListOfPersonAdapter: JsonAdapter<List<Person>?> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, Person::class.java), emptySet(), "subscribers")

  /**
   * Shared by both created_by and modified_by.
   */
  private val nullablePersonAdapter: JsonAdapter<Person?> = moshi.adapter(Person::class.java, emptySet(),
      "createdBy")

  /**
   * Backs total_meeting, total_highlight and playlist_type; Moshi's integer reading rejects a
   * fractional number such as 2.5 with a JsonDataException.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "totalMeeting")

  /**
   * total_play_time is read as a boxed Double, so fractional values such as 12.5 are kept and null
   * stays null.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "totalPlayTime")

  /**
   * Maps the plural privacy_settings key to the singular privacySetting property.
   */
  private val nullablePrivacySettingAdapter: JsonAdapter<PrivacySetting?> =
      moshi.adapter(PrivacySetting::class.java, emptySet(), "privacySetting")

  override fun toJson(writer: JsonWriter, value: Playlist?) {
    // A null top-level value is refused here; wrapping with nullSafe() writes JSON null instead of
    // reaching this check.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("uuid")
    nullableStringAdapter.toJson(writer, value.uuid)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("created")
    nullableStringAdapter.toJson(writer, value.created)
    writer.name("modified")
    nullableStringAdapter.toJson(writer, value.modified)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)
    writer.name("subscribers")
    nullableMutableListOfPersonAdapter.toJson(writer, value.subscribers)
    writer.name("created_by")
    nullablePersonAdapter.toJson(writer, value.createdBy)
    writer.name("modified_by")
    nullablePersonAdapter.toJson(writer, value.modifiedBy)
    writer.name("total_meeting")
    nullableIntAdapter.toJson(writer, value.totalMeeting)
    writer.name("default_order")
    nullableStringAdapter.toJson(writer, value.defaultOrder)
    writer.name("total_highlight")
    nullableIntAdapter.toJson(writer, value.totalHighlight)
    writer.name("playlist_type")
    nullableIntAdapter.toJson(writer, value.playlistType)
    writer.name("total_play_time")
    nullableDoubleAdapter.toJson(writer, value.totalPlayTime)
    writer.name("privacy_settings")
    nullablePrivacySettingAdapter.toJson(writer, value.privacySetting)
    writer.endObject()
  }

  /**
   * Absent keys leave their local at null, and a repeated key keeps only its last value.
   */
  override fun fromJson(reader: JsonReader): Playlist? {
    var uuid: String? = null
    var name: String? = null
    var created: String? = null
    var modified: String? = null
    var description: String? = null
    var subscribers: List<Person>? = null
    var createdBy: Person? = null
    var modifiedBy: Person? = null
    var totalMeeting: Int? = null
    var defaultOrder: String? = null
    var totalHighlight: Int? = null
    var playlistType: Int? = null
    var totalPlayTime: Double? = null
    var privacySetting: PrivacySetting? = null
    // Records whether playlist_type appeared at all, because a JSON null and a missing key both
    // leave playlistType null yet must build the object differently.
    var playlistTypeSet = false

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> uuid = nullableStringAdapter.fromJson(reader)
        1 -> name = nullableStringAdapter.fromJson(reader)
        2 -> created = nullableStringAdapter.fromJson(reader)
        3 -> modified = nullableStringAdapter.fromJson(reader)
        4 -> description = nullableStringAdapter.fromJson(reader)
        5 -> subscribers = nullableMutableListOfPersonAdapter.fromJson(reader)
        6 -> createdBy = nullablePersonAdapter.fromJson(reader)
        7 -> modifiedBy = nullablePersonAdapter.fromJson(reader)
        8 -> totalMeeting = nullableIntAdapter.fromJson(reader)
        9 -> defaultOrder = nullableStringAdapter.fromJson(reader)
        10 -> totalHighlight = nullableIntAdapter.fromJson(reader)
        // The flag is set even when the value is null, so {"playlist_type": null} passes null
        // explicitly, while a document without the key goes to the else branch.
        11 -> {
          playlistType = nullableIntAdapter.fromJson(reader)
          playlistTypeSet = true
        }
        12 -> totalPlayTime = nullableDoubleAdapter.fromJson(reader)
        13 -> privacySetting = nullablePrivacySettingAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Without "playlist_type" in the JSON, the constructor's default for playlistType applies.
    return if (playlistTypeSet) {
      Playlist(
          uuid = uuid,
          name = name,
          created = created,
          modified = modified,
          description = description,
          subscribers = subscribers,
          createdBy = createdBy,
          modifiedBy = modifiedBy,
          totalMeeting = totalMeeting,
          defaultOrder = defaultOrder,
          totalHighlight = totalHighlight,
          playlistType = playlistType,
          totalPlayTime = totalPlayTime,
          privacySetting = privacySetting
      )
    } else {
      Playlist(
          uuid = uuid,
          name = name,
          created = created,
          modified = modified,
          description = description,
          subscribers = subscribers,
          createdBy = createdBy,
          modifiedBy = modifiedBy,
          totalMeeting = totalMeeting,
          defaultOrder = defaultOrder,
          totalHighlight = totalHighlight,
          totalPlayTime = totalPlayTime,
          privacySetting = privacySetting
      )
    }
  }

  /**
   * Returns a fixed label for debug output; 30 is that label's exact length.
   */
  override fun toString(): String = buildString(30) { append("GeneratedJsonAdapter(Playlist)") }
}
