/*
 * Converts a DashboardView to and from a JSON object with eight keys, handing each value to a
 * typed adapter from the Moshi instance; the three strings share one adapter and the two booleans
 * share another. fromJson records in a bit mask whether order_by was present. That mask picks
 * between the plain constructor and a reflective default-filling constructor cached in
 * constructorRef. toJson writes all eight keys in a fixed order.
 */
package com.pritara.android.domains.models

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@StabilityInferred(parameters = 0)
class DashboardViewJsonAdapter(moshi: Moshi): JsonAdapter<DashboardView>() {
  /**
   * Each name's index here is what selectName returns and must match the numbered when branches in
   * fromJson, so adding a key means extending both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "uuid", "query_url", "is_active", "is_default",
      "dashboard_name", "filter_groups", "order_by")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isActive")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "dashboardName")

  private val nullableListOfFilterGroupAdapter: JsonAdapter<List<FilterGroup>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FilterGroup::class.java),
      emptySet(), "filtersGroup")

  private val nullableListOfOrderByAdapter: JsonAdapter<List<OrderBy>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OrderBy::class.java),
      emptySet(), "orderBy")

  // Cached synthetic constructor that fills in default values
  @Volatile
  private var constructorRef: Constructor<DashboardView>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("DashboardView").append(')') }

  /**
   * Unknown keys are skipped with their values, and a repeated key keeps its last value. Only
   * order_by touches mask0, because orderBy is the only property with a default.
   */
  override fun fromJson(reader: JsonReader): DashboardView {
      var name: String? = null
      var uuid: String? = null
      var query: String? = null
      var isActive: Boolean? = null
      var isDefault: Boolean? = null
      var dashboardName: Int? = null
      var filtersGroup: List<FilterGroup>? = null
      var orderBy: List<OrderBy>? = null
      // A cleared bit marks a parameter with a default value that was present in the JSON
      var mask0 = -1
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          -1 -> {
            reader.skipName()
            reader.skipValue()
          }
          0 -> name = nullableStringAdapter.fromJson(reader)
          1 -> uuid = nullableStringAdapter.fromJson(reader)
          2 -> query = nullableStringAdapter.fromJson(reader)
          3 -> isActive = nullableBooleanAdapter.fromJson(reader)
          4 -> isDefault = nullableBooleanAdapter.fromJson(reader)
          5 -> dashboardName = nullableIntAdapter.fromJson(reader)
          6 -> filtersGroup = nullableListOfFilterGroupAdapter.fromJson(reader)
          // orderBy is the eighth parameter, so its bit is 7 (0x80). Clearing that bit with
          // 0xffffff7f marks the key as present even when its value was an explicit null.
          7 -> {
            orderBy = nullableListOfOrderByAdapter.fromJson(reader)
            mask0 = mask0 and 0xffffff7f.toInt()
          }
        }
      }
      reader.endObject()
      // Example: with order_by in the JSON, mask0 is 0xffffff7f and the plain constructor gets the
      // parsed list or null. Without order_by, mask0 stays -1, and bit 7 tells the default-filling
      // constructor to use emptyList() in place of the null orderBy.
      return if (mask0 == 0xffffff7f.toInt()) {
        DashboardView(
          name = name,
          uuid = uuid,
          query = query,
          isActive = isActive,
          isDefault = isDefault,
          dashboardName = dashboardName,
          filtersGroup = filtersGroup,
          orderBy = orderBy
        )
      } else {
        // The lookup lists the eight property types, then the Int mask, then the marker type.
        // Concurrent first calls may each look it up, and the last write stays.
        val localConstructor: Constructor<DashboardView> =
          this.constructorRef ?:
              DashboardView::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType, Int::class.javaObjectType, List::class.java, List::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
        localConstructor.newInstance(
          name,
          uuid,
          query,
          isActive,
          isDefault,
          dashboardName,
          filtersGroup,
          orderBy,
          mask0,
          null
        )
      }
    }

  /**
   * Null properties are still passed to their delegates, and whether they show up in the output
   * depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: DashboardView?) {
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("name")
      nullableStringAdapter.toJson(writer, value_.name)
      writer.name("uuid")
      nullableStringAdapter.toJson(writer, value_.uuid)
      writer.name("query_url")
      nullableStringAdapter.toJson(writer, value_.query)
      writer.name("is_active")
      nullableBooleanAdapter.toJson(writer, value_.isActive)
      writer.name("is_default")
      nullableBooleanAdapter.toJson(writer, value_.isDefault)
      writer.name("dashboard_name")
      nullableIntAdapter.toJson(writer, value_.dashboardName)
      writer.name("filter_groups")
      nullableListOfFilterGroupAdapter.toJson(writer, value_.filtersGroup)
      writer.name("order_by")
      nullableListOfOrderByAdapter.toJson(writer, value_.orderBy)
      writer.endObject()
    }
}
