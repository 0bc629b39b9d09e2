/*
 * Reads and writes JustResponse as a one-key JSON object, mapping success to the nullable flag and
 * ignoring every other key.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class JustResponseJsonAdapter(moshi: Moshi) : JsonAdapter<JustResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("success")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "success")

  public override fun fromJson(reader: JsonReader): JustResponse {
    var success: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A missing success key and an explicit JSON null both leave success null; unknown keys are
      // skipped whole, nested values included.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> success = nullableBooleanAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return JustResponse(
        success = success,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: JustResponse?) {
    // A null instance throws; wrap the adapter with nullSafe() to allow it.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("success")
    nullableBooleanAdapter.toJson(writer, value_.success)
    writer.endObject()
  }

  /**
   * Capacity 34 matches the text length: 21 plus 12 for JustResponse plus 1.
   */
  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("JustResponse").append(')')
    }
}
