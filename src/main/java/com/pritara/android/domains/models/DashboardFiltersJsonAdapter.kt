/*
 * Converts a DashboardFilters value to and from a JSON object keyed count, filters, group_name and
 * is_crm_filter_group, handing each value to a typed adapter taken from the Moshi instance.
 * fromJson records in a bit mask whether count was present. That mask picks between the plain
 * constructor and a reflective constructor that fills in defaults, which is cached in
 * constructorRef after its first lookup. toJson writes the four keys in a fixed order.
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
class DashboardFiltersJsonAdapter(moshi: Moshi): JsonAdapter<DashboardFilters>() {
  /**
   * Each name's position here is the index selectName returns, so the when branches in fromJson
   * must follow this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("count", "filters", "group_name", "is_crm_filter_group")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::
      class.javaObjectType, emptySet(), "count")

  private val nullableListOfDashboardFilterAdapter: JsonAdapter<List<DashboardFilter>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      DashboardFilter::class.java), emptySet(), "filters")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "groupName")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::
      class.javaObjectType, emptySet(), "crmFilterGroup")

  // Cached synthetic constructor that fills in default values
  @Volatile
  private var constructorRef: Constructor<DashboardFilters>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("DashboardFilters").append(')') }

  /**
   * Keys not in options are skipped along with their values, and if a key repeats, the last value
   * read wins. Only count affects mask0: reading it, even as an explicit null, clears bit 0.
   */
  override fun fromJson(reader: JsonReader): DashboardFilters {
      var count: Int? = null
      var filters: List<DashboardFilter>? = null
      var groupName: String? = null
      var crmFilterGroup: Boolean? = null
      // A cleared bit marks a parameter with a default value that was present in the JSON
      var mask0 = -1
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          -1 -> {
            reader.skipName()
            reader.skipValue()
          }
          0 -> {
            count = nullableIntAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffe.toInt()
          }
          1 -> filters = nullableListOfDashboardFilterAdapter.fromJson(reader)
          2 -> groupName = nullableStringAdapter.fromJson(reader)
          3 -> crmFilterGroup = nullableBooleanAdapter.fromJson(reader)
        }
      }
      reader.endObject()
      // If count was read, mask0 is 0xfffffffe and the plain constructor runs with the parsed
      // values. If count was absent, mask0 stays -1, and its set bit 0 makes the default-filling
      // constructor use count's declared default rather than the null passed here.
      return if (mask0 == 0xfffffffe.toInt()) {
        DashboardFilters(
          count = count,
          filters = filters,
          groupName = groupName,
          crmFilterGroup = crmFilterGroup
        )
      } else {
        // The lookup takes the four property types, then the Int mask, then the marker type.
        // Threads that miss the cache together each look it up, and the last write is kept.
        val localConstructor: Constructor<DashboardFilters> =
          this.constructorRef ?:
              DashboardFilters::class.java.getDeclaredConstructor(Int::class.javaObjectType, List::class.java, String::class.java, Boolean::class.javaObjectType, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
        localConstructor.newInstance(
          count,
          filters,
          groupName,
          crmFilterGroup,
          mask0,
          null
        )
      }
    }

  override fun toJson(writer: JsonWriter, value_: DashboardFilters?) {
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("count")
      nullableIntAdapter.toJson(writer, value_.count)
      writer.name("filters")
      nullableListOfDashboardFilterAdapter.toJson(writer, value_.filters)
      writer.name("group_name")
      nullableStringAdapter.toJson(writer, value_.groupName)
      writer.name("is_crm_filter_group")
      nullableBooleanAdapter.toJson(writer, value_.crmFilterGroup)
      writer.endObject()
    }
}
