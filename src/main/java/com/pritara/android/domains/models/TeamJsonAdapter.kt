/*
 * Serializes Team to a JSON object and back, writing fields in a fixed key order. Four delegate
 * adapters from the supplied Moshi cover strings, boxed ints, boxed booleans and the manager list.
 * fromJson fills local variables as keys arrive, in any order, and builds one Team at the end.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class TeamJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Team>() {
  /**
   * Positions 0 to 8 here match the when branches in fromJson, so adding or moving a key means
   * updating both places.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name",
      "uuid",
      "handle",
      "modified",
      "visibility",
      "organization",
      "user_count",
      "is_primary",
      "managers")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "userCount")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isPrimary")

  /**
   * Types.newParameterizedType builds the runtime type MutableList<Person>, so Moshi can find an
   * element adapter for Person.
   */
  private val nullableMutableListOfPersonAdapter: JsonAdapter<MutableList<Person>?> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, Person::class.java),
      emptySet(), "managers")

  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Team").append(')')
  }

  override fun toJson(writer: JsonWriter, value: Team?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("uuid")
    nullableStringAdapter.toJson(writer, value.uuid)
    writer.name("handle")
    nullableStringAdapter.toJson(writer, value.handle)
    writer.name("modified")
    nullableStringAdapter.toJson(writer, value.modified)
    writer.name("visibility")
    nullableStringAdapter.toJson(writer, value.visibility)
    writer.name("organization")
    nullableStringAdapter.toJson(writer, value.organization)
    writer.name("user_count")
    nullableIntAdapter.toJson(writer, value.userCount)
    writer.name("is_primary")
    nullableBooleanAdapter.toJson(writer, value.isPrimary)
    writer.name("managers")
    // toMutableList copies the list to fit the delegate's MutableList type; a null list stays null
    // and is passed to the delegate as is.
    nullableMutableListOfPersonAdapter.toJson(writer, value.managers?.toMutableList())
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): Team {
    var name: String? = null
    var uuid: String? = null
    var handle: String? = null
    var modified: String? = null
    var visibility: String? = null
    var organization: String? = null
    var userCount: Int? = null
    var isPrimary: Boolean? = null
    var managers: MutableList<Person>? = null
    reader.beginObject()
    // hasNext stops at the closing brace. A key repeated in the input overwrites the earlier
    // value, so the last occurrence wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = nullableStringAdapter.fromJson(reader)
        1 -> uuid = nullableStringAdapter.fromJson(reader)
        2 -> handle = nullableStringAdapter.fromJson(reader)
        3 -> modified = nullableStringAdapter.fromJson(reader)
        4 -> visibility = nullableStringAdapter.fromJson(reader)
        5 -> organization = nullableStringAdapter.fromJson(reader)
        6 -> userCount = nullableIntAdapter.fromJson(reader)
        7 -> isPrimary = nullableBooleanAdapter.fromJson(reader)
        8 -> managers = nullableMutableListOfPersonAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject has to follow the loop to consume the closing brace before the Team is returned.
    reader.endObject()
    return Team(
        name = name,
        uuid = uuid,
        handle = handle,
        modified = modified,
        visibility = visibility,
        organization = organization,
        userCount = userCount,
        isPrimary = isPrimary,
        managers = managers
    )
  }
}
