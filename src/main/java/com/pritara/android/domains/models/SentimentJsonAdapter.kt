/*
 * Converts Sentiment to and from a JSON object with keys sentiment and sentiment_ranges, reusing
 * Moshi adapters for Double and for a List of SentimentRanges looked up at construction. fromJson
 * gathers values into locals and builds the Sentiment at the end; toJson writes both keys with the
 * snake_case spelling it accepts on input.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SentimentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Sentiment>() {
    /**
     * Indices 0 and 1 here match the when branches in fromJson, and the snake_case spelling must
     * match the JSON exactly.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sentiment", "sentiment_ranges")

    /**
     * javaObjectType asks for the boxed Double, so a JSON null reads as null instead of failing.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "sentiment")

    private val nullableListOfSentimentRangesAdapter: JsonAdapter<List<SentimentRanges>?> =
	      moshi.adapter(Types.newParameterizedType(List::class.java, SentimentRanges::class.java),
	      emptySet(), "sentimentRanges")

    override fun toString(): String = "GeneratedJsonAdapter(Sentiment)"

    override fun fromJson(reader: JsonReader): Sentiment {
        // A missing key stays null, so {"sentiment":0.4} gives sentiment 0.4 and null
        // sentimentRanges.
        var sentiment: Double? = null
        var sentimentRanges: List<SentimentRanges>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> sentiment = nullableDoubleAdapter.fromJson(reader)
                1 -> sentimentRanges = nullableListOfSentimentRangesAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Sentiment(
            sentiment = sentiment,
            sentimentRanges = sentimentRanges
        )
    }

    override fun toJson(writer: JsonWriter, value_: Sentiment?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sentiment")
        nullableDoubleAdapter.toJson(writer, value_.sentiment)
        writer.name("sentiment_ranges")
        nullableListOfSentimentRangesAdapter.toJson(writer, value_.sentimentRanges)
        writer.endObject()
    }
}
