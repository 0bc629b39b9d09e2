/*
 * Sentiment, per-key talk statistics and longest monologue, each nullable without a default,
 * mapped from snake_case JSON keys.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
public data class Insights(
  val sentiment: Sentiment?,
  @Json(name = "talk_stats")
  val talkStats: Map<String, TalkStat>?,
  @Json(name = "longest_monologue")
  val longestMonologue: LongestMonologue?
) : Serializable
