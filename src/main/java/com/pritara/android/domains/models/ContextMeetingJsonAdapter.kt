/*
 * Reads and writes ContextMeeting as a JSON object. The constructor asks Moshi for one nullable
 * adapter for each distinct property type, and both fromJson and toJson hand each value to those
 * adapters. Nested Person, PrivacySetting and TranscriptionCitation values therefore go through
 * whatever adapters that Moshi holds. Both directions use the same fifteen snake_case keys.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ContextMeetingJsonAdapter(moshi: Moshi) : JsonAdapter<ContextMeeting>() {
    /**
     * selectName returns a key's position in this list, and the when branches in fromJson depend
     * on those positions; for example "end_at" is index 6 and lands in endAt. Inserting or
     * reordering a name shifts every later index, so the branches must move with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "state", "created", "subject", "duration", "attendees", "end_at", "by_rep", "is_call", "start_at", "is_private", "organizer_email", "privacy_settings", "segment_labels", "transcript_citation")

    /**
     * Shared by all seven string properties, from uuid to organizerEmail.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "uuid")

    /**
     * The boxed java.lang.Double type lets a JSON null decode to null, which the primitive double
     * adapter would reject.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "duration")

    private val nullableListOfPersonAdapter: JsonAdapter<List<Person>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Person::class.java), emptySet(), "attendees")

    /**
     * Shared by byRep, isCall and isPrivate, and boxed for the same null handling as duration.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "byRep")

    private val nullablePrivacySettingAdapter: JsonAdapter<PrivacySetting?> = moshi.adapter(PrivacySetting::class.java, emptySet(), "privacySetting")

    /**
     * Built from nested parameterized types so Moshi can decode an object whose values are arrays
     * of number arrays. For example {"x": [[0.0, 2.5], [3.0, 4.0]]} becomes a map from "x" to two
     * two-element lists.
     */
    private val nullableMapOfStringListOfListOfDoubleAdapter: JsonAdapter<Map<String, List<List<Double>>>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Types.newParameterizedType(List::class.java, Types.newParameterizedType(List::class.java, Double::class.javaObjectType))), emptySet(), "segments")

    private val nullableListOfTranscriptionCitationAdapter: JsonAdapter<List<TranscriptionCitation>?> = moshi.adapter(Types.newParameterizedType(List::class.java, TranscriptionCitation::class.java), emptySet(), "transcriptionCitation")

    override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(").append("ContextMeeting").append(')') }

    override fun fromJson(reader: JsonReader): ContextMeeting {
        reader.beginObject()
        var uuid: String? = null
        var state: String? = null
        var created: String? = null
        var subject: String? = null
        var duration: Double? = null
        var attendees: List<Person>? = null
        var endAt: String? = null
        var byRep: Boolean? = null
        var isCall: Boolean? = null
        var startAt: String? = null
        var isPrivate: Boolean? = null
        var organizerEmail: String? = null
        var privacySetting: PrivacySetting? = null
        var segments: Map<String, List<List<Double>>>? = null
        var transcriptionCitation: List<TranscriptionCitation>? = null
        // Keys may arrive in any order. A key seen twice keeps its last value, and a key never
        // seen leaves its property null, since no key is required.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown property: skip its name and value.
                    reader.skipName()
                    // skipValue consumes a whole nested object or array, which keeps the reader
                    // aligned on the next key.
                    reader.skipValue()
                }
                0 -> uuid = nullableStringAdapter.fromJson(reader)
                1 -> state = nullableStringAdapter.fromJson(reader)
                2 -> created = nullableStringAdapter.fromJson(reader)
                3 -> subject = nullableStringAdapter.fromJson(reader)
                4 -> duration = nullableDoubleAdapter.fromJson(reader)
                5 -> attendees = nullableListOfPersonAdapter.fromJson(reader)
                6 -> endAt = nullableStringAdapter.fromJson(reader)
                7 -> byRep = nullableBooleanAdapter.fromJson(reader)
                8 -> isCall = nullableBooleanAdapter.fromJson(reader)
                9 -> startAt = nullableStringAdapter.fromJson(reader)
                10 -> isPrivate = nullableBooleanAdapter.fromJson(reader)
                11 -> organizerEmail = nullableStringAdapter.fromJson(reader)
                12 -> privacySetting = nullablePrivacySettingAdapter.fromJson(reader)
                13 -> segments = nullableMapOfStringListOfListOfDoubleAdapter.fromJson(reader)
                14 -> transcriptionCitation = nullableListOfTranscriptionCitationAdapter.fromJson(reader)
            }
        }
        // Consumes the closing brace; without it, a caller reading an enclosing array or object
        // would be left mid-object.
        reader.endObject()
        // Arguments are positional and many share a type, so swapping two String or Boolean
        // arguments would still compile; the order must follow ContextMeeting's constructor.
        return ContextMeeting(
            uuid, state, created, subject, duration, attendees, endAt, byRep, isCall, startAt, isPrivate,
            organizerEmail, privacySetting, segments, transcriptionCitation
        )
    }

    override fun toJson(writer: JsonWriter, value_: ContextMeeting?) {
        // A null value throws here; wrapping this adapter with nullSafe() writes JSON null
        // instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its value is null, and the writer's serializeNulls
        // setting decides whether those null entries appear.
        writer.beginObject()
        writer.name("uuid")
        nullableStringAdapter.toJson(writer, value_.uuid)
        writer.name("state")
        nullableStringAdapter.toJson(writer, value_.state)
        writer.name("created")
        nullableStringAdapter.toJson(writer, value_.created)
        writer.name("subject")
        nullableStringAdapter.toJson(writer, value_.subject)
        writer.name("duration")
        nullableDoubleAdapter.toJson(writer, value_.duration)
        writer.name("attendees")
        nullableListOfPersonAdapter.toJson(writer, value_.attendees)
        writer.name("end_at")
        nullableStringAdapter.toJson(writer, value_.endAt)
        writer.name("by_rep")
        nullableBooleanAdapter.toJson(writer, value_.byRep)
        writer.name("is_call")
        nullableBooleanAdapter.toJson(writer, value_.isCall)
        writer.name("start_at")
        nullableStringAdapter.toJson(writer, value_.startAt)
        writer.name("is_private")
        nullableBooleanAdapter.toJson(writer, value_.isPrivate)
        writer.name("organizer_email")
        nullableStringAdapter.toJson(writer, value_.organizerEmail)
        writer.name("privacy_settings")
        nullablePrivacySettingAdapter.toJson(writer, value_.privacySetting)
        writer.name("segment_labels")
        nullableMapOfStringListOfListOfDoubleAdapter.toJson(writer, value_.segments)
        writer.name("transcript_citation")
        nullableListOfTranscriptionCitationAdapter.toJson(writer, value_.transcriptionCitation)
        writer.endObject()
    }
}
