/*
 * Converts Recording to and from a JSON object through Moshi, using the same approach as
 * RecordingDataJsonAdapter but over fifteen keys instead of eleven. Compared with that adapter, it
 * adds video_url, thumbnail_width, has_video, thumbnail_height and spritesheet_file, and it lacks
 * representative_image_file. The delegates are fetched once in the constructor and reused by both
 * toJson and fromJson. toJson emits the keys in a fixed order, and fromJson fills nullable locals
 * in whatever order keys arrive, then builds one Recording from them.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class RecordingJsonAdapter(moshi: Moshi) : JsonAdapter<Recording>() {
    /**
     * Indices follow this order and must match the when in fromJson. Three JSON names differ from
     * their properties: thumbnail_width at 4 goes into width, thumbnail_height at 6 into height,
     * and spritesheet_file at 7 into sprite.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "duration", "speakers", "video_url", "thumbnail_width", "has_video", "thumbnail_height", "spritesheet_file", "recording_file", "recording_codec", "is_video_present", "is_audio_present", "transcription_vtt_url", "transcription_vtt_file", "speaker_segment")

    /**
     * Serves all seven String properties: uuid, videoUrl, sprite, recordingFile, recordingCodec,
     * captionUrl and captionLink.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "uuid")

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "duration")

    private val nullableMapOfStringSpeakerAdapter: JsonAdapter<Map<String, Speaker>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Speaker::class.java), emptySet(), "speakers")

    /**
     * Reads both width and height. A JSON number with a fraction, such as 12.5, makes reading fail
     * rather than being truncated.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "width")

    /**
     * Shared by hasVideo, isVideoPresent and isAudioPresent.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hasVideo")

    /**
     * Same nested map-of-lists type as in RecordingDataJsonAdapter, built explicitly because
     * generic types are erased at runtime.
     */
    private val nullableMapOfStringListOfListOfDoubleAdapter: JsonAdapter<Map<String, List<List<Double>>>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Types.newParameterizedType(List::class.java, Types.newParameterizedType(List::class.java, Double::class.javaObjectType))), emptySet(), "speakerSegment")

    override fun toJson(writer: JsonWriter, value: Recording?) {
        // A null argument is rejected; wrap this adapter with nullSafe() to write null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every one of the fifteen keys is written in the same order as options, whether or not
        // its value is null.
        writer.beginObject()
        writer.name("uuid")
        nullableStringAdapter.toJson(writer, value.uuid)
        writer.name("duration")
        nullableDoubleAdapter.toJson(writer, value.duration)
        writer.name("speakers")
        nullableMapOfStringSpeakerAdapter.toJson(writer, value.speakers)
        writer.name("video_url")
        nullableStringAdapter.toJson(writer, value.videoUrl)
        // width and height go out under the thumbnail_ names, so a round trip through fromJson
        // puts them back into the same properties.
        writer.name("thumbnail_width")
        nullableIntAdapter.toJson(writer, value.width)
        writer.name("has_video")
        nullableBooleanAdapter.toJson(writer, value.hasVideo)
        writer.name("thumbnail_height")
        nullableIntAdapter.toJson(writer, value.height)
        // sprite is written under spritesheet_file, the same key that fromJson reads at index 7.
        writer.name("spritesheet_file")
        nullableStringAdapter.toJson(writer, value.sprite)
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
        writer.name("speaker_segment")
        nullableMapOfStringListOfListOfDoubleAdapter.toJson(writer, value.speakerSegment)
        writer.endObject()
    }

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): Recording {
        // Fails if the next token is not the start of an object.
        reader.beginObject()
        // Every local starts as null, so absent keys stay null. A repeated key keeps its last
        // value.
        var uuid: String? = null
        var duration: Double? = null
        var speakers: Map<String, Speaker>? = null
        var videoUrl: String? = null
        var width: Int? = null
        var hasVideo: Boolean? = null
        var height: Int? = null
        var sprite: String? = null
        var recordingFile: String? = null
        var recordingCodec: String? = null
        var isVideoPresent: Boolean? = null
        var isAudioPresent: Boolean? = null
        var captionUrl: String? = null
        var captionLink: String? = null
        var speakerSegment: Map<String, List<List<Double>>>? = null
        while (reader.hasNext()) {
            // For example, "has_video" selects 5 and is stored in hasVideo, while
            // "is_video_present" selects 10 and is stored separately in isVideoPresent.
            when (reader.selectName(options)) {
                0 -> uuid = nullableStringAdapter.fromJson(reader)
                1 -> duration = nullableDoubleAdapter.fromJson(reader)
                2 -> speakers = nullableMapOfStringSpeakerAdapter.fromJson(reader)
                3 -> videoUrl = nullableStringAdapter.fromJson(reader)
                // Indices 4 and 6 both go through nullableIntAdapter, but into different locals.
                4 -> width = nullableIntAdapter.fromJson(reader)
                5 -> hasVideo = nullableBooleanAdapter.fromJson(reader)
                6 -> height = nullableIntAdapter.fromJson(reader)
                7 -> sprite = nullableStringAdapter.fromJson(reader)
                8 -> recordingFile = nullableStringAdapter.fromJson(reader)
                9 -> recordingCodec = nullableStringAdapter.fromJson(reader)
                10 -> isVideoPresent = nullableBooleanAdapter.fromJson(reader)
                11 -> isAudioPresent = nullableBooleanAdapter.fromJson(reader)
                12 -> captionUrl = nullableStringAdapter.fromJson(reader)
                13 -> captionLink = nullableStringAdapter.fromJson(reader)
                14 -> speakerSegment = nullableMapOfStringListOfListOfDoubleAdapter.fromJson(reader)
                -1 -> {
                    // Unknown names are discarded with their whole value. For example,
                    // representative_image_file, which RecordingDataJsonAdapter reads, is skipped
                    // here.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Runs only once hasNext reports that no members remain, and consumes the closing brace.
        reader.endObject()
        // Every local is passed through even if it is still null; no key is required to be
        // present.
        return Recording(
            uuid = uuid,
            duration = duration,
            speakers = speakers,
            videoUrl = videoUrl,
            width = width,
            hasVideo = hasVideo,
            height = height,
            sprite = sprite,
            recordingFile = recordingFile,
            recordingCodec = recordingCodec,
            isVideoPresent = isVideoPresent,
            isAudioPresent = isAudioPresent,
            captionUrl = captionUrl,
            captionLink = captionLink,
            speakerSegment = speakerSegment,
        )
    }

    /**
     * The result is "GeneratedJsonAdapter(Recording)": 21 + 9 + 1 = 31 characters, which matches
     * the initial buffer capacity.
     */
    override fun toString(): String {
        return buildString(31) {
            append("GeneratedJsonAdapter(").append("Recording").append(')')
        }
    }
}
