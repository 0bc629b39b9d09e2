/*
 * Reads and writes MeetingState as a JSON object with key and value fields. fromJson walks the
 * object, resolves each name to an index in the options list and reads it with the shared nullable
 * string adapter. Unknown keys are skipped, and a repeated key keeps its last value. toJson throws
 * on a null state and otherwise always emits both keys, null or not.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused", "RedundantVisibilityModifier", "LocalVariableName", "RedundantSetter", "RedundantGetter", "SetterBackingFieldAssignment")
public class  MeetingStateJsonAdapter(moshi: Moshi) : JsonAdapter<MeetingState>() {
  private val options: JsonReader.Options = JsonReader.Options.of("key", "value")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "key")


  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("MeetingState").append(')')
    }

  public override fun fromJson(reader: JsonReader): MeetingState {
    var key: String? = null
    var value: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for names outside options: for example, {"key":"a","extra":1} sets
      // key to a, skips extra and leaves value null.
      when (reader.selectName(this.options)) {
        0 -> key = this.nullableStringAdapter.fromJson(reader)
        1 -> value = this.nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MeetingState(
        key = key,
        value = value
    )
  }

  public override fun toJson(writer: JsonWriter, value_: MeetingState?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    this.nullableStringAdapter.toJson(writer, value_.key)
    writer.name("value")
    this.nullableStringAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
