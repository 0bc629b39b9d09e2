/*
 * Converts SharedMeeting to and from a JSON object with snake_case keys. The constructor gets one
 * Moshi adapter per field type, and fields of the same type share it. fromJson matches each key
 * against options by index and builds the object after the closing brace. toJson writes all
 * sixteen keys in a fixed order.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SharedMeetingJsonAdapter(moshi: Moshi) : JsonAdapter<SharedMeeting>() {
  /**
   * Each name's position is the index selectName returns, so the when branches in fromJson depend
   * on this order, and inserting a name in the middle shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "meeting",
      "emails", "teams", "public_url", "show_notes", "share_until",
      "show_topics", "show_snippets", "show_insights", "show_keywords",
      "show_speakers", "show_questions", "show_transcript",
      "auto_allow_same_domain_access", "notify_sharer_when_link_viewed")

  /**
   * This one adapter reads and writes uuid, meeting, public_url and share_until, and a JSON null
   * becomes a Kotlin null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  /**
   * newParameterizedType builds the MutableList<Person> type, so Moshi looks up the Person adapter
   * for each element.
   */
  private val nullableMutableListOfPersonAdapter: JsonAdapter<MutableList<Person>?> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, Person::class.java), emptySet(),
      "emails")

  private val nullableMutableListOfSharedTeamAdapter: JsonAdapter<MutableList<SharedTeam>?> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, SharedTeam::class.java), emptySet(), "teams")

  /**
   * javaObjectType asks for java.lang.Boolean instead of primitive boolean, so a JSON null maps to
   * null; all ten flags share this adapter.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "showNotes")

  /**
   * The capacity 35 is the length of the three appended pieces, 21 + 13 + 1, so the builder never
   * has to grow.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("SharedMeeting").append(')') }

  /**
   * Every local starts null, so a key missing from the JSON leaves that property null, and a
   * repeated key overwrites the earlier value. The reader must be at the start of an object, or
   * beginObject throws.
   */
  override fun fromJson(reader: JsonReader): SharedMeeting {
    reader.beginObject()
    var uuid: String? = null
    var meeting: String? = null
    var emails: MutableList<Person>? = null
    var teams: MutableList<SharedTeam>? = null
    var publicUrl: String? = null
    var showNotes: Boolean? = null
    var shareUntil: String? = null
    var showTopics: Boolean? = null
    var showSnippets: Boolean? = null
    var showInsights: Boolean? = null
    var showKeywords: Boolean? = null
    var showSpeakers: Boolean? = null
    var showQuestions: Boolean? = null
    var showTranscript: Boolean? = null
    var autoAllowSameDomainAccess: Boolean? = null
    var notifySharerWhenLinkViewed: Boolean? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, nested objects and arrays included, so the next
          // loop pass starts at the next name.
          reader.skipValue()
        }
        0 -> uuid = nullableStringAdapter.fromJson(reader)
        1 -> meeting = nullableStringAdapter.fromJson(reader)
        // An error inside any list element propagates out of fromJson, so no partial SharedMeeting
        // is returned.
        2 -> emails = nullableMutableListOfPersonAdapter.fromJson(reader)
        3 -> teams = nullableMutableListOfSharedTeamAdapter.fromJson(reader)
        4 -> publicUrl = nullableStringAdapter.fromJson(reader)
        5 -> showNotes = nullableBooleanAdapter.fromJson(reader)
        6 -> shareUntil = nullableStringAdapter.fromJson(reader)
        7 -> showTopics = nullableBooleanAdapter.fromJson(reader)
        8 -> showSnippets = nullableBooleanAdapter.fromJson(reader)
        9 -> showInsights = nullableBooleanAdapter.fromJson(reader)
        10 -> showKeywords = nullableBooleanAdapter.fromJson(reader)
        11 -> showSpeakers = nullableBooleanAdapter.fromJson(reader)
        12 -> showQuestions = nullableBooleanAdapter.fromJson(reader)
        13 -> showTranscript = nullableBooleanAdapter.fromJson(reader)
        14 -> autoAllowSameDomainAccess = nullableBooleanAdapter.fromJson(reader)
        15 -> notifySharerWhenLinkViewed = nullableBooleanAdapter.fromJson(reader)
      }
    }

    // Consumes the closing brace, so a caller reading an enclosing array or object carries on at
    // the next token.
    reader.endObject()
    // Example: {"uuid":"a","show_notes":true,"x":1} gives uuid "a" and showNotes true, skips x,
    // and leaves every other property null.
    return SharedMeeting(
        uuid = uuid, meeting = meeting, emails = emails, teams = teams,
        publicUrl = publicUrl, showNotes = showNotes, shareUntil = shareUntil,
        showTopics = showTopics, showSnippets = showSnippets, showInsights =
        showInsights, showKeywords = showKeywords, showSpeakers = showSpeakers,
        showQuestions = showQuestions, showTranscript = showTranscript,
        autoAllowSameDomainAccess = autoAllowSameDomainAccess,
        notifySharerWhenLinkViewed = notifySharerWhenLinkViewed
    )
  }

  /**
   * Null values go through the nullable adapters. Whether a key with a null value still appears
   * depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: SharedMeeting?) {
    // The check runs before beginObject, so nothing is written when it throws.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The order of the name calls below fixes the key order in the output, independent of the
    // order in options.
    writer.beginObject()
    writer.name("uuid")
    nullableStringAdapter.toJson(writer, value_.uuid)

    writer.name("meeting")
    nullableStringAdapter.toJson(writer, value_.meeting)

    writer.name("emails")
    nullableMutableListOfPersonAdapter.toJson(writer, value_.emails)

    writer.name("teams")
    nullableMutableListOfSharedTeamAdapter.toJson(writer, value_.teams)

    writer.name("public_url")
    nullableStringAdapter.toJson(writer, value_.publicUrl)

    writer.name("show_notes")
    nullableBooleanAdapter.toJson(writer, value_.showNotes)

    writer.name("share_until")
    nullableStringAdapter.toJson(writer, value_.shareUntil)

    writer.name("show_topics")
    nullableBooleanAdapter.toJson(writer, value_.showTopics)

    writer.name("show_snippets")
    nullableBooleanAdapter.toJson(writer, value_.showSnippets)

    writer.name("show_insights")
    nullableBooleanAdapter.toJson(writer, value_.showInsights)

    writer.name("show_keywords")
    nullableBooleanAdapter.toJson(writer, value_.showKeywords)

    writer.name("show_speakers")
    nullableBooleanAdapter.toJson(writer, value_.showSpeakers)

    writer.name("show_questions")
    nullableBooleanAdapter.toJson(writer, value_.showQuestions)

    writer.name("show_transcript")
    nullableBooleanAdapter.toJson(writer, value_.showTranscript)

    writer.name("auto_allow_same_domain_access")
    nullableBooleanAdapter.toJson(writer, value_.autoAllowSameDomainAccess)

    writer.name("notify_sharer_when_link_viewed")
    nullableBooleanAdapter.toJson(writer, value_.notifySharerWhenLinkViewed)

    writer.endObject()
  }
}
