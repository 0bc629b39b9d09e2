/*
 * Converts CustomCategory to and from a JSON object with the keys uuid, name and keywords. The two
 * string fields share one nullable string adapter. The keywords field goes through a list adapter
 * that Moshi builds from the parameterized type List<Keywords>, which reads a JSON array one
 * element at a time. Unknown keys are skipped and missing keys stay null.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CustomCategoryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CustomCategory>() {
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name", "keywords")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "uuid")

  /**
   * Types.newParameterizedType keeps the element type Keywords, which a plain List class token
   * would lose to erasure.
   */
  private val nullableListOfKeywordsAdapter: JsonAdapter<List<Keywords>?> = moshi.adapter<List<Keywords>?>(Types.newParameterizedType(List::class.java, Keywords::class.java), emptySet(), "keywords")

  /**
   * The value 36 is exact: 21 for the prefix, 14 for CustomCategory and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("CustomCategory").append(')')
  }

  override fun fromJson(reader: JsonReader): CustomCategory {
    var uuid: String? = null
    var name: String? = null
    var keywords: List<Keywords>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> uuid = nullableStringAdapter.fromJson(reader)
        1 -> name = nullableStringAdapter.fromJson(reader)
        2 -> keywords = nullableListOfKeywordsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CustomCategory(
        uuid = uuid,
        name = name,
        keywords = keywords
    )
  }

  /**
   * A null instance throws here instead of being written as JSON null. Wrapping the adapter with
   * nullSafe() adds that handling.
   */
  override fun toJson(writer: JsonWriter, value_: CustomCategory?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uuid")
    nullableStringAdapter.toJson(writer, value_.uuid)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("keywords")
    nullableListOfKeywordsAdapter.toJson(writer, value_.keywords)
    writer.endObject()
  }
}
