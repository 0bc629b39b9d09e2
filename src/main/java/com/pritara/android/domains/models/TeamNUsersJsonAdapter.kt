/*
 * Converts TeamNUsers to and from a JSON object with a required "users" key and an optional
 * "teams" key. fromJson fails on a null or absent "users" and tracks only "teams" in a bit mask.
 * It uses the primary constructor when "teams" was read and the cached reflective defaults
 * constructor otherwise. toJson writes "users" then "teams".
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * ```kotlin
 * // GeneratedJsonAdapter(TeamNUsers) example:
 * public constructor(
 *   users: Users,
 *   teams: Teams? = null
 * )
 * ```
 */
public class TeamNUsersJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TeamNUsers>() {
  private val options: Options = Options.of("users", "teams")

  private val usersAdapter: JsonAdapter<Users> =
      moshi.adapter(Users::class.java, emptySet(), "users")

  private val nullableTeamsAdapter: JsonAdapter<Teams?> =
      moshi.adapter(Teams::class.java, emptySet(), "teams")

  /**
   * Looked up on first use and then cached. Two threads may both look it up, but each stores the
   * same constructor, and volatile makes the write visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<TeamNUsers>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("TeamNUsers").append(')')
  }

  override fun fromJson(reader: JsonReader): TeamNUsers {
    var users: Users? = null
    var teams: Teams? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // A JSON null for "users" throws here, while an absent "users" key is caught after the
            // loop by missingProperty.
            users = usersAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("users", "users", reader)
        }
        1 -> {
            teams = nullableTeamsAdapter.fromJson(reader)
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
    // Only bit 1 is ever cleared. Input {"users":{...}} leaves mask0 at -1 (0xFFFFFFFF), so the
    // defaults constructor runs with bit 1 set and teams becomes null.
    if (mask0 == 0xFFFFFFFD.toInt()) {
      return TeamNUsers(
        users = users ?: throw Util.missingProperty("users", "users", reader),
        teams = teams
      )
    } else {
      // Some parameters were not read; invoke the synthetic defaults constructor with the mask.
      val constructorTemp =
          constructorRef ?: TeamNUsers::class.java.getDeclaredConstructor(
              Users::class.java, Teams::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { constructorRef = it }
      // The last argument fills the constructor's marker parameter and is passed as null.
      return constructorTemp.newInstance(
          users ?: throw Util.missingProperty("users", "users", reader),
          teams,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: TeamNUsers?) {
    if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("users")
    usersAdapter.toJson(writer, value_.users)
    writer.name("teams")
    nullableTeamsAdapter.toJson(writer, value_.teams)
    writer.endObject()
  }
}
