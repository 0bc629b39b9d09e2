/*
 * Reads the top level of a nested structure: a JSON object whose four known keys each hold a
 * SearchField, which in turn holds a list of SearchFieldData. Decoding goes key by key, handing
 * each value to one shared SearchField adapter, so the whole tree is built in a single pass over
 * the reader. toJson mirrors this by writing the four keys in a fixed order.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi JSON adapter for [SearchFields].
 */
class SearchFieldsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SearchFields>() {
  /**
   * The order sets the index that selectName returns: collab_note_text is 0 and maps to notes, and
   * meeting_participants is 3 and maps to participants.
   */
  private val options: JsonReader.Options =
    JsonReader.Options.of(
      "collab_note_text",
      "transcriptions",
      "meeting_subject",
      "meeting_participants",
    )
  /**
   * One adapter serves all four properties because they share a type, and it is resolved once here
   * rather than on each read.
   */
  private val nullableSearchFieldAdapter: JsonAdapter<SearchField?> =
    moshi.adapter(SearchField::class.java, emptySet(), "notes")

  override fun fromJson(reader: JsonReader): SearchFields {
    var notes: SearchField? = null
    var transcripts: SearchField? = null
    var meetingSubject: SearchField? = null
    var participants: SearchField? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> notes = nullableSearchFieldAdapter.fromJson(reader)
        1 -> transcripts = nullableSearchFieldAdapter.fromJson(reader)
        2 -> meetingSubject = nullableSearchFieldAdapter.fromJson(reader)
        3 -> participants = nullableSearchFieldAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SearchFields(
      notes = notes,
      transcripts = transcripts,
      meetingSubject = meetingSubject,
      participants = participants,
    )
  }

  /**
   * A null argument throws, so a nullable SearchFields must be written through this adapter's
   * nullSafe wrapper.
   */
  override fun toJson(writer: JsonWriter, value_: SearchFields?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("collab_note_text")
    nullableSearchFieldAdapter.toJson(writer, value_.notes)
    writer.name("transcriptions")
    nullableSearchFieldAdapter.toJson(writer, value_.transcripts)
    writer.name("meeting_subject")
    nullableSearchFieldAdapter.toJson(writer, value_.meetingSubject)
    writer.name("meeting_participants")
    nullableSearchFieldAdapter.toJson(writer, value_.participants)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(SearchFields)"
}
