/*
 * Reads and writes CrmTagData as a JSON object with the keys name, email and company, and one
 * shared nullable string adapter handles all three. Any other key is skipped along with its whole
 * value, so extra fields do not stop the parse. An absent key leaves its property null.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CrmTagDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CrmTagData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "email", "company")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "name")

  /**
   * The capacity of 32 matches the result exactly: 21 for the prefix, 10 for CrmTagData and 1 for
   * the parenthesis.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("CrmTagData").append(')')
  }

  override fun fromJson(reader: JsonReader): CrmTagData {
    var name: String? = null
    var email: String? = null
    var company: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = nullableStringAdapter.fromJson(reader)
        1 -> email = nullableStringAdapter.fromJson(reader)
        2 -> company = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CrmTagData(
        name = name,
        email = email,
        company = company
    )
  }

  override fun toJson(writer: JsonWriter, value_: CrmTagData?) {
    // A null instance is rejected here. Callers that must accept null should wrap this adapter
    // with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.name("company")
    nullableStringAdapter.toJson(writer, value_.company)
    writer.endObject()
  }
}
