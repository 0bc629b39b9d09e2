/*
 * Maps CrmAssociations to a JSON object with the keys data and tag_type. The nested object goes to
 * whatever adapter Moshi resolves for CrmAssociationData. Keys may arrive in any order. Unknown
 * keys are skipped, missing keys stay null, and a repeated key keeps its last value.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CrmAssociationsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CrmAssociations>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data", "tag_type")

  private val nullableCrmAssociationDataAdapter: JsonAdapter<CrmAssociationData?> =
      moshi.adapter<CrmAssociationData?>(CrmAssociationData::class.java, emptySet(), "data")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "tagType")

  /**
   * The value 37 is the exact output length: 21 prefix characters, 15 for the type name and 1 for
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("CrmAssociations").append(')')
  }

  override fun fromJson(reader: JsonReader): CrmAssociations {
    var data: CrmAssociationData? = null
    var tagType: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> data = nullableCrmAssociationDataAdapter.fromJson(reader)
        1 -> tagType = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CrmAssociations(
        data = data,
        tagType = tagType
    )
  }

  override fun toJson(writer: JsonWriter, value_: CrmAssociations?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableCrmAssociationDataAdapter.toJson(writer, value_.data)
    // The JSON name tag_type differs from the property tagType, so this literal and the entry in
    // options must change together or reads and writes will disagree.
    writer.name("tag_type")
    nullableStringAdapter.toJson(writer, value_.tagType)
    writer.endObject()
  }
}
