/*
 * Converts TeamNUserSharing to and from a JSON object whose "users" and "teams" keys each hold a
 * SharedMeeting that may be null, and one SharedMeeting adapter serves both keys. fromJson records
 * in a bit mask which keys appeared. It then calls either the primary constructor or a cached
 * reflective defaults constructor, so absent keys take their Kotlin default values. toJson writes
 * both keys in a fixed order.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class TeamNUserSharingJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TeamNUserSharing>() {
  /**
   * Key order sets the selectName indexes: 0 is "users" and 1 is "teams", matching the branches in
   * fromJson.
   */
  private val options: Options = Options.of("users", "teams")

  private val nullableSharedMeetingAdapter: JsonAdapter<SharedMeeting?> =
      moshi.adapter(SharedMeeting::class.java, emptySet(), "users")

  @Volatile
  private var constructorRef: Constructor<TeamNUserSharing>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("TeamNUserSharing").append(')')
  }

  override fun fromJson(reader: JsonReader): TeamNUserSharing {
    var users: SharedMeeting? = null
    var teams: SharedMeeting? = null
    // Starts with every bit set, and reading a key clears its bit. So an explicit JSON null counts
    // as present, while an absent key keeps its bit and later gets its declared default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            users = nullableSharedMeetingAdapter.fromJson(reader)
            mask0 = mask0 and 0xFFFFFFFE.toInt()
        }
        1 -> {
            teams = nullableSharedMeetingAdapter.fromJson(reader)
            mask0 = mask0 and 0xFFFFFFFD.toInt()
        }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFFC means bits 0 and 1 were both cleared. With only "teams" in the input the mask is
    // 0xFFFFFFFD, so the else branch runs and users takes its default.
    if (mask0 == 0xFFFFFFFC.toInt()) {
      // All parameters with defaults were read, so the primary constructor can be used directly.
      @Suppress("UNCHECKED_CAST")
      return TeamNUserSharing(
        users = users,
        teams = teams
      )
    } else {
      // Some parameters were not read; invoke the synthetic defaults constructor with the mask.
      val constructorTemp =
          constructorRef ?: TeamNUserSharing::class.java.getDeclaredConstructor(
              SharedMeeting::class.java, SharedMeeting::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { constructorRef = it }
      return constructorTemp.newInstance(
          users,
          teams,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: TeamNUserSharing?) {
    if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("users")
    nullableSharedMeetingAdapter.toJson(writer, value_.users)
    writer.name("teams")
    nullableSharedMeetingAdapter.toJson(writer, value_.teams)
    writer.endObject()
  }
}
