/*
 * Converts ExtractedKeywords to and from a JSON object with one "keywords" field, passing the
 * nested value to a Moshi adapter for MeetingKeywords. Writing always emits the field name, even
 * when keywords is null. Reading starts from null, keeps the last value if the name repeats, and
 * skips any other name.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ExtractedKeywordsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ExtractedKeywords>() {
  private val options: JsonReader.Options = JsonReader.Options.of("keywords")

  private val nullableMeetingKeywordsAdapter: JsonAdapter<MeetingKeywords?> =
      moshi.adapter(MeetingKeywords::class.java, emptySet(), "keywords")

  public override fun toJson(writer: JsonWriter, value_: ExtractedKeywords?) {
    if (value_ == null) {
      // A null top-level value is rejected here, so callers that may hold null must use the
      // nullSafe wrapper.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("keywords")
    nullableMeetingKeywordsAdapter.toJson(writer, value_.keywords)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): ExtractedKeywords? {
    var keywords: MeetingKeywords? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // keywords
          keywords = nullableMeetingKeywordsAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be consumed, or the reader would be left mid-pair.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ExtractedKeywords(
      keywords = keywords
    )
  }

  /**
   * The capacity 39 equals the length of "GeneratedJsonAdapter(ExtractedKeywords)".
   */
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ExtractedKeywords").append(')')
  }
}
