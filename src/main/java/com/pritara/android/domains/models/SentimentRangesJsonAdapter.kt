/*
 * Converts SentimentRanges to and from a JSON object with keys score and time_range, using a boxed
 * Double adapter for the score and a List of Double adapter for the range, both from Moshi.
 * Unknown keys are skipped along with their values, and missing ones leave the field null.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SentimentRangesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SentimentRanges>() {
    /**
     * The order sets index 0 for score and 1 for time_range, as tested in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("score", "time_range")

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "score")

    private val nullableListOfDoubleAdapter: JsonAdapter<List<Double>?> =
	      moshi.adapter(Types.newParameterizedType(List::class.java, Double::class.javaObjectType),
	      emptySet(), "timeRange")

    override fun toString(): String = "GeneratedJsonAdapter(SentimentRanges)"

    override fun fromJson(reader: JsonReader): SentimentRanges {
        // For {"score":0.5,"time_range":[1.0,2.5],"x":1} the loop sets score 0.5 and timeRange
        // [1.0, 2.5] and skips x.
        var score: Double? = null
        var timeRange: List<Double>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> score = nullableDoubleAdapter.fromJson(reader)
                1 -> timeRange = nullableListOfDoubleAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SentimentRanges(
            score = score,
            timeRange = timeRange
        )
    }

    override fun toJson(writer: JsonWriter, value_: SentimentRanges?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("score")
        nullableDoubleAdapter.toJson(writer, value_.score)
        // Written as time_range, matching the key accepted by fromJson, so the output reads back
        // unchanged.
        writer.name("time_range")
        nullableListOfDoubleAdapter.toJson(writer, value_.timeRange)
        writer.endObject()
    }
}
