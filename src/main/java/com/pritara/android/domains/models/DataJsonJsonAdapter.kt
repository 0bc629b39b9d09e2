/*
 * Converts a DataJson to and from a JSON object whose only recognised key is context_map,
 * delegating the map to an adapter built from the Moshi instance for Map<String, ContextMap>.
 */
package com.pritara.android.domains.models

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@StabilityInferred(parameters = 0)
class DataJsonJsonAdapter(moshi: Moshi): JsonAdapter<DataJson>() {
  private val options: JsonReader.Options = JsonReader.Options.of("context_map")

  private val nullableMapOfStringContextMapAdapter: JsonAdapter<Map<String, ContextMap>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, ContextMap::class.java),
      emptySet(), "contextMap")

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("DataJson").append(')') }

  /**
   * DataJson has no default values, so there is no mask and no reflective constructor. An absent
   * context_map leaves the property null, other keys are skipped, and a repeated key keeps its
   * last value.
   */
  override fun fromJson(reader: JsonReader): DataJson {
      var contextMap: Map<String, ContextMap>? = null
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          -1 -> {
            reader.skipName()
            reader.skipValue()
          }
          0 -> contextMap = nullableMapOfStringContextMapAdapter.fromJson(reader)
        }
      }
      reader.endObject()
      return DataJson(
        contextMap = contextMap,
      )
    }

  /**
   * Writes the single key context_map. A null map is still passed to the delegate, and whether it
   * appears depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: DataJson?) {
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("context_map")
      nullableMapOfStringContextMapAdapter.toJson(writer, value_.contextMap)
      writer.endObject()
    }
}
