/*
 * Reads and writes ScoredFor as a JSON object with the keys name and profile. fromJson accepts
 * both keys in any order, skips unknown ones, and builds the object after the closing brace. name
 * must be present and non-null, while profile may be absent or null. toJson writes both keys and
 * refuses a null ScoredFor.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ScoredForJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ScoredFor>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "profile")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "profile")

  override fun fromJson(reader: JsonReader): ScoredFor {
    var name: String? = null
    var profile: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null name fails immediately here. A name that is missing altogether fails only at
        // construction below, with a different error.
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        1 -> profile = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return ScoredFor(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        profile = profile
    )
  }

  override fun toJson(writer: JsonWriter, value_: ScoredFor?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("profile")
    nullableStringAdapter.toJson(writer, value_.profile)
    writer.endObject()
  }

  /**
   * The capacity 31 matches the length of the built text.
   */
  override fun toString(): String = buildString(31) {
    append("GeneratedJsonAdapter(").append("ScoredFor").append(')')
  }
}
