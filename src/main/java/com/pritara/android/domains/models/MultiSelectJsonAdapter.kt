/*
 * Converts MultiSelect to and from JSON, using nullable adapters for groupId, filterId and
 * purposeTypes and a non-null list adapter for filterDisplay. Unknown keys are skipped and absent
 * optional keys stay null, but filterDisplay must be present and non-null or fromJson throws.
 * toJson writes all four keys in declaration order.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MultiSelectJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MultiSelect>() {

  /**
   * Order must match the 0 to 3 branches in fromJson; groupId and filterId share one adapter.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("groupId", "filterId",
      "purposeTypes", "filterDisplay")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "groupId")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "purposeTypes")

  private val listOfFilterDisplayAdapter: JsonAdapter<List<FilterDisplay>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FilterDisplay::class.java), emptySet(), "filterDisplay")

  override fun fromJson(reader: JsonReader): MultiSelect {
    reader.beginObject()
    var groupId: String? = null
    var filterId: String? = null
    var purposeTypes: List<String>? = null
    // Nullable here only so that a missing key can be detected after the loop.
    var filterDisplay: List<FilterDisplay>? = null
    while (reader.hasNext()) {
      when(reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> groupId = nullableStringAdapter.fromJson(reader)
        1 -> filterId = nullableStringAdapter.fromJson(reader)
        2 -> purposeTypes = nullableListOfStringAdapter.fromJson(reader)
        // Fires for an explicit null, e.g. {"filterDisplay":null}.
        3 -> filterDisplay = listOfFilterDisplayAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("filterDisplay", "filterDisplay", reader)
      }
    }
    reader.endObject()
    // A key that never appeared, e.g. {"groupId":"a"}, leaves filterDisplay null and is reported
    // as a missing property instead.
    return MultiSelect(
        groupId = groupId,
        filterId = filterId,
        purposeTypes = purposeTypes,
        filterDisplay = filterDisplay ?: throw Util.missingProperty("filterDisplay",
            "filterDisplay", reader))
  }

  override fun toJson(writer: JsonWriter, value: MultiSelect?) {
    // Only the MultiSelect itself is checked here; its nullable fields go to their nullable
    // adapters.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("groupId")
    nullableStringAdapter.toJson(writer, value.groupId)
    writer.name("filterId")
    nullableStringAdapter.toJson(writer, value.filterId)
    writer.name("purposeTypes")
    nullableListOfStringAdapter.toJson(writer, value.purposeTypes)
    writer.name("filterDisplay")
    listOfFilterDisplayAdapter.toJson(writer, value.filterDisplay)
    writer.endObject()
  }

  override fun toString(): String {
    return buildString(33) {
      append("GeneratedJsonAdapter(").append("MultiSelect").append(')')
    }
  }
}
