/*
 * Maps Subscription to and from a JSON object with plan_id and plan_name, the names given by @Json
 * on the data class. Both values go through one nullable String adapter; other keys are skipped
 * and absent ones stay null.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Generated JsonAdapter for Subscription
 */
class SubscriptionJsonAdapter(moshi: Moshi) : JsonAdapter<Subscription>() {
  private val options: JsonReader.Options = JsonReader.Options.of("plan_id", "plan_name")
  /**
   * Shared by both properties; planId here only labels the lookup.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "planId")

  override fun fromJson(reader: JsonReader): Subscription {
    var planId: String? = null
    var planName: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> planId = nullableStringAdapter.fromJson(reader)
        1 -> planName = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If a key appears twice, the later value wins, because each match reassigns the variable.
    return Subscription(planId, planName)
  }

  override fun toJson(writer: JsonWriter, value: Subscription?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("plan_id")
    nullableStringAdapter.toJson(writer, value.planId)
    writer.name("plan_name")
    nullableStringAdapter.toJson(writer, value.planName)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Subscription)"
}
