/*
 * Converts SearchContent to and from JSON objects, using one adapter per value type, each obtained
 * once from Moshi in the constructor. fromJson walks the object key by key, stores matched values
 * in local variables and builds the result after the closing brace. Because all twelve fields are
 * nullable, no key is required, and an empty object {} yields a SearchContent whose fields are all
 * null. toJson writes the same twelve keys in the same order as the options table.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SearchContentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchContent>() {
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "view", "created",
      "modified", "filters", "visibility", "organization", "query_url", "is_active",
      "created_by", "filter_count", "filter_name")

  /**
   * Shared by the eight String fields: uuid, view, created, modified, visibility, organization,
   * query_url and filter_name.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "uuid")

  private val nullableFiltersAdapter: JsonAdapter<Filters?> = moshi.adapter(Filters::class.java, emptySet(),
      "filters")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
      "isActive")

  private val nullablePersonAdapter: JsonAdapter<Person?> = moshi.adapter(Person::class.java, emptySet(),
      "createdBy")

  /**
   * The boxed Int type, unlike a primitive adapter, lets filter_count be null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "filterCount")

  /**
   * Example: {'uuid':'a','filter_count':2,'extra':[1,2]} sets uuid and filterCount, skips extra
   * along with its array, and leaves the other ten fields null. A repeated key keeps its last
   * value.
   */
  override fun fromJson(reader: JsonReader): SearchContent {
    var uuid: String? = null
    var view: String? = null
    var created: String? = null
    var modified: String? = null
    var filters: Filters? = null
    var visibility: String? = null
    var organization: String? = null
    var queryUrl: String? = null
    var isActive: Boolean? = null
    var createdBy: Person? = null
    var filterCount: Int? = null
    var filterName: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the entire value, including nested arrays or objects, so the loop
          // resumes at the next key.
          reader.skipValue()
        }
        0 -> uuid = nullableStringAdapter.fromJson(reader)
        1 -> view = nullableStringAdapter.fromJson(reader)
        2 -> created = nullableStringAdapter.fromJson(reader)
        3 -> modified = nullableStringAdapter.fromJson(reader)
        4 -> filters = nullableFiltersAdapter.fromJson(reader)
        5 -> visibility = nullableStringAdapter.fromJson(reader)
        6 -> organization = nullableStringAdapter.fromJson(reader)
        7 -> queryUrl = nullableStringAdapter.fromJson(reader)
        8 -> isActive = nullableBooleanAdapter.fromJson(reader)
        9 -> createdBy = nullablePersonAdapter.fromJson(reader)
        10 -> filterCount = nullableIntAdapter.fromJson(reader)
        11 -> filterName = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return SearchContent(
        uuid = uuid,
        view = view,
        created = created,
        modified = modified,
        filters = filters,
        visibility = visibility,
        organization = organization,
        queryUrl = queryUrl,
        isActive = isActive,
        createdBy = createdBy,
        filterCount = filterCount,
        filterName = filterName
    )
  }

  /**
   * Null-valued properties are passed to their adapters like any other value; whether they appear
   * as JSON null depends on the writer's null-serialization setting. A null SearchContent itself
   * is refused.
   */
  override fun toJson(writer: JsonWriter, value_: SearchContent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uuid")
    nullableStringAdapter.toJson(writer, value_.uuid)
    writer.name("view")
    nullableStringAdapter.toJson(writer, value_.view)
    writer.name("created")
    nullableStringAdapter.toJson(writer, value_.created)
    writer.name("modified")
    nullableStringAdapter.toJson(writer, value_.modified)
    writer.name("filters")
    nullableFiltersAdapter.toJson(writer, value_.filters)
    writer.name("visibility")
    nullableStringAdapter.toJson(writer, value_.visibility)
    writer.name("organization")
    nullableStringAdapter.toJson(writer, value_.organization)
    writer.name("query_url")
    nullableStringAdapter.toJson(writer, value_.queryUrl)
    writer.name("is_active")
    nullableBooleanAdapter.toJson(writer, value_.isActive)
    writer.name("created_by")
    nullablePersonAdapter.toJson(writer, value_.createdBy)
    writer.name("filter_count")
    nullableIntAdapter.toJson(writer, value_.filterCount)
    writer.name("filter_name")
    nullableStringAdapter.toJson(writer, value_.filterName)
    writer.endObject()
  }

  /**
   * The capacity 35 is the exact length of the built text.
   */
  override fun toString(): String = buildString(35) {
    append("GeneratedJsonAdapter(").append("SearchContent").append(')')
  }
}
