/*
 * Reads and writes States with Moshi as a JSON object with a single meeting key, passing the value
 * to the adapter Moshi supplies for MeetingState. Unknown keys are skipped, and a missing meeting
 * key leaves meeting null.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Generated JsonAdapter for States
 */
class StatesJsonAdapter(moshi: Moshi) : JsonAdapter<States>() {
  private val options: JsonReader.Options = JsonReader.Options.of("meeting")

  private val nullableMeetingStateAdapter: JsonAdapter<MeetingState?> = moshi.adapter(MeetingState::class.java,
      emptySet(), "meeting")

  override fun fromJson(reader: JsonReader): States {
    var meeting: MeetingState? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName compares the key against options, returning 0 for meeting and -1 for any other
      // key.
      when (reader.selectName(options)) {
        0 -> meeting = nullableMeetingStateAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return States(meeting)
  }

  override fun toJson(writer: JsonWriter, value: States?) {
    if (value == null) {
      // A null States is rejected here; wrap the adapter with nullSafe() to allow it.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("meeting")
    nullableMeetingStateAdapter.toJson(writer, value.meeting)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(States)"
}
