/*
 * Converts ShareInvitePayload to and from a JSON object with Moshi. fromJson accepts keys in any
 * order and matches each one by its index in options. It passes each value to one of three shared
 * delegate adapters and records in a bit mask which properties appeared. It then builds the object
 * through the public constructor, or, when keys were missing, through the Kotlin default-argument
 * constructor, which it finds by reflection and caches in constructorRef. toJson writes all twelve
 * keys in a fixed order through the same delegates.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util

class ShareInvitePayloadJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ShareInvitePayload>() {
  /**
   * selectName returns an index into this list, so the branches in fromJson depend on this exact
   * order; inserting a name shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("comment", "teams", "emails", "show_notes",
      "share_until", "show_snippets", "show_insights", "show_keywords", "show_questions",
      "show_transcript", "auto_allow_same_domain_access",
      "notify_sharer_when_link_viewed")

  /**
   * One delegate serves both comment and share_until, and a JSON null reads as null rather than
   * failing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "comment")

  /**
   * The parameterized type lets Moshi resolve the element type for teams and emails.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      String::class.java), emptySet(), "teams")

  /**
   * The boxed Boolean type lets a JSON null map to null; all eight flags share this delegate.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
      "showNotes")

  /**
   * Filled on the first fromJson call that needs defaults; volatile so a constructor stored by one
   * thread is seen by others.
   */
  @Volatile
  private var constructorRef: Constructor<ShareInvitePayload>? = null

  override fun fromJson(reader: JsonReader): ShareInvitePayload {
    reader.beginObject()
    // Each cleared bit marks a property present in the JSON; the rest take their defaults.
    var mask = -1
    var comment: String? = null
    var teams: List<String>? = null
    var emails: List<String>? = null
    var showNotes: Boolean? = null
    var shareUntil: String? = null
    var showSnippets: Boolean? = null
    var showInsights: Boolean? = null
    var showKeywords: Boolean? = null
    var showQuestions: Boolean? = null
    var showTranscript: Boolean? = null
    var autoAllowSameDomainAccess: Boolean? = null
    var notifySharerWhenLinkViewed: Boolean? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped together with their values, so extra fields in the input do
          // not make parsing fail.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          comment = nullableStringAdapter.fromJson(reader)
          // Bit n stands for the property at index n. For input holding only comment and teams,
          // mask ends as -1 and not 1 and not 2, which is -4.
          mask = mask and 1.inv()
        }
        1 -> {
          teams = nullableListOfStringAdapter.fromJson(reader)
          mask = mask and 2.inv()
        }
        2 -> {
          emails = nullableListOfStringAdapter.fromJson(reader)
          mask = mask and 4.inv()
        }
        3 -> {
          showNotes = nullableBooleanAdapter.fromJson(reader)
          mask = mask and 8.inv()
        }
        4 -> {
          shareUntil = nullableStringAdapter.fromJson(reader)
          mask = mask and 16.inv()
        }
        5 -> {
          showSnippets = nullableBooleanAdapter.fromJson(reader)
          mask = mask and 32.inv()
        }
        6 -> {
          showInsights = nullableBooleanAdapter.fromJson(reader)
          mask = mask and 64.inv()
        }
        7 -> {
          showKeywords = nullableBooleanAdapter.fromJson(reader)
          mask = mask and 128.inv()
        }
        8 -> {
          showQuestions = nullableBooleanAdapter.fromJson(reader)
          mask = mask and 256.inv()
        }
        9 -> {
          showTranscript = nullableBooleanAdapter.fromJson(reader)
          mask = mask and 512.inv()
        }
        10 -> {
          autoAllowSameDomainAccess = nullableBooleanAdapter.fromJson(reader)
          mask = mask and 1024.inv()
        }
        11 -> {
          notifySharerWhenLinkViewed = nullableBooleanAdapter.fromJson(reader)
          mask = mask and 2048.inv()
        }
        else -> Unit
      }
    }
    reader.endObject()
    // -1 with its low twelve bits cleared is -4096, meaning every key appeared, even with a null
    // value, so no defaults are needed and no reflection is used.
    if (mask == -4096) {
      @Suppress("UNCHECKED_CAST")
      return ShareInvitePayload(
          comment, teams, emails, showNotes, shareUntil, showSnippets, showInsights, showKeywords,
          showQuestions, showTranscript, autoAllowSameDomainAccess, notifySharerWhenLinkViewed)
    }
    // The default-argument constructor takes the twelve values, then the mask (a set bit means
    // that parameter takes its declared default), then a trailing marker parameter that sets it
    // apart from the public constructor.
    val localConstructor: Constructor<ShareInvitePayload> =
        this.constructorRef ?: ShareInvitePayload::class.java.getDeclaredConstructor(String::class.java, List::class.java,
            List::class.java, Boolean::class.javaObjectType, String::class.java,
            Boolean::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
            Boolean::class.javaObjectType, Boolean::class.javaObjectType,
            Boolean::class.javaObjectType, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The final null fills the marker. With mask -4, comment and teams keep the values read and
    // the other ten properties take their defaults.
    return localConstructor.newInstance(
        comment,
        teams,
        emails,
        showNotes,
        shareUntil,
        showSnippets,
        showInsights,
        showKeywords,
        showQuestions,
        showTranscript,
        autoAllowSameDomainAccess,
        notifySharerWhenLinkViewed,
        mask,
        null
    )
  }

  /**
   * A null payload is rejected here; to write a JSON null, the adapter must be wrapped with
   * nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: ShareInvitePayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every name is written even for null values; with Moshi's default of serializeNulls off, the
    // writer drops those names from the output.
    writer.name("comment")
    nullableStringAdapter.toJson(writer, value_.comment)
    writer.name("teams")
    nullableListOfStringAdapter.toJson(writer, value_.teams)
    writer.name("emails")
    nullableListOfStringAdapter.toJson(writer, value_.emails)
    writer.name("show_notes")
    nullableBooleanAdapter.toJson(writer, value_.showNotes)
    writer.name("share_until")
    nullableStringAdapter.toJson(writer, value_.shareUntil)
    writer.name("show_snippets")
    nullableBooleanAdapter.toJson(writer, value_.showSnippets)
    writer.name("show_insights")
    nullableBooleanAdapter.toJson(writer, value_.showInsights)
    writer.name("show_keywords")
    nullableBooleanAdapter.toJson(writer, value_.showKeywords)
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

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("ShareInvitePayload").append(')') }
}
