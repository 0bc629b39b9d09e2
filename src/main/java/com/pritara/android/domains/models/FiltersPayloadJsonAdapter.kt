/*
 * Reads and writes FiltersPayload as a JSON object with twelve keys. Construction resolves one
 * nullable adapter per distinct property type from Moshi, so nested OrderBy, FilterGroup and
 * MeetingTimeframe values go to whatever adapters Moshi supplies for them. toJson hands every
 * property to the writer in a fixed key order. fromJson fills locals by key index, skips unknown
 * keys, then calls the constructor once with all of them.
 */
package com.pritara.android.domains.models

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@StabilityInferred(parameters = 0)
class FiltersPayloadJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FiltersPayload>() {
  /**
   * The when branches in fromJson depend on this exact order; for example, "order_by" is index 8
   * and fills filtersOrder.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("search", "view_type", "time_range", "search_phrase",
      "search_target", "dashboard_view", "search_history", "search_fields", "order_by",
      "search_preposition", "filter_groups", "meeting_timeframe")

  /**
   * Shared by all seven String properties, so one adapter instance serves each of those keys.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "search")

  /**
   * javaObjectType requests the boxed Boolean type, which can hold a JSON null, unlike primitive
   * boolean.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
      "searchHistory")

  /**
   * newParameterizedType builds List<String> as a runtime Type so Moshi picks a collection adapter
   * with the right element adapter; the plain List class alone would lose the element type.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "searchFields")

  private val nullableListOfOrderByAdapter: JsonAdapter<List<OrderBy>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OrderBy::class.java), emptySet(),
      "filtersOrder")

  private val nullableListOfFilterGroupAdapter: JsonAdapter<List<FilterGroup>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FilterGroup::class.java), emptySet(),
      "filtersGroup")

  private val nullableMeetingTimeframeAdapter: JsonAdapter<MeetingTimeframe?> =
      moshi.adapter(MeetingTimeframe::class.java, emptySet(), "meetingTimeframe")

  override fun toJson(writer: JsonWriter, value_: FiltersPayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("search")
    nullableStringAdapter.toJson(writer, value_.search)
    writer.name("view_type")
    nullableStringAdapter.toJson(writer, value_.viewType)
    writer.name("time_range")
    nullableStringAdapter.toJson(writer, value_.timeRange)
    writer.name("search_phrase")
    nullableStringAdapter.toJson(writer, value_.searchPhrase)
    writer.name("search_target")
    nullableStringAdapter.toJson(writer, value_.searchTarget)
    writer.name("dashboard_view")
    nullableStringAdapter.toJson(writer, value_.dashboardView)
    writer.name("search_history")
    nullableBooleanAdapter.toJson(writer, value_.searchHistory)
    writer.name("search_fields")
    nullableListOfStringAdapter.toJson(writer, value_.searchFields)
    writer.name("order_by")
    nullableListOfOrderByAdapter.toJson(writer, value_.filtersOrder)
    writer.name("search_preposition")
    nullableStringAdapter.toJson(writer, value_.searchPreposition)
    writer.name("filter_groups")
    nullableListOfFilterGroupAdapter.toJson(writer, value_.filtersGroup)
    writer.name("meeting_timeframe")
    nullableMeetingTimeframeAdapter.toJson(writer, value_.meetingTimeframe)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): FiltersPayload {
    var search: String? = null
    var viewType: String? = null
    var timeRange: String? = null
    var searchPhrase: String? = null
    var searchTarget: String? = null
    var dashboardView: String? = null
    var searchHistory: Boolean? = null
    var searchFields: List<String>? = null
    // Absent "order_by" falls back to the constructor default, an empty list.
    var filtersOrder: List<OrderBy>? = emptyList()
    var searchPreposition: String? = null
    var filtersGroup: List<FilterGroup>? = null
    var meetingTimeframe: MeetingTimeframe? = null
    reader.beginObject()
    // The loop ends at the object's closing brace; a key seen twice keeps its last value.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> search = nullableStringAdapter.fromJson(reader)
        1 -> viewType = nullableStringAdapter.fromJson(reader)
        2 -> timeRange = nullableStringAdapter.fromJson(reader)
        3 -> searchPhrase = nullableStringAdapter.fromJson(reader)
        4 -> searchTarget = nullableStringAdapter.fromJson(reader)
        5 -> dashboardView = nullableStringAdapter.fromJson(reader)
        6 -> searchHistory = nullableBooleanAdapter.fromJson(reader)
        7 -> searchFields = nullableListOfStringAdapter.fromJson(reader)
        // An explicit "order_by": null replaces the empty-list default with null, so filtersOrder
        // is empty only when the key is absent or holds an empty array.
        8 -> filtersOrder = nullableListOfOrderByAdapter.fromJson(reader)
        9 -> searchPreposition = nullableStringAdapter.fromJson(reader)
        10 -> filtersGroup = nullableListOfFilterGroupAdapter.fromJson(reader)
        11 -> meetingTimeframe = nullableMeetingTimeframeAdapter.fromJson(reader)
        -1 -> {
          // Unknown name: skip it together with its value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()
    // Values are passed by name, so any key never seen keeps the initial value above, matching the
    // constructor default.
    return FiltersPayload(
        search = search,
        viewType = viewType,
        timeRange = timeRange,
        searchPhrase = searchPhrase,
        searchTarget = searchTarget,
        dashboardView = dashboardView,
        searchHistory = searchHistory,
        searchFields = searchFields,
        filtersOrder = filtersOrder,
        searchPreposition = searchPreposition,
        filtersGroup = filtersGroup,
        meetingTimeframe = meetingTimeframe,
    )
  }

  /**
   * The capacity 36 equals the length of the appended label, so the builder never has to grow.
   */
  override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(FiltersPayload)") }
}
