/*
 * Converts Users to and from a JSON object whose four keys match the property names. fromJson
 * sends each key, by its options index, to an Int, String or List adapter and builds Users at the
 * end. toJson writes all four keys in the same fixed order.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class UsersJsonAdapter(moshi: Moshi) : JsonAdapter<Users>() {
  private val options: JsonReader.Options = JsonReader.Options.of("count", "next", "previous",
      "results")

  /**
   * The boxed Integer type lets a JSON null come back as null, and the last argument names the
   * property in the adapter's failure messages.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "count")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "next")

  /**
   * newParameterizedType keeps the OrgUser element type, which a bare List class would lose, so
   * Moshi can resolve an OrgUser adapter for each element.
   */
  private val nullableListOfOrgUserAdapter: JsonAdapter<List<OrgUser>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OrgUser::class.java), emptySet(),
      "results")

  override fun fromJson(reader: JsonReader): Users {
    var count: Int? = null
    var next: String? = null
    var previous: String? = null
    var results: List<OrgUser>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> count = nullableIntAdapter.fromJson(reader)
        1 -> next = nullableStringAdapter.fromJson(reader)
        2 -> previous = nullableStringAdapter.fromJson(reader)
        // A null results value stays null and does not become an empty list.
        3 -> results = nullableListOfOrgUserAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Users(
        count = count,
        next = next,
        previous = previous,
        results = results
    )
  }

  override fun toJson(writer: JsonWriter, value_: Users?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("count")
    nullableIntAdapter.toJson(writer, value_.count)
    writer.name("next")
    nullableStringAdapter.toJson(writer, value_.next)
    writer.name("previous")
    nullableStringAdapter.toJson(writer, value_.previous)
    writer.name("results")
    nullableListOfOrgUserAdapter.toJson(writer, value_.results)
    writer.endObject()
  }

  /**
   * Capacity 27 is the label's length: 21 characters for the prefix, 5 for Users and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Users").append(')')
  }
}
