/*
 * Converts StatesWConferences to and from a JSON object whose keys meetingStates and
 * conferencesData equal the property names, since the data class has no @Json renaming. fromJson
 * accepts the keys in any order, skips unknown ones and leaves absent ones null. toJson always
 * writes both keys, in a fixed order.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Generated JsonAdapter for StatesWConferences
 */
class StatesWConferencesJsonAdapter(moshi: Moshi) : JsonAdapter<StatesWConferences>() {
  /**
   * Indices 0 and 1 here are the branch numbers in fromJson, so this order must stay in step with
   * them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("meetingStates", "conferencesData")
  private val nullableMeetingStatesAdapter: JsonAdapter<MeetingStates?> = moshi.adapter(MeetingStates::class.java,
      emptySet(), "meetingStates")

  private val nullableConferencesDataAdapter: JsonAdapter<ConferencesData?> = moshi.adapter(ConferencesData::class.java,
      emptySet(), "conferencesData")

  override fun fromJson(reader: JsonReader): StatesWConferences {
    var meetingStates: MeetingStates? = null
    var conferencesData: ConferencesData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> meetingStates = nullableMeetingStatesAdapter.fromJson(reader)
        // A repeated key simply overwrites the earlier value, since each match reassigns the
        // variable.
        1 -> conferencesData = nullableConferencesDataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return StatesWConferences(meetingStates, conferencesData)
  }

  override fun toJson(writer: JsonWriter, value: StatesWConferences?) {
    if (value == null) {
      // Null top-level values are refused; wrap the adapter with nullSafe() to write them.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("meetingStates")
    nullableMeetingStatesAdapter.toJson(writer, value.meetingStates)
    writer.name("conferencesData")
    nullableConferencesDataAdapter.toJson(writer, value.conferencesData)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(StatesWConferences)"
}
