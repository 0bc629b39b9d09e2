/*
 * Converts Teams to and from a JSON object with "count" and "results" keys. Both fields are
 * nullable and have no defaults, so fromJson leaves any absent key as null and calls the
 * constructor directly, without a mask.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * ```kotlin
 * // GeneratedJsonAdapter(Teams) example:
 * public constructor(
 *   count: Int?,
 *   results: List<Team>?
 * )
 * ```
 */
public class TeamsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Teams>() {
  private val options: Options = Options.of("count", "results")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "count")

  /**
   * Built for List<Team>, so Moshi's collection adapter reads a JSON array element by element
   * through the Team adapter.
   */
  private val nullableMutableListOfTeamAdapter: JsonAdapter<List<Team>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Team::class.java), emptySet(), "results")

  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Teams").append(')')
  }

  override fun fromJson(reader: JsonReader): Teams {
    var count: Int? = null
    var results: List<Team>? = null
    reader.beginObject()
    // A repeated key overwrites the earlier value, so the last occurrence wins. Unknown keys are
    // skipped together with their values.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> count = nullableIntAdapter.fromJson(reader)
        1 -> results = nullableMutableListOfTeamAdapter.fromJson(reader)
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Teams(
      count = count,
      results = results
    )
  }

  override fun toJson(writer: JsonWriter, value_: Teams?) {
    if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both keys are always written. Whether a null field appears in the output depends on the
    // writer's serializeNulls setting.
    writer.beginObject()
    writer.name("count")
    nullableIntAdapter.toJson(writer, value_.count)
    writer.name("results")
    nullableMutableListOfTeamAdapter.toJson(writer, value_.results)
    writer.endObject()
  }
}
