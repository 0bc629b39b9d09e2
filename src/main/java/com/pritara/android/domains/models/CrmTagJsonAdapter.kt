/*
 * Converts CrmTag to and from a JSON object with the keys data and tag_type, and passes the nested
 * object to the adapter Moshi supplies for CrmTagData. fromJson needs the reader to be at the
 * start of an object. It leaves the reader just past the matching end.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CrmTagJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CrmTag>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data", "tag_type")

  private val nullableCrmTagDataAdapter: JsonAdapter<CrmTagData?> =
      moshi.adapter<CrmTagData?>(CrmTagData::class.java, emptySet(), "data")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "tagType")

  /**
   * The value 28 is the exact length: 21 for the prefix, 6 for CrmTag and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("CrmTag").append(')')
  }

  override fun fromJson(reader: JsonReader): CrmTag {
    var data: CrmTagData? = null
    var tagType: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> data = nullableCrmTagDataAdapter.fromJson(reader)
        1 -> tagType = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CrmTag(
        data = data,
        tagType = tagType
    )
  }

  override fun toJson(writer: JsonWriter, value_: CrmTag?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Both keys are always named. Whether a null value then appears as null or is dropped depends
    // on the writer's serializeNulls setting.
    writer.name("data")
    nullableCrmTagDataAdapter.toJson(writer, value_.data)
    writer.name("tag_type")
    nullableStringAdapter.toJson(writer, value_.tagType)
    writer.endObject()
  }
}
