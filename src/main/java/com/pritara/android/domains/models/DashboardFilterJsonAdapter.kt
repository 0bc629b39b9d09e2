/*
 * Converts DashboardFilter to and from JSON with Moshi, handing each property to a typed adapter
 * obtained once from the Moshi instance. toJson writes all thirteen keys in a fixed order.
 * fromJson reads keys in any order, skips unknown ones and records in a bit mask which defaulted
 * properties were seen. That mask decides between the ordinary constructor and a reflectively
 * found constructor that fills in defaults, which is cached after its first lookup.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DashboardFilterJsonAdapter(moshi: Moshi) : JsonAdapter<DashboardFilter>() {
  /**
   * Must stay in the same order as the when branches in fromJson, because selectName returns the
   * matched index (0 for order up to 12 for options_choices) or -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("order", "description",
      "details", "api_url", "rule_uid", "sort_key", "data_type", "field_type", "field_label",
      "lookup_ops", "always_visible", "rule_object_type", "options_choices")

  /**
   * The boxed Integer type lets a JSON null be carried as a Kotlin null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "order")

  /**
   * Shared by all seven String properties, not only description.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "description")

  private val nullableRuleDetailsAdapter: JsonAdapter<RuleDetails?> =
      moshi.adapter(RuleDetails::class.java, emptySet(), "details")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "lookupOps")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "alwaysVisible")

  private val nullableListOfOptionChoicesAdapter: JsonAdapter<List<OptionChoices>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OptionChoices::class.java),
      emptySet(), "optionsChoices")

  /**
   * Set on the first decode that needs defaults; Volatile makes the stored reference visible to
   * other threads, and a race at first use only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<DashboardFilter>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("DashboardFilter").append(')')
    }

  override fun toJson(writer: JsonWriter, value: DashboardFilter?) {
    // A null value is rejected rather than written as JSON null; wrap the adapter with nullSafe to
    // allow it.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each key is written in the same order as the options list, and null property values are
    // passed to the nullable adapters unchanged.
    writer.beginObject()
    writer.name("order")
    nullableIntAdapter.toJson(writer, value.order)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)
    writer.name("details")
    nullableRuleDetailsAdapter.toJson(writer, value.details)
    writer.name("api_url")
    nullableStringAdapter.toJson(writer, value.apiUrl)
    writer.name("rule_uid")
    nullableStringAdapter.toJson(writer, value.ruleUid)
    writer.name("sort_key")
    nullableStringAdapter.toJson(writer, value.sortKey)
    writer.name("data_type")
    nullableStringAdapter.toJson(writer, value.dataType)
    writer.name("field_type")
    nullableStringAdapter.toJson(writer, value.fieldType)
    writer.name("field_label")
    nullableStringAdapter.toJson(writer, value.fieldLabel)
    writer.name("lookup_ops")
    nullableListOfStringAdapter.toJson(writer, value.lookupOps)
    writer.name("always_visible")
    nullableBooleanAdapter.toJson(writer, value.alwaysVisible)
    writer.name("rule_object_type")
    nullableStringAdapter.toJson(writer, value.ruleObjectType)
    writer.name("options_choices")
    nullableListOfOptionChoicesAdapter.toJson(writer, value.optionsChoices)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): DashboardFilter? {
    var order: Int? = null
    var description: String? = null
    var details: RuleDetails? = null
    var apiUrl: String? = null
    var ruleUid: String? = null
    var sortKey: String? = null
    var dataType: String? = null
    var fieldType: String? = null
    var fieldLabel: String? = null
    var lookupOps: List<String>? = null
    var alwaysVisible: Boolean? = null
    var ruleObjectType: String? = null
    var optionsChoices: List<OptionChoices>? = null
    // All bits start set, and a set bit tells the defaults-filling constructor to use that
    // parameter's default; only bit 2 (details) and bit 11 (ruleObjectType) are ever cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A repeated key overwrites the earlier value; a key never seen leaves its variable null.
        0 -> order = nullableIntAdapter.fromJson(reader)
        1 -> description = nullableStringAdapter.fromJson(reader)
        2 -> {
          details = nullableRuleDetailsAdapter.fromJson(reader)
          // Cleared even when the JSON value is null, so an explicit null is kept instead of being
          // replaced by the default.
          mask0 = mask0 and 0x0004.inv()
        }
        3 -> apiUrl = nullableStringAdapter.fromJson(reader)
        4 -> ruleUid = nullableStringAdapter.fromJson(reader)
        5 -> sortKey = nullableStringAdapter.fromJson(reader)
        6 -> dataType = nullableStringAdapter.fromJson(reader)
        7 -> fieldType = nullableStringAdapter.fromJson(reader)
        8 -> fieldLabel = nullableStringAdapter.fromJson(reader)
        9 -> lookupOps = nullableListOfStringAdapter.fromJson(reader)
        10 -> alwaysVisible = nullableBooleanAdapter.fromJson(reader)
        11 -> {
          ruleObjectType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0800.inv()
        }
        12 -> optionsChoices = nullableListOfOptionChoicesAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Both defaulted parameters (details, ruleObjectType) were present in the JSON
    if (mask0 == -2053) {
      return DashboardFilter(
        order = order,
        description = description,
        details = details,
        apiUrl = apiUrl,
        ruleUid = ruleUid,
        sortKey = sortKey,
        dataType = dataType,
        fieldType = fieldType,
        fieldLabel = fieldLabel,
        lookupOps = lookupOps,
        alwaysVisible = alwaysVisible,
        ruleObjectType = ruleObjectType,
        optionsChoices = optionsChoices
      )
    } else {
      // Example: JSON with details but no rule_object_type gives mask -5, so bit 11 stays set and
      // ruleObjectType gets its default. The signature is the thirteen property types, then the
      // Int mask and the marker type; newInstance passes null for the marker.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = constructorRef ?: DashboardFilter::class.java.getDeclaredConstructor(
          Int::class.javaObjectType, String::class.java, RuleDetails::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, List::class.java, Boolean::class.javaObjectType, String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      return localConstructor.newInstance(order, description, details, apiUrl, ruleUid, sortKey,
          dataType, fieldType, fieldLabel, lookupOps, alwaysVisible, ruleObjectType, optionsChoices,
          mask0, null)
    }
  }
}
