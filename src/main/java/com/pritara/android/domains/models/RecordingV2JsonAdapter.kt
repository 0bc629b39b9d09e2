/*
 * Reads and writes RecordingV2 JSON by hand with Moshi. A name table maps the two snake_case keys
 * to indices, and each value goes to a nested adapter built once in the constructor. Reading fills
 * local nulls, skips unknown keys and builds the model at the end; writing emits both keys in a
 * fixed order.
 */
package com.pritara.android.domains.models

import app.dispatch.ComposeStringHelpers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * [JsonAdapter] to convert [RecordingV2] to and from JSON.
 */
class RecordingV2JsonAdapter(moshi: Moshi) : JsonAdapter<RecordingV2>() {
    /**
     * selectName returns the index in this list, so 0 is recording_data and 1 is segment_labels;
     * reordering the list breaks the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("recording_data",
        "segment_labels")

    private val nullableRecordingDataAdapter: JsonAdapter<RecordingData?> =
        moshi.adapter(RecordingData::class.java, emptySet(), "recordingData")

    /**
     * The nested parameterized type makes numbers decode as boxed Double values inside lists of
     * lists, keyed by string.
     */
    private val nullableMapOfStringListOfListOfDoubleAdapter: JsonAdapter<Map<String, List<List<Double>>>?>
        = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
        Types.newParameterizedType(List::class.java, Types.newParameterizedType(List::class.java, Double::class.javaObjectType))),
        emptySet(), "segments")

    override fun toString(): String = ComposeStringHelpers.concatWithCapacity(33,
        "GeneratedJsonAdapter(RecordingV2)")

    /**
     * A key missing from the JSON leaves its field null, and a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): RecordingV2 {
        var recordingData: RecordingData? = null
        var segments: Map<String, List<List<Double>>>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> recordingData = nullableRecordingDataAdapter.fromJson(reader)
                1 -> segments = nullableMapOfStringListOfListOfDoubleAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are consumed with their values so the keys after them are still
                    // read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RecordingV2(
            recordingData = recordingData,
            segments = segments,
        )
    }

    override fun toJson(writer: JsonWriter, value_: RecordingV2?) {
        // A null model is rejected here; a nullSafe() wrapper is needed to write JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("recording_data")
        nullableRecordingDataAdapter.toJson(writer, value_.recordingData)
        writer.name("segment_labels")
        nullableMapOfStringListOfListOfDoubleAdapter.toJson(writer, value_.segments)
        writer.endObject()
    }
}
