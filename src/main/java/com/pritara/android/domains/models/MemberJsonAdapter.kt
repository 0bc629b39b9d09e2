/*
 * Converts Member values to and from JSON objects keyed uuid and user, handing each value to a
 * nullable adapter obtained once from the given Moshi. Reading accepts the keys in any order,
 * skips unknown keys and leaves missing ones null; writing emits both keys.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MemberJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Member>() {

  /**
   * Positions here are the indexes selectName returns, so 0 must stay uuid and 1 user to match the
   * when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "user")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  private val nullablePersonAdapter: JsonAdapter<Person?> = moshi.adapter(Person::class.java, emptySet(), "user")

  override fun fromJson(reader: JsonReader): Member {
    reader.beginObject()
    var uuid: String? = null
    var user: Person? = null
    // A key repeated in the input is read again, so its last value wins.
    while (reader.hasNext()) {
      when(reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> uuid = nullableStringAdapter.fromJson(reader)
        1 -> user = nullablePersonAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return Member(
        uuid = uuid,
        user = user)
  }

  override fun toJson(writer: JsonWriter, value: Member?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uuid")
    nullableStringAdapter.toJson(writer, value.uuid)
    writer.name("user")
    nullablePersonAdapter.toJson(writer, value.user)
    writer.endObject()
  }

  override fun toString(): String {
    return buildString(28) {
      append("GeneratedJsonAdapter(").append("Member").append(')')
    }
  }
}
