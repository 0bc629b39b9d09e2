/*
 * Converts Snippet objects to and from JSON with Moshi, mapping snake_case keys to Kotlin property
 * names. The constructor asks the given Moshi instance for one delegate adapter per value type,
 * and fromJson and toJson then share those delegates. Reading walks the object key by key and
 * matches each name against the options table. Each value is kept in a local until the closing
 * brace, and then one Snippet is built. Writing emits every property under the same key names, so
 * output from toJson can be read back by fromJson.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SnippetJsonAdapter(moshi: Moshi) : JsonAdapter<Snippet>() {

    /**
     * The position of each name here is the index that selectName returns, so the branches in
     * fromJson depend on this order. Inserting or reordering a key shifts every later index. For
     * example, "highlight_recording" is index 16 and is stored in recordingUrl.
     */
    private val options = JsonReader.Options.of(
        "uuid", "title", "created", "comment", "meeting",
        "preview", "modified", "visible", "milliseconds",
        "transcript", "speakers", "playlists",
        "end_time", "start_time", "created_by", "modified_by",
        "highlight_recording", "title_ai_generated", "privacy_settings",
        "comment_ai_generated", "has_access_to_meeting", "segment_labels",
        "speaker_segment"
    )

    /**
     * All seven string-valued keys share this delegate. The last argument only names the field in
     * Moshi's error messages, so reusing "uuid" for other keys affects only the wording of those
     * messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "uuid")
    /**
     * javaObjectType asks for the boxed Boolean, so the delegate can return null for a JSON null
     * instead of failing as a primitive would.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "visible")
    private val nullableListOfTranscriptAdapter: JsonAdapter<List<Transcript>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Transcript::class.java),
        emptySet(),
        "transcript"
    )
    private val nullableMapOfStringSpeakerAdapter: JsonAdapter<Map<String, Speaker>?> = moshi.adapter(
        Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            Speaker::class.java
        ),
        emptySet(),
        "speakers"
    )
    private val nullableListOfMeetingPlaylistAdapter: JsonAdapter<List<MeetingPlaylist>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, MeetingPlaylist::class.java),
        emptySet(),
        "playlists"
    )
    /**
     * end_time and start_time both read through this boxed Long delegate.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "endTime")
    private val nullablePersonAdapter: JsonAdapter<Person?> =
        moshi.adapter(Person::class.java, emptySet(), "createdBy")
    private val nullablePrivacySettingAdapter: JsonAdapter<PrivacySetting?> =
        moshi.adapter(PrivacySetting::class.java, emptySet(), "privacySetting")
    /**
     * Both segment_labels and speaker_segment use this delegate, which reads a map from string
     * keys to lists of lists of boxed doubles, for example {"a": [[0.0, 1.5]]}.
     */
    private val nullableMapOfStringListOfListOfDoubleAdapter: JsonAdapter<Map<String, List<List<Double>>>?> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                Types.newParameterizedType(
                    List::class.java,
                    Types.newParameterizedType(List::class.java, Double::class.javaObjectType)
                )
            ),
            emptySet(),
            "segments"
        )

    /**
     * Every property starts as null, so a key missing from the input leaves that property null. If
     * a key appears twice, the later value wins. The reader must be positioned at the start of a
     * JSON object.
     */
    override fun fromJson(reader: JsonReader): Snippet? {

        var uuid: String? = null
        var title: String? = null
        var created: String? = null
        var comment: String? = null
        var meeting: String? = null
        var preview: String? = null
        var modified: String? = null
        var visible: Boolean? = null
        var milliseconds: Boolean? = null
        var transcript: List<Transcript>? = null
        var speakers: Map<String, Speaker>? = null
        var playlists: List<MeetingPlaylist>? = null
        var endTime: Long? = null
        var startTime: Long? = null
        var createdBy: Person? = null
        var modifiedBy: Person? = null
        var recordingUrl: String? = null
        var titleAiGenerated: Boolean? = null
        var privacySetting: PrivacySetting? = null
        var commentAiGenerated: Boolean? = null
        var hasAccessToMeeting: Boolean? = null
        var segments: Map<String, List<List<Double>>>? = null
        var speakerSegment: Map<String, List<List<Double>>>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of a matching entry in options, or -1 for a name not in
            // the table.
            when (reader.selectName(options)) {
                0 -> uuid = nullableStringAdapter.fromJson(reader)
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> created = nullableStringAdapter.fromJson(reader)
                3 -> comment = nullableStringAdapter.fromJson(reader)
                4 -> meeting = nullableStringAdapter.fromJson(reader)
                5 -> preview = nullableStringAdapter.fromJson(reader)
                6 -> modified = nullableStringAdapter.fromJson(reader)
                7 -> visible = nullableBooleanAdapter.fromJson(reader)
                8 -> milliseconds = nullableBooleanAdapter.fromJson(reader)
                9 -> transcript = nullableListOfTranscriptAdapter.fromJson(reader)
                10 -> speakers = nullableMapOfStringSpeakerAdapter.fromJson(reader)
                11 -> playlists = nullableListOfMeetingPlaylistAdapter.fromJson(reader)
                12 -> endTime = nullableLongAdapter.fromJson(reader)
                13 -> startTime = nullableLongAdapter.fromJson(reader)
                14 -> createdBy = nullablePersonAdapter.fromJson(reader)
                15 -> modifiedBy = nullablePersonAdapter.fromJson(reader)
                16 -> recordingUrl = nullableStringAdapter.fromJson(reader)
                17 -> titleAiGenerated = nullableBooleanAdapter.fromJson(reader)
                18 -> privacySetting = nullablePrivacySettingAdapter.fromJson(reader)
                19 -> commentAiGenerated = nullableBooleanAdapter.fromJson(reader)
                20 -> hasAccessToMeeting = nullableBooleanAdapter.fromJson(reader)
                21 -> segments = nullableMapOfStringListOfListOfDoubleAdapter.fromJson(reader)
                22 -> speakerSegment = nullableMapOfStringListOfListOfDoubleAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, leaving the reader just after this object for any enclosing
        // adapter.
        reader.endObject()

        // The object is built only after the loop, so properties are not filled in partially while
        // reading is still going on.
        return Snippet(
            uuid = uuid,
            title = title,
            created = created,
            comment = comment,
            meeting = meeting,
            preview = preview,
            modified = modified,
            visible = visible,
            milliseconds = milliseconds,
            transcript = transcript,
            speakers = speakers,
            playlists = playlists,
            endTime = endTime,
            startTime = startTime,
            createdBy = createdBy,
            modifiedBy = modifiedBy,
            recordingUrl = recordingUrl,
            titleAiGenerated = titleAiGenerated,
            privacySetting = privacySetting,
            commentAiGenerated = commentAiGenerated,
            hasAccessToMeeting = hasAccessToMeeting,
            segments = segments,
            speakerSegment = speakerSegment
        )
    }

    /**
     * Writes all twenty-three keys whatever their values. Whether a key holding null stays in the
     * output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: Snippet?) {
        // The adapter itself refuses a null Snippet, so callers that may pass null must use
        // nullSafe() as the message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Key names and their order match the options table, so each property goes back under the
        // key it was read from.
        writer.beginObject()
        writer.name("uuid")
        nullableStringAdapter.toJson(writer, value_.uuid)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("created")
        nullableStringAdapter.toJson(writer, value_.created)
        writer.name("comment")
        nullableStringAdapter.toJson(writer, value_.comment)
        writer.name("meeting")
        nullableStringAdapter.toJson(writer, value_.meeting)
        writer.name("preview")
        nullableStringAdapter.toJson(writer, value_.preview)
        writer.name("modified")
        nullableStringAdapter.toJson(writer, value_.modified)
        writer.name("visible")
        nullableBooleanAdapter.toJson(writer, value_.visible)
        writer.name("milliseconds")
        nullableBooleanAdapter.toJson(writer, value_.milliseconds)
        writer.name("transcript")
        nullableListOfTranscriptAdapter.toJson(writer, value_.transcript)
        writer.name("speakers")
        nullableMapOfStringSpeakerAdapter.toJson(writer, value_.speakers)
        writer.name("playlists")
        nullableListOfMeetingPlaylistAdapter.toJson(writer, value_.playlists)
        writer.name("end_time")
        nullableLongAdapter.toJson(writer, value_.endTime)
        writer.name("start_time")
        nullableLongAdapter.toJson(writer, value_.startTime)
        writer.name("created_by")
        nullablePersonAdapter.toJson(writer, value_.createdBy)
        writer.name("modified_by")
        nullablePersonAdapter.toJson(writer, value_.modifiedBy)
        // recordingUrl goes out under "highlight_recording", matching index 16 in fromJson.
        writer.name("highlight_recording")
        nullableStringAdapter.toJson(writer, value_.recordingUrl)
        writer.name("title_ai_generated")
        nullableBooleanAdapter.toJson(writer, value_.titleAiGenerated)
        writer.name("privacy_settings")
        nullablePrivacySettingAdapter.toJson(writer, value_.privacySetting)
        writer.name("comment_ai_generated")
        nullableBooleanAdapter.toJson(writer, value_.commentAiGenerated)
        writer.name("has_access_to_meeting")
        nullableBooleanAdapter.toJson(writer, value_.hasAccessToMeeting)
        // segments goes out under "segment_labels", matching index 21 in fromJson.
        writer.name("segment_labels")
        nullableMapOfStringListOfListOfDoubleAdapter.toJson(writer, value_.segments)
        writer.name("speaker_segment")
        nullableMapOfStringListOfListOfDoubleAdapter.toJson(writer, value_.speakerSegment)
        writer.endObject()
    }

    /**
     * Gives the adapter a readable label for logs and debugging.
     */
    override fun toString(): String = "GeneratedJsonAdapter(Snippet)"
}
