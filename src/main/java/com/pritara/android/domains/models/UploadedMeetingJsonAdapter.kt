/*
 * Converts UploadedMeeting to and from a JSON object with Moshi. fromJson walks the object's keys,
 * matches each one by index against a fixed name table and passes its value to the delegate
 * adapter for that property's type. toJson writes the same thirteen keys in the same order. The
 * four delegate adapters are built once from the Moshi instance and serve both directions. The
 * name table, the written names and the data class's @Json names must stay in step.
 */
package com.pritara.android.domains.models

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@StabilityInferred(parameters = 0)
class UploadedMeetingJsonAdapter(moshi: Moshi) : JsonAdapter<UploadedMeeting>() {
  /**
   * selectName returns a name's position in this list, so the when branches in fromJson depend on
   * this order; for example, "s3_key" sits at index 6 and its value lands in s3Key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "media", "subject",
      "created", "modified", "meeting", "s3_key", "end_at", "start_at", "uploaded_by",
      "meeting_type", "organizer_email", "meeting_outcome")

  /**
   * This one adapter reads and writes all nine String? properties.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "uuid")

  private val nullableMeetingAdapter: JsonAdapter<Meeting?> = moshi.adapter(Meeting::class.java,
      emptySet(), "meeting")

  private val nullablePersonAdapter: JsonAdapter<Person?> = moshi.adapter(Person::class.java,
      emptySet(), "uploadedBy")

  /**
   * Shared by meetingType and meetingOutcome.
   */
  private val nullableTypeOutComeAdapter: JsonAdapter<TypeOutCome?> =
      moshi.adapter(TypeOutCome::class.java, emptySet(), "meetingType")

  /**
   * Every local starts as null and stays null if its key never appears, so an empty object {}
   * gives an UploadedMeeting with all properties null. If a key appears twice, the later value
   * overwrites the earlier one.
   */
  override fun fromJson(reader: JsonReader): UploadedMeeting? {
    reader.beginObject()
    var uuid: String? = null
    var media: String? = null
    var subject: String? = null
    var created: String? = null
    var modified: String? = null
    var meeting: Meeting? = null
    var s3Key: String? = null
    var endAt: String? = null
    var startAt: String? = null
    var uploadedBy: Person? = null
    var meetingType: TypeOutCome? = null
    var organizerEmail: String? = null
    var meetingOutcome: TypeOutCome? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> uuid = nullableStringAdapter.fromJson(reader)
        1 -> media = nullableStringAdapter.fromJson(reader)
        2 -> subject = nullableStringAdapter.fromJson(reader)
        3 -> created = nullableStringAdapter.fromJson(reader)
        4 -> modified = nullableStringAdapter.fromJson(reader)
        5 -> meeting = nullableMeetingAdapter.fromJson(reader)
        6 -> s3Key = nullableStringAdapter.fromJson(reader)
        7 -> endAt = nullableStringAdapter.fromJson(reader)
        8 -> startAt = nullableStringAdapter.fromJson(reader)
        9 -> uploadedBy = nullablePersonAdapter.fromJson(reader)
        10 -> meetingType = nullableTypeOutComeAdapter.fromJson(reader)
        11 -> organizerEmail = nullableStringAdapter.fromJson(reader)
        12 -> meetingOutcome = nullableTypeOutComeAdapter.fromJson(reader)
        -1 -> {
          // An unknown key is skipped together with its value, so the reader stays lined up on the
          // next name.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The loop ends only once hasNext is false, so every entry has been consumed before the object
    // is closed.
    reader.endObject()
    return UploadedMeeting(
        uuid = uuid,
        media = media,
        subject = subject,
        created = created,
        modified = modified,
        meeting = meeting,
        s3Key = s3Key,
        endAt = endAt,
        startAt = startAt,
        uploadedBy = uploadedBy,
        meetingType = meetingType,
        organizerEmail = organizerEmail,
        meetingOutcome = meetingOutcome,
    )
  }

  /**
   * A null input is rejected instead of being written as JSON null, so callers must wrap the
   * adapter with nullSafe() to serialize a null.
   */
  override fun toJson(writer: JsonWriter, value_: UploadedMeeting?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All thirteen keys are written in the same order as the options table, and null properties
    // are handed to the delegate adapters as they are.
    writer.beginObject()
    writer.name("uuid")
    nullableStringAdapter.toJson(writer, value_.uuid)
    writer.name("media")
    nullableStringAdapter.toJson(writer, value_.media)
    writer.name("subject")
    nullableStringAdapter.toJson(writer, value_.subject)
    writer.name("created")
    nullableStringAdapter.toJson(writer, value_.created)
    writer.name("modified")
    nullableStringAdapter.toJson(writer, value_.modified)
    writer.name("meeting")
    nullableMeetingAdapter.toJson(writer, value_.meeting)
    writer.name("s3_key")
    nullableStringAdapter.toJson(writer, value_.s3Key)
    writer.name("end_at")
    nullableStringAdapter.toJson(writer, value_.endAt)
    writer.name("start_at")
    nullableStringAdapter.toJson(writer, value_.startAt)
    writer.name("uploaded_by")
    nullablePersonAdapter.toJson(writer, value_.uploadedBy)
    writer.name("meeting_type")
    nullableTypeOutComeAdapter.toJson(writer, value_.meetingType)
    writer.name("organizer_email")
    nullableStringAdapter.toJson(writer, value_.organizerEmail)
    writer.name("meeting_outcome")
    nullableTypeOutComeAdapter.toJson(writer, value_.meetingOutcome)
    writer.endObject()
  }

  /**
   * The capacity of 37 is the exact length of the result, "GeneratedJsonAdapter(UploadedMeeting)",
   * which is 21 + 15 + 1 characters.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("UploadedMeeting").append(')')
  }
}
