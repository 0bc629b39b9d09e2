/*
 * Converts CrmAssociationData to and from a JSON object with the keys name, email and domain. One
 * nullable string adapter serves all three values. Reading accepts the keys in any order. A
 * repeated key keeps its last value, and a missing key leaves its property null. Writing emits the
 * three keys in a fixed order.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CrmAssociationDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CrmAssociationData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "email", "domain")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "name")

  /**
   * The capacity of 40 is the exact length of the result: 21 for the prefix, 18 for the type name
   * and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("CrmAssociationData").append(')')
  }

  override fun fromJson(reader: JsonReader): CrmAssociationData {
    var name: String? = null
    var email: String? = null
    var domain: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, so the branch numbers must follow the order
      // name, email, domain, and any other key gives -1.
      when (reader.selectName(options)) {
        0 -> name = nullableStringAdapter.fromJson(reader)
        1 -> email = nullableStringAdapter.fromJson(reader)
        2 -> domain = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CrmAssociationData(
        name = name,
        email = email,
        domain = domain
    )
  }

  override fun toJson(writer: JsonWriter, value_: CrmAssociationData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.name("domain")
    nullableStringAdapter.toJson(writer, value_.domain)
    writer.endObject()
  }
}
