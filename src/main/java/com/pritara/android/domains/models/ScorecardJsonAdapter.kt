/*
 * Converts Scorecard objects to and from JSON objects, passing each value to a type-specific
 * adapter obtained once from Moshi in the constructor. fromJson collects matched keys into local
 * variables and builds the Scorecard only after the closing brace, so required fields are checked
 * at the end. toJson writes the same keys in the same order as the options table. id,
 * number_questions_answered and scorecard_template are required; every other key may be absent or
 * null.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ScorecardJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Scorecard>() {
  /**
   * Each name's position here is the number selectName returns and the branch index in fromJson's
   * when, so reordering entries sends values to the wrong fields. The keys are JSON spellings such
   * as final_score, not property names.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "uuid", "state",
      "created", "modified", "comments", "final_score", "is_active",
      "created_by", "modified_by", "requested_by", "scorecard_for",
      "number_questions_answered", "scorecard_template")

  /**
   * Shared by id and number_questions_answered, both of which are required.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "uuid")

  /**
   * The parameterized List<ScoreComment> type makes Moshi supply a list adapter that decodes each
   * element as a ScoreComment.
   */
  private val nullableListOfScoreCommentAdapter: JsonAdapter<List<ScoreComment>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ScoreComment::class.java), emptySet(), "comments")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(),
      "score")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
      "isActive")

  /**
   * One Person adapter serves all four person keys; its trailing name comes from the first of
   * them, createdBy.
   */
  private val nullablePersonAdapter: JsonAdapter<Person?> = moshi.adapter(Person::class.java, emptySet(),
      "createdBy")

  private val scoreTemplateAdapter: JsonAdapter<ScoreTemplate> =
      moshi.adapter(ScoreTemplate::class.java, emptySet(), "template")

  /**
   * Example:
   * {'id':5,'final_score':null,'number_questions_answered':3,'scorecard_template':{…},'x':1} skips
   * x, leaves score and the other optional fields null, and returns a Scorecard with id 5 and
   * queAnswered 3. If a key repeats, its later value wins because each branch simply reassigns.
   */
  override fun fromJson(reader: JsonReader): Scorecard {
    var id: Int? = null
    var uuid: String? = null
    var state: String? = null
    var created: String? = null
    var modified: String? = null
    var comments: List<ScoreComment>? = null
    var score: Double? = null
    var isActive: Boolean? = null
    var createdBy: Person? = null
    var modifiedBy: Person? = null
    var requestedBy: Person? = null
    var scorecardFor: Person? = null
    var queAnswered: Int? = null
    var template: ScoreTemplate? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, nested objects included, which keeps the reader
          // positioned on the next key.
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for a required key fails here, with an error naming both the
          // property and its JSON key.
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> uuid = nullableStringAdapter.fromJson(reader)
        2 -> state = nullableStringAdapter.fromJson(reader)
        3 -> created = nullableStringAdapter.fromJson(reader)
        4 -> modified = nullableStringAdapter.fromJson(reader)
        5 -> comments = nullableListOfScoreCommentAdapter.fromJson(reader)
        6 -> score = nullableDoubleAdapter.fromJson(reader)
        7 -> isActive = nullableBooleanAdapter.fromJson(reader)
        8 -> createdBy = nullablePersonAdapter.fromJson(reader)
        9 -> modifiedBy = nullablePersonAdapter.fromJson(reader)
        10 -> requestedBy = nullablePersonAdapter.fromJson(reader)
        11 -> scorecardFor = nullablePersonAdapter.fromJson(reader)
        12 -> queAnswered = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("queAnswered",
            "number_questions_answered", reader)
        13 -> template = scoreTemplateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("template",
            "scorecard_template", reader)
      }
    }
    reader.endObject()
    // A required key never seen in the loop is reported here instead; for example, an object
    // without scorecard_template fails naming template.
    return Scorecard(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        uuid = uuid,
        state = state,
        created = created,
        modified = modified,
        comments = comments,
        score = score,
        isActive = isActive,
        createdBy = createdBy,
        modifiedBy = modifiedBy,
        requestedBy = requestedBy,
        scorecardFor = scorecardFor,
        queAnswered = queAnswered ?: throw Util.missingProperty("queAnswered",
            "number_questions_answered", reader),
        template = template ?: throw Util.missingProperty("template", "scorecard_template", reader)
    )
  }

  /**
   * Writes all fourteen keys in options order, and how null-valued optional properties appear
   * depends on the writer's null-serialization setting. A null Scorecard is refused rather than
   * written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: Scorecard?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("uuid")
    nullableStringAdapter.toJson(writer, value_.uuid)
    writer.name("state")
    nullableStringAdapter.toJson(writer, value_.state)
    writer.name("created")
    nullableStringAdapter.toJson(writer, value_.created)
    writer.name("modified")
    nullableStringAdapter.toJson(writer, value_.modified)
    writer.name("comments")
    nullableListOfScoreCommentAdapter.toJson(writer, value_.comments)
    writer.name("final_score")
    nullableDoubleAdapter.toJson(writer, value_.score)
    writer.name("is_active")
    nullableBooleanAdapter.toJson(writer, value_.isActive)
    writer.name("created_by")
    nullablePersonAdapter.toJson(writer, value_.createdBy)
    writer.name("modified_by")
    nullablePersonAdapter.toJson(writer, value_.modifiedBy)
    writer.name("requested_by")
    nullablePersonAdapter.toJson(writer, value_.requestedBy)
    writer.name("scorecard_for")
    nullablePersonAdapter.toJson(writer, value_.scorecardFor)
    writer.name("number_questions_answered")
    intAdapter.toJson(writer, value_.queAnswered)
    writer.name("scorecard_template")
    scoreTemplateAdapter.toJson(writer, value_.template)
    writer.endObject()
  }

  /**
   * The capacity 31 equals the length of the built text, so the builder never has to grow.
   */
  override fun toString(): String = buildString(31) {
    append("GeneratedJsonAdapter(").append("Scorecard").append(')')
  }
}
