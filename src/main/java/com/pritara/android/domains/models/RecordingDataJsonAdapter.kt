/*
 * Converts RecordingData to and from a JSON object through Moshi. The constructor fetches one
 * delegate adapter per distinct value type from the given Moshi, once. Both directions then reuse
 * those delegates, so all String keys share a single adapter. toJson writes all eleven keys in a
 * fixed order, while fromJson accepts keys in any order, matches them by their position in options
 * and ignores unknown keys. Both directions must agree, so adding a property means changing the
 * options list, the locals, the when branches and the writes together.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class RecordingDataJsonAdapter(moshi: Moshi) : JsonAdapter<RecordingData>() {
    /**
     * The order of this list fixes the indices that selectName returns: uuid is 0 and
     * speaker_segment is 10. Reordering it without renumbering the when in fromJson would store
     * values in the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "duration", "speakers", "recording_file", "recording_codec", "is_video_present", "is_audio_present", "transcription_vtt_url", "transcription_vtt_file", "representative_image_file", "speaker_segment")

    /**
     * Serves all six String properties: uuid, recordingFile, recordingCodec, captionUrl,
     * captionLink and base64Thumbnail.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "uuid")

    /**
     * javaObjectType gives java.lang.Double, so the boxed, nullable type is requested rather than
     * the primitive double.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "duration")

    /**
     * Generic type arguments are erased at runtime, so the Map<String, Speaker> type is built
     * explicitly; Moshi then resolves Speaker's own adapter for the values.
     */
    private val nullableMapOfStringSpeakerAdapter: JsonAdapter<Map<String, Speaker>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Speaker::class.java), emptySet(), "speakers")

    /**
     * Shared by isVideoPresent and isAudioPresent.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isVideoPresent")

    /**
     * Nested parameterized type. For example, {"A": [[0.0, 1.5], [3.0, 4.2]]} reads as key "A"
     * mapped to two inner lists of two Doubles each.
     */
    private val nullableMapOfStringListOfListOfDoubleAdapter: JsonAdapter<Map<String, List<List<Double>>>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Types.newParameterizedType(List::class.java, Types.newParameterizedType(List::class.java, Double::class.javaObjectType))), emptySet(), "speakerSegment")

    override fun toJson(writer: JsonWriter, value: RecordingData?) {
        // A null argument is rejected here; callers that need to write null must wrap this adapter
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every property is written whether or not it is null; how a null value is emitted is left
        // to the delegate adapter and the writer.
        writer.beginObject()
        writer.name("uuid")
        nullableStringAdapter.toJson(writer, value.uuid)
        writer.name("duration")
        nullableDoubleAdapter.toJson(writer, value.duration)
        writer.name("speakers")
        nullableMapOfStringSpeakerAdapter.toJson(writer, value.speakers)
        writer.name("recording_file")
        nullableStringAdapter.toJson(writer, value.recordingFile)
        writer.name("recording_codec")
        nullableStringAdapter.toJson(writer, value.recordingCodec)
        writer.name("is_video_present")
        nullableBooleanAdapter.toJson(writer, value.isVideoPresent)
        writer.name("is_audio_present")
        nullableBooleanAdapter.toJson(writer, value.isAudioPresent)
        writer.name("transcription_vtt_url")
        nullableStringAdapter.toJson(writer, value.captionUrl)
        writer.name("transcription_vtt_file")
        nullableStringAdapter.toJson(writer, value.captionLink)
        writer.name("representative_image_file")
        nullableStringAdapter.toJson(writer, value.base64Thumbnail)
        writer.name("speaker_segment")
        nullableMapOfStringListOfListOfDoubleAdapter.toJson(writer, value.speakerSegment)
        writer.endObject()
    }

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): RecordingData {
        // Fails if the next token is not the start of an object.
        reader.beginObject()
        // Every local starts as null, so a key absent from the input leaves its property null. If
        // a key appears twice, the later value wins.
        var uuid: String? = null
        var duration: Double? = null
        var speakers: Map<String, Speaker>? = null
        var recordingFile: String? = null
        var recordingCodec: String? = null
        var isVideoPresent: Boolean? = null
        var isAudioPresent: Boolean? = null
        var captionUrl: String? = null
        var captionLink: String? = null
        var base64Thumbnail: String? = null
        var speakerSegment: Map<String, List<List<Double>>>? = null
        while (reader.hasNext()) {
            // selectName returns the key's index in options, for example 1 for "duration", or -1
            // for a name that is not in the list.
            when (reader.selectName(options)) {
                0 -> uuid = nullableStringAdapter.fromJson(reader)
                1 -> duration = nullableDoubleAdapter.fromJson(reader)
                2 -> speakers = nullableMapOfStringSpeakerAdapter.fromJson(reader)
                3 -> recordingFile = nullableStringAdapter.fromJson(reader)
                4 -> recordingCodec = nullableStringAdapter.fromJson(reader)
                5 -> isVideoPresent = nullableBooleanAdapter.fromJson(reader)
                6 -> isAudioPresent = nullableBooleanAdapter.fromJson(reader)
                7 -> captionUrl = nullableStringAdapter.fromJson(reader)
                8 -> captionLink = nullableStringAdapter.fromJson(reader)
                9 -> base64Thumbnail = nullableStringAdapter.fromJson(reader)
                10 -> speakerSegment = nullableMapOfStringListOfListOfDoubleAdapter.fromJson(reader)
                -1 -> {
                    // For an unknown key, both the name and its whole value, including any nested
                    // object or array, are discarded, so extra keys do not make reading fail.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace only after hasNext reports that no members remain.
        reader.endObject()
        // Every constructor parameter is nullable, so there is no check for missing keys before
        // building the result.
        return RecordingData(
            uuid = uuid,
            duration = duration,
            speakers = speakers,
            recordingFile = recordingFile,
            recordingCodec = recordingCodec,
            isVideoPresent = isVideoPresent,
            isAudioPresent = isAudioPresent,
            captionUrl = captionUrl,
            captionLink = captionLink,
            base64Thumbnail = base64Thumbnail,
            speakerSegment = speakerSegment,
        )
    }

    /**
     * The result is "GeneratedJsonAdapter(RecordingData)": 21 + 13 + 1 = 35 characters, which
     * matches the initial buffer capacity.
     */
    override fun toString(): String {
        return buildString(35) {
            append("GeneratedJsonAdapter(").append("RecordingData").append(')')
        }
    }
}
