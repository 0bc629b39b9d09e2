/*
 * Maps UpdateMeetingPayload to and from the one-key JSON object {"subject": ...}. Because subject
 * is non-null, reading rejects both an explicit null and a missing key with Moshi's descriptive
 * exceptions instead of building an object.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class UpdateMeetingPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateMeetingPayload>() {
  private val options: JsonReader.Options = JsonReader.Options.of("subject")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "subject")

  override fun toJson(writer: JsonWriter, value: UpdateMeetingPayload?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("subject")
    stringAdapter.toJson(writer, value.subject)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): UpdateMeetingPayload {
    reader.beginObject()
    // Nullable only to mean "not yet seen". The return step turns a leftover null into a
    // missing-property error.
    var subject: kotlin.String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null fails at once, so only an absent key reaches the check after the
        // loop.
        0 -> subject = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subject", "subject", reader)
      }
    }
    reader.endObject()
    return UpdateMeetingPayload(
      subject = subject ?: throw Util.missingProperty("subject", "subject", reader),
    )
  }

  /**
   * 42 is the exact text length, 21 + 20 + 1.
   */
  override fun toString(): kotlin.String = buildString(42) {
    append("GeneratedJsonAdapter(").append("UpdateMeetingPayload").append(')')
  }
}
