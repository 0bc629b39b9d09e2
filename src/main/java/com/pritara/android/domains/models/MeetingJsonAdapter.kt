/*
 * Converts Meeting objects to and from a JSON object with snake_case keys, handing every property
 * to a Moshi adapter obtained once in the constructor. The options table fixes the key order for
 * both directions: toJson writes the keys in that order, and fromJson turns each key it meets into
 * that key's index in the table and stores the decoded value in a local variable. Properties of
 * the same type share one delegate; for example, one String adapter serves thirteen keys. Reading
 * accepts keys in any order and builds the Meeting only after the closing brace.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("UNCHECKED_CAST", "DEPRECATION", "unused")
class MeetingJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Meeting>() {
    /**
     * selectName returns a key's position in this list, so the numbers 0 to 39 in fromJson's when
     * branches are tied to this order: "uuid" is 0, "share" is 30 and "segment_labels" is 39.
     * Inserting or moving a key means renumbering every branch after it, and a name that is not
     * listed yields -1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "uuid",
            "subject",
            "duration",
            "organizer",
            "end_at",
            "is_call",
            "start_at",
            "is_internal",
            "is_impromptu",
            "attendee_count",
            "is_recurring",
            "recording_uuid",
            "organizer_email",
            "representative_image",
            "recurring_master_id",
            "cal_scheduled_event_uuid",
            "privacy_settings",
            "meeting_type",
            "meeting_outcome",
            "tags",
            "state",
            "states",
            "bot_state",
            "conference_data",
            "has_shares",
            "has_playlists",
            "disable_sharing",
            "attributed_user_data",
            "disable_add_participant",
            "highlighted_search_text",
            "share",
            "created",
            "transcription",
            "attendees",
            "accounts",
            "playlists",
            "recording",
            "recording_data",
            "transcription_data",
            "segment_labels",
        )

    /**
     * Shared by all thirteen String properties. The last argument is only a label handed to Moshi
     * and does not choose the JSON key, which is why it says "uuid" here yet also serves
     * "subject", "state" and the rest.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "uuid")

    /**
     * Requested with the boxed Double class rather than the primitive, so Moshi's adapter accepts
     * a JSON null for "duration" and yields null instead of failing.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "duration")

    /**
     * Used for both "organizer" and "attributed_user_data", which share the Person type.
     */
    private val nullablePersonAdapter: JsonAdapter<Person?> =
        moshi.adapter(Person::class.java, emptySet(), "organizer")

    /**
     * Boxed for the same reason as the Double adapter; it serves all eight flag keys, such as
     * "is_call" and "disable_sharing".
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isCall")

    /**
     * Moshi's Int reading rejects a number with a fractional part, so an "attendee_count" of 3.5
     * fails, while 3.0 reads as 3.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "attendeeCount")

    /**
     * With the Any type, Moshi decodes whatever shape "cal_scheduled_event_uuid" has into its
     * generic values (strings, Doubles for numbers, booleans, Lists, Maps or null) and writes them
     * back by their runtime type.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> =
        moshi.adapter(Any::class.java, emptySet(), "scheduledUuid")

    private val nullablePrivacySettingAdapter: JsonAdapter<PrivacySetting?> =
        moshi.adapter(PrivacySetting::class.java, emptySet(), "privacySetting")

    /**
     * Shared by "meeting_type" and "meeting_outcome", both of type TypeOutCome.
     */
    private val nullableTypeOutComeAdapter: JsonAdapter<TypeOutCome?> =
        moshi.adapter(TypeOutCome::class.java, emptySet(), "meetingType")

    /**
     * Built from a parameterized List<CrmTag> type because a raw class cannot carry the element
     * type; the attendee, account and playlist lists follow the same pattern.
     */
    private val nullableMutableListOfCrmTagAdapter: JsonAdapter<List<CrmTag>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, CrmTag::class.java),
            emptySet(),
            "tags",
        )

    private val nullableStatesAdapter: JsonAdapter<States?> =
        moshi.adapter(States::class.java, emptySet(), "states")

    private val nullableConferenceDataAdapter: JsonAdapter<ConferenceData?> =
        moshi.adapter(ConferenceData::class.java, emptySet(), "conferenceData")

    private val nullableHighlightedSearchAdapter: JsonAdapter<HighlightedSearch?> =
        moshi.adapter(HighlightedSearch::class.java, emptySet(), "highlightedSearch")

    private val nullableShareAdapter: JsonAdapter<Share?> =
        moshi.adapter(Share::class.java, emptySet(), "share")

    private val nullableMutableListOfPersonAdapter: JsonAdapter<List<Person>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Person::class.java),
            emptySet(),
            "attendees",
        )

    private val nullableMutableListOfAccountsAdapter: JsonAdapter<List<Accounts>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Accounts::class.java),
            emptySet(),
            "accounts",
        )

    private val nullableListOfMeetingPlaylistAdapter: JsonAdapter<List<MeetingPlaylist>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, MeetingPlaylist::class.java),
            emptySet(),
            "playlists",
        )

    private val nullableRecordingDataAdapter: JsonAdapter<RecordingData?> =
        moshi.adapter(RecordingData::class.java, emptySet(), "recordingData")

    private val nullableTranscriptionAdapter: JsonAdapter<Transcription?> =
        moshi.adapter(Transcription::class.java, emptySet(), "transcriptionData")

    /**
     * Decodes "segment_labels", an object whose values are arrays of number arrays: {"intro":
     * [[0.0, 12.5], [30.0, 41.0]]} becomes a map from "intro" to two lists of two Doubles each.
     * Boxed Double elements let a JSON null inside an inner array come through as null.
     */
    private val nullableMapOfStringListOfListOfDoubleAdapter: JsonAdapter<Map<String?, List<List<Double?>?>?>?> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                Types.newParameterizedType(List::class.java,
                    Types.newParameterizedType(List::class.java, Double::class.javaObjectType)),
            ),
            emptySet(),
            "segments",
        )

    /**
     * Writes one JSON object with all forty keys in the order of options. Each property goes to
     * its delegate even when it is null; with Moshi's JsonWriter, a null value written while
     * serializeNulls is off leaves its key out.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: Meeting?,
    ) {
        // Inside run, this is the writer, so the bare beginObject and name calls and the this
        // passed to each delegate all refer to it.
        writer.run {
            // A null Meeting throws before beginObject, so nothing has been written to the stream
            // when it fails.
            if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            beginObject()
            // Each name must be followed by exactly one value before the next name, which is why
            // every key is paired with a single delegate call.
            name("uuid")
            nullableStringAdapter.toJson(this, value_.uuid)
            name("subject")
            nullableStringAdapter.toJson(this, value_.subject)
            name("duration")
            nullableDoubleAdapter.toJson(this, value_.duration)
            name("organizer")
            nullablePersonAdapter.toJson(this, value_.organizer)
            name("end_at")
            nullableStringAdapter.toJson(this, value_.endAt)
            name("is_call")
            nullableBooleanAdapter.toJson(this, value_.isCall)
            name("start_at")
            nullableStringAdapter.toJson(this, value_.startAt)
            name("is_internal")
            nullableBooleanAdapter.toJson(this, value_.isInternal)
            // Key and property differ here: "is_impromptu" maps to impromptu, and likewise
            // "representative_image" to thumbnail, "recurring_master_id" to recurringId,
            // "attributed_user_data" to attributedUser, "highlighted_search_text" to
            // highlightedSearch, "recording" to recordingUrl and "segment_labels" to segments.
            name("is_impromptu")
            nullableBooleanAdapter.toJson(this, value_.impromptu)
            name("attendee_count")
            nullableIntAdapter.toJson(this, value_.attendeeCount)
            name("is_recurring")
            nullableBooleanAdapter.toJson(this, value_.isRecurring)
            name("recording_uuid")
            nullableStringAdapter.toJson(this, value_.recordingUuid)
            name("organizer_email")
            nullableStringAdapter.toJson(this, value_.organizerEmail)
            name("representative_image")
            nullableStringAdapter.toJson(this, value_.thumbnail)
            name("recurring_master_id")
            nullableStringAdapter.toJson(this, value_.recurringId)
            name("cal_scheduled_event_uuid")
            nullableAnyAdapter.toJson(this, value_.scheduledUuid)
            name("privacy_settings")
            nullablePrivacySettingAdapter.toJson(this, value_.privacySetting)
            name("meeting_type")
            nullableTypeOutComeAdapter.toJson(this, value_.meetingType)
            name("meeting_outcome")
            nullableTypeOutComeAdapter.toJson(this, value_.meetingOutcome)
            name("tags")
            nullableMutableListOfCrmTagAdapter.toJson(this, value_.tags)
            name("state")
            nullableStringAdapter.toJson(this, value_.state)
            name("states")
            nullableStatesAdapter.toJson(this, value_.states)
            name("bot_state")
            nullableStringAdapter.toJson(this, value_.botState)
            name("conference_data")
            nullableConferenceDataAdapter.toJson(this, value_.conferenceData)
            name("has_shares")
            nullableBooleanAdapter.toJson(this, value_.hasShares)
            name("has_playlists")
            nullableBooleanAdapter.toJson(this, value_.hasPlaylists)
            name("disable_sharing")
            nullableBooleanAdapter.toJson(this, value_.disableSharing)
            name("attributed_user_data")
            nullablePersonAdapter.toJson(this, value_.attributedUser)
            name("disable_add_participant")
            nullableBooleanAdapter.toJson(this, value_.disableAddParticipant)
            name("highlighted_search_text")
            nullableHighlightedSearchAdapter.toJson(this, value_.highlightedSearch)
            name("share")
            nullableShareAdapter.toJson(this, value_.share)
            name("created")
            nullableStringAdapter.toJson(this, value_.created)
            name("transcription")
            nullableStringAdapter.toJson(this, value_.transcription)
            name("attendees")
            nullableMutableListOfPersonAdapter.toJson(this, value_.attendees)
            name("accounts")
            nullableMutableListOfAccountsAdapter.toJson(this, value_.accounts)
            name("playlists")
            nullableListOfMeetingPlaylistAdapter.toJson(this, value_.playlists)
            name("recording")
            nullableStringAdapter.toJson(this, value_.recordingUrl)
            name("recording_data")
            nullableRecordingDataAdapter.toJson(this, value_.recordingData)
            name("transcription_data")
            nullableTranscriptionAdapter.toJson(this, value_.transcriptionData)
            name("segment_labels")
            nullableMapOfStringListOfListOfDoubleAdapter.toJson(this, value_.segments)
            endObject()
        }
    }

    /**
     * Reads one JSON object and builds a Meeting once the closing brace is consumed. A recognized
     * key overwrites its local, so if a key appears twice the later value wins. Nothing here
     * rejects a missing field.
     */
    override fun fromJson(reader: JsonReader): Meeting {
        // Every local starts as null, and that is what the Meeting receives for any absent key;
        // {"uuid":"a"} yields a Meeting with only uuid set.
        var uuid: String? = null
        var subject: String? = null
        var duration: Double? = null
        var organizer: Person? = null
        var endAt: String? = null
        var isCall: Boolean? = null
        var startAt: String? = null
        var isInternal: Boolean? = null
        var impromptu: Boolean? = null
        var attendeeCount: Int? = null
        var isRecurring: Boolean? = null
        var recordingUuid: String? = null
        var organizerEmail: String? = null
        var thumbnail: String? = null
        var recurringId: String? = null
        var scheduledUuid: Any? = null
        var privacySetting: PrivacySetting? = null
        var meetingType: TypeOutCome? = null
        var meetingOutcome: TypeOutCome? = null
        var tags: List<CrmTag>? = null
        var state: String? = null
        var states: States? = null
        var botState: String? = null
        var conferenceData: ConferenceData? = null
        var hasShares: Boolean? = null
        var hasPlaylists: Boolean? = null
        var disableSharing: Boolean? = null
        var attributedUser: Person? = null
        var disableAddParticipant: Boolean? = null
        var highlightedSearch: HighlightedSearch? = null
        var share: Share? = null
        var created: String? = null
        var transcription: String? = null
        var attendees: List<Person>? = null
        var accounts: List<Accounts>? = null
        var playlists: List<MeetingPlaylist>? = null
        var recordingUrl: String? = null
        var recordingData: RecordingData? = null
        var transcriptionData: Transcription? = null
        var segments: Map<String?, List<List<Double?>?>?>? = null

        // Moshi fails here with a JsonDataException if the next token is not the start of an
        // object, for example an array or a bare string.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName consumes the key when it matches and returns its index. On -1 the key is
            // still pending, so that branch calls skipName before skipValue to discard the unknown
            // key and its whole value, however deeply nested.
            when (reader.selectName(options)) {
                0 -> uuid = nullableStringAdapter.fromJson(reader)
                1 -> subject = nullableStringAdapter.fromJson(reader)
                2 -> duration = nullableDoubleAdapter.fromJson(reader)
                3 -> organizer = nullablePersonAdapter.fromJson(reader)
                4 -> endAt = nullableStringAdapter.fromJson(reader)
                5 -> isCall = nullableBooleanAdapter.fromJson(reader)
                6 -> startAt = nullableStringAdapter.fromJson(reader)
                7 -> isInternal = nullableBooleanAdapter.fromJson(reader)
                8 -> impromptu = nullableBooleanAdapter.fromJson(reader)
                9 -> attendeeCount = nullableIntAdapter.fromJson(reader)
                10 -> isRecurring = nullableBooleanAdapter.fromJson(reader)
                11 -> recordingUuid = nullableStringAdapter.fromJson(reader)
                12 -> organizerEmail = nullableStringAdapter.fromJson(reader)
                13 -> thumbnail = nullableStringAdapter.fromJson(reader)
                14 -> recurringId = nullableStringAdapter.fromJson(reader)
                15 -> scheduledUuid = nullableAnyAdapter.fromJson(reader)
                16 -> privacySetting = nullablePrivacySettingAdapter.fromJson(reader)
                17 -> meetingType = nullableTypeOutComeAdapter.fromJson(reader)
                18 -> meetingOutcome = nullableTypeOutComeAdapter.fromJson(reader)
                19 -> tags = nullableMutableListOfCrmTagAdapter.fromJson(reader)
                20 -> state = nullableStringAdapter.fromJson(reader)
                21 -> states = nullableStatesAdapter.fromJson(reader)
                22 -> botState = nullableStringAdapter.fromJson(reader)
                23 -> conferenceData = nullableConferenceDataAdapter.fromJson(reader)
                24 -> hasShares = nullableBooleanAdapter.fromJson(reader)
                25 -> hasPlaylists = nullableBooleanAdapter.fromJson(reader)
                26 -> disableSharing = nullableBooleanAdapter.fromJson(reader)
                27 -> attributedUser = nullablePersonAdapter.fromJson(reader)
                28 -> disableAddParticipant = nullableBooleanAdapter.fromJson(reader)
                29 -> highlightedSearch = nullableHighlightedSearchAdapter.fromJson(reader)
                30 -> share = nullableShareAdapter.fromJson(reader)
                31 -> created = nullableStringAdapter.fromJson(reader)
                32 -> transcription = nullableStringAdapter.fromJson(reader)
                33 -> attendees = nullableMutableListOfPersonAdapter.fromJson(reader)
                34 -> accounts = nullableMutableListOfAccountsAdapter.fromJson(reader)
                35 -> playlists = nullableListOfMeetingPlaylistAdapter.fromJson(reader)
                36 -> recordingUrl = nullableStringAdapter.fromJson(reader)
                37 -> recordingData = nullableRecordingDataAdapter.fromJson(reader)
                38 -> transcriptionData = nullableTranscriptionAdapter.fromJson(reader)
                39 -> segments = nullableMapOfStringListOfListOfDoubleAdapter.fromJson(reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        // Expects the closing brace, which relies on the loop having consumed or skipped every
        // name/value pair.
        reader.endObject()
        // Arguments go by position, so this list must keep the order of Meeting's constructor
        // parameters. Neighbours often share a type, as in the runs of Strings and Booleans, so a
        // swap among them would still compile.
        return Meeting(
            uuid, subject, duration, organizer, endAt, isCall, startAt,
            isInternal, impromptu, attendeeCount, isRecurring, recordingUuid,
            organizerEmail, thumbnail, recurringId, scheduledUuid, privacySetting,
            meetingType, meetingOutcome, tags, state, states, botState, conferenceData,
            hasShares, hasPlaylists, disableSharing, attributedUser, disableAddParticipant,
            highlightedSearch, share, created, transcription, attendees, accounts,
            playlists, recordingUrl, recordingData, transcriptionData, segments,
        )
    }

    /**
     * The builder is sized to 29 characters, the exact length of "GeneratedJsonAdapter(Meeting)":
     * 21 for the prefix with its opening parenthesis, 7 for the name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Meeting").append(')')
    }
}
