/*
 * Reads and writes TalkStat as a JSON object keyed by total_talk_time and talk_percentage. One
 * nullable Double adapter from the given Moshi serves both fields in toJson and fromJson. fromJson
 * picks a field by the index that selectName returns from the options table.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class TalkStatJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TalkStat>() {
  private val options: JsonReader.Options = JsonReader.Options.of("total_talk_time",
      "talk_percentage")

  /**
   * javaObjectType asks Moshi for the boxed Double, so a JSON null becomes a null field instead of
   * failing.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "totalTalkTime")

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("TalkStat").append(')')
  }

  override fun toJson(writer: JsonWriter, value: TalkStat?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("total_talk_time")
    nullableDoubleAdapter.toJson(writer, value.totalTalkTime)
    writer.name("talk_percentage")
    nullableDoubleAdapter.toJson(writer, value.talkPercentage)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): TalkStat {
    // Keys absent from the input leave these null, so {"talk_percentage": 40.5} yields a TalkStat
    // with a null totalTalkTime.
    var totalTalkTime: Double? = null
    var talkPercentage: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> totalTalkTime = nullableDoubleAdapter.fromJson(reader)
        1 -> talkPercentage = nullableDoubleAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TalkStat(
        totalTalkTime = totalTalkTime,
        talkPercentage = talkPercentage
    )
  }
}
