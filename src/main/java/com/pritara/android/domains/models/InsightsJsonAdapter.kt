/*
 * Reads and writes Insights as a JSON object with keys sentiment, talk_stats and
 * longest_monologue, delegating each value to an adapter obtained from Moshi at construction. No
 * field has a default, so reading needs no presence mask: a missing key just leaves null and the
 * primary constructor is always used. Writing emits the three keys in a fixed order.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class InsightsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Insights>() {
  /**
   * Indexes 0 to 2 match the when branches in fromJson, so the key order here must stay aligned
   * with them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sentiment", "talk_stats",
      "longest_monologue")

  private val nullableSentimentAdapter: JsonAdapter<Sentiment?> = moshi.adapter<Sentiment?>(Sentiment::class.java,
        emptySet(), "sentiment")

  /**
   * The map type is built at runtime because a generic Map cannot be expressed as a plain class
   * token; its keys are the JSON object's member names.
   */
  private val nullableMapOfStringTalkStatAdapter: JsonAdapter<Map<String, TalkStat>?> =
      moshi.adapter<Map<String, TalkStat>?>(Types.newParameterizedType(MutableMap::class.java,
      String::class.java, TalkStat::class.java), emptySet(), "talkStats")

  private val nullableLongestMonologueAdapter: JsonAdapter<LongestMonologue?> =
      moshi.adapter<LongestMonologue?>(LongestMonologue::class.java, emptySet(),
      "longestMonologue")

  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Insights").append(')') }

  public override fun fromJson(reader: JsonReader): Insights {
    var sentiment: Sentiment? = null
    var talkStats: Map<String, TalkStat>? = null
    var longestMonologue: LongestMonologue? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys are skipped together with their whole value, and a repeated key overwrites
      // the earlier one.
      when (reader.selectName(options)) {
        0 -> sentiment = nullableSentimentAdapter.fromJson(reader)
        1 -> talkStats = nullableMapOfStringTalkStatAdapter.fromJson(reader)
        2 -> longestMonologue = nullableLongestMonologueAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Insights(
      sentiment = sentiment,
      talkStats = talkStats,
      longestMonologue = longestMonologue
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Insights?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sentiment")
    nullableSentimentAdapter.toJson(writer, value_.sentiment)
    writer.name("talk_stats")
    nullableMapOfStringTalkStatAdapter.toJson(writer, value_.talkStats)
    writer.name("longest_monologue")
    nullableLongestMonologueAdapter.toJson(writer, value_.longestMonologue)
    writer.endObject()
  }
}
