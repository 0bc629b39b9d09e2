/*
 * Reads and writes SharedTeam objects as JSON through Moshi and maps snake_case keys such as
 * "shared_by" to the matching properties. The constructor obtains one delegate adapter per
 * property type. fromJson loops over the object's keys, dispatches on the index that selectName
 * returns and builds SharedTeam from whatever it found. toJson emits all five keys in declaration
 * order. Every property is nullable, so an absent key simply stays null.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SharedTeamJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SharedTeam>() {
  private val options: JsonReader.Options = JsonReader.Options.of("team", "uuid", "comment", "shared_by",
      "shared_via_playlist")

  private val nullableTeamAdapter: JsonAdapter<Team?> = moshi.adapter<Team?>(Team::class.java, emptySet(), "team")

  /**
   * This one adapter serves both uuid and comment, since both are nullable strings.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
      "uuid")

  private val nullablePersonAdapter: JsonAdapter<Person?> = moshi.adapter<Person?>(Person::class.java, emptySet(),
      "sharedBy")

  /**
   * Boolean::class.javaObjectType asks for the boxed Boolean type, so a JSON null can be held.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
      emptySet(), "sharedViaPlaylist")

  override fun fromJson(reader: JsonReader): SharedTeam {
    var team: Team? = null
    var uuid: String? = null
    var comment: String? = null
    var sharedBy: Person? = null
    var sharedViaPlaylist: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the key's position in options, or -1 for any other key. Such a key is
      // skipped together with its value, so the reader stays lined up on the next name.
      when (reader.selectName(options)) {
        0 -> team = nullableTeamAdapter.fromJson(reader)
        1 -> uuid = nullableStringAdapter.fromJson(reader)
        2 -> comment = nullableStringAdapter.fromJson(reader)
        3 -> sharedBy = nullablePersonAdapter.fromJson(reader)
        4 -> sharedViaPlaylist = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SharedTeam(
        team = team,
        uuid = uuid,
        comment = comment,
        sharedBy = sharedBy,
        sharedViaPlaylist = sharedViaPlaylist
    )
  }

  override fun toJson(writer: JsonWriter, value_: SharedTeam?) {
    // Only a non-null SharedTeam can be written here; a nullable slot needs this adapter wrapped
    // with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("team")
    nullableTeamAdapter.toJson(writer, value_.team)
    writer.name("uuid")
    nullableStringAdapter.toJson(writer, value_.uuid)
    writer.name("comment")
    nullableStringAdapter.toJson(writer, value_.comment)
    writer.name("shared_by")
    nullablePersonAdapter.toJson(writer, value_.sharedBy)
    writer.name("shared_via_playlist")
    nullableBooleanAdapter.toJson(writer, value_.sharedViaPlaylist)
    writer.endObject()
  }

  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("SharedTeam").append(')') }
}
