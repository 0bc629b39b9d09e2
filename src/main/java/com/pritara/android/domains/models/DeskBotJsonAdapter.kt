/*
 * Converts a DeskBot to and from a JSON object with the keys url and state, reading and writing
 * both through a single nullable-string adapter taken from the Moshi instance.
 */
package com.pritara.android.domains.models

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@StabilityInferred(parameters = 0)
class DeskBotJsonAdapter(moshi: Moshi): JsonAdapter<DeskBot>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url", "state")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "url")

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("DeskBot").append(')') }

  /**
   * DeskBot has no defaults, so its constructor is called directly. A missing key leaves its
   * property null, unknown keys are skipped with their values, and a repeated key keeps its last
   * value.
   */
  override fun fromJson(reader: JsonReader): DeskBot {
      var url: String? = null
      var state: String? = null
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          -1 -> {
            reader.skipName()
            reader.skipValue()
          }
          0 -> url = nullableStringAdapter.fromJson(reader)
          1 -> state = nullableStringAdapter.fromJson(reader)
        }
      }
      reader.endObject()
      return DeskBot(
        url = url,
        state = state
      )
    }

  /**
   * Writes url, then state. Null properties are still handed to the adapter, and the writer's
   * serializeNulls setting decides whether they appear.
   */
  override fun toJson(writer: JsonWriter, value_: DeskBot?) {
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("url")
      nullableStringAdapter.toJson(writer, value_.url)
      writer.name("state")
      nullableStringAdapter.toJson(writer, value_.state)
      writer.endObject()
    }
}
