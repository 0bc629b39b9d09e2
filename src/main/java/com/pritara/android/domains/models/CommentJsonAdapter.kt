/*
 * Moshi adapter for Comment. toJson writes all sixteen keys in a fixed order, and fromJson matches
 * keys by position in options. Five properties have defaults: privacy, notify, count, editedAt and
 * deletedAt. fromJson tracks which of their keys it saw in a bitmask. When any of the five is
 * missing, it builds the result through a reflected defaults constructor, which is cached across
 * calls.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util

public class CommentJsonAdapter(moshi: Moshi) : JsonAdapter<Comment>() {
  /**
   * The index selectName returns is a key's position in this list, so the branches in fromJson
   * must follow the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "text", "privacy",
      "notify", "children", "end_ts", "user_email", "start_ts", "is_active", "created_by",
      "created_at", "children_count", "edited_at", "deleted_at", "user_mentions", "team_mentions")

  /**
   * One adapter serves every property of the same type. The last argument names the property only
   * for error messages.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "privacy")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "notify")

  /**
   * The element type is Comment itself, so nested replies are decoded through the same adapter
   * recursively.
   */
  private val nullableListOfCommentAdapter: JsonAdapter<List<Comment>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Comment::class.java), emptySet(),
      "children")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "endTime")

  private val nullablePersonAdapter: JsonAdapter<Person?> = moshi.adapter(Person::class.java, emptySet(),
      "createdBy")

  private val nullableListOfPersonAdapter: JsonAdapter<List<Person>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Person::class.java), emptySet(),
      "mentions")

  private val nullableListOfTeamAdapter: JsonAdapter<List<Team>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Team::class.java), emptySet(),
      "teamMentions")

  /**
   * Reflection runs on the first decode that lacks a defaulted key. Volatile lets other threads
   * see the stored constructor; if two threads race, both look up the same constructor and either
   * result may be kept.
   */
  @Volatile
  private var constructorRef: Constructor<Comment>? = null

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Comment").append(')') }

  /**
   * Null properties are passed on as null, so whether their keys appear in the output is up to the
   * writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value_: Comment?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uuid")
    nullableStringAdapter.toJson(writer, value_.uuid)
    writer.name("text")
    nullableStringAdapter.toJson(writer, value_.text)
    writer.name("privacy")
    nullableIntAdapter.toJson(writer, value_.privacy)
    writer.name("notify")
    nullableBooleanAdapter.toJson(writer, value_.notify)
    writer.name("children")
    nullableListOfCommentAdapter.toJson(writer, value_.children)
    writer.name("end_ts")
    nullableDoubleAdapter.toJson(writer, value_.endTime)
    writer.name("user_email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.name("start_ts")
    nullableDoubleAdapter.toJson(writer, value_.startTime)
    writer.name("is_active")
    nullableBooleanAdapter.toJson(writer, value_.isActive)
    writer.name("created_by")
    nullablePersonAdapter.toJson(writer, value_.createdBy)
    writer.name("created_at")
    nullableStringAdapter.toJson(writer, value_.createdAt)
    writer.name("children_count")
    nullableIntAdapter.toJson(writer, value_.count)
    writer.name("edited_at")
    nullableStringAdapter.toJson(writer, value_.editedAt)
    writer.name("deleted_at")
    nullableStringAdapter.toJson(writer, value_.deletedAt)
    writer.name("user_mentions")
    nullableListOfPersonAdapter.toJson(writer, value_.mentions)
    writer.name("team_mentions")
    nullableListOfTeamAdapter.toJson(writer, value_.teamMentions)
    writer.endObject()
  }

  /**
   * Keys may come in any order. A key that repeats overwrites the earlier value.
   */
  public override fun fromJson(reader: JsonReader): Comment? {
    var uuid: String? = null
    var text: String? = null
    var privacy: Int? = null
    var notify: Boolean? = null
    var children: List<Comment>? = null
    var endTime: Double? = null
    var email: String? = null
    var startTime: Double? = null
    var isActive: Boolean? = null
    var createdBy: Person? = null
    var createdAt: String? = null
    var count: Int? = null
    var editedAt: String? = null
    var deletedAt: String? = null
    var mentions: List<Person>? = null
    var teamMentions: List<Team>? = null
    // All bits start at 1. A defaulted property clears the bit at its constructor position once
    // its key is read, even if the value is JSON null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // For properties without a default, a missing key and an explicit null both leave the
        // value as null.
        0 -> uuid = nullableStringAdapter.fromJson(reader)
        1 -> text = nullableStringAdapter.fromJson(reader)
        2 -> {
          privacy = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          notify = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> children = nullableListOfCommentAdapter.fromJson(reader)
        5 -> endTime = nullableDoubleAdapter.fromJson(reader)
        6 -> email = nullableStringAdapter.fromJson(reader)
        7 -> startTime = nullableDoubleAdapter.fromJson(reader)
        8 -> isActive = nullableBooleanAdapter.fromJson(reader)
        9 -> createdBy = nullablePersonAdapter.fromJson(reader)
        10 -> createdAt = nullableStringAdapter.fromJson(reader)
        11 -> {
          count = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000800.inv()
        }
        12 -> {
          editedAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00001000.inv()
        }
        13 -> {
          deletedAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00002000.inv()
        }
        14 -> mentions = nullableListOfPersonAdapter.fromJson(reader)
        15 -> teamMentions = nullableListOfTeamAdapter.fromJson(reader)
        else -> {
        }
      }
    }
    reader.endObject()
    // All fields with default values were present
    if (mask0 == 0x0000380c.inv()) {
      return Comment(
        uuid = uuid,
        text = text,
        privacy = privacy,
        notify = notify,
        children = children,
        endTime = endTime,
        email = email,
        startTime = startTime,
        isActive = isActive,
        createdBy = createdBy,
        createdAt = createdAt,
        count = count,
        editedAt = editedAt,
        deletedAt = deletedAt,
        mentions = mentions,
        teamMentions = teamMentions,
      )
    } else {
      // At least one defaulted key was missing, so its Kotlin default has to be applied, and only
      // the synthetic defaults constructor can do that.
      val localConstructorRef = this.constructorRef
      val localResult: Constructor<Comment>
      if (localConstructorRef == null) {
        // The signature is the sixteen properties, an int mask and the marker.
        // Int::class.javaPrimitiveType matches the int mask parameter.
        localResult = Comment::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          Int::class.javaObjectType,
          Boolean::class.javaObjectType,
          List::class.java,
          Double::class.javaObjectType,
          String::class.java,
          Double::class.javaObjectType,
          Boolean::class.javaObjectType,
          Person::class.java,
          String::class.java,
          Int::class.javaObjectType,
          String::class.java,
          String::class.java,
          List::class.java,
          List::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
        )
        this.constructorRef = localResult
      } else {
        localResult = localConstructorRef
      }
      // Set mask bits tell the constructor which arguments to replace with defaults. For example,
      // JSON without children_count leaves bit 11 set, so count becomes 0, while "children_count":
      // null clears the bit and count stays null. The trailing null fills the marker slot.
      return localResult.newInstance(
        uuid,
        text,
        privacy,
        notify,
        children,
        endTime,
        email,
        startTime,
        isActive,
        createdBy,
        createdAt,
        count,
        editedAt,
        deletedAt,
        mentions,
        teamMentions,
        mask0,
        null,
      )
    }
  }
}
