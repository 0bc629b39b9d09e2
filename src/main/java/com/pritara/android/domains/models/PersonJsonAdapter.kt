/*
 * Converts Person to and from a JSON object with Moshi. fromJson reads keys in any order into
 * local variables, handing each value to a shared nullable String or Boolean adapter. It then
 * builds the Person through the normal constructor, or, when a defaulted key was absent, through
 * the reflective defaults constructor, which it looks up once and caches in constructorRef. toJson
 * writes all fourteen keys in a fixed order. Both directions use the same key names, so renaming a
 * key means changing options, the numbered branches and the writer.name calls together.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

@Suppress("unused", "DEPRECATION", "UNCHECKED_CAST")
class PersonJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Person>() {
  /**
   * selectName returns the position of a matched key in this list, so the order here must match
   * the numbered branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "email", "comment", "position",
      "last_name", "is_active", "first_name", "person_name", "common_name", "profile_pic",
      "job_function", "response_status", "shared_via_playlist", "shared_via_same_domain")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "uuid")

  /**
   * Asking for the boxed Boolean type lets a JSON null decode to null instead of failing as a
   * primitive boolean would.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isActive")

  @Volatile
  private var constructorRef: Constructor<Person>? = null

  override fun fromJson(reader: JsonReader): Person {
    var uuid: String? = null
    var email: String? = null
    var comment: String? = null
    var position: String? = null
    var lastName: String? = null
    var isActive: Boolean? = null
    var firstName: String? = null
    var personName: String? = null
    var commonName: String? = null
    var profilePic: String? = null
    var jobFunction: String? = null
    var responseStatus: String? = null
    var sharedViaPlaylist: Boolean? = null
    var sharedViaSameDomain: Boolean? = null
    // Every bit starts set. Bits 12 and 13 are cleared when shared_via_playlist and
    // shared_via_same_domain are read, and a bit still set tells the defaults constructor to use
    // that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A key repeated in the input overwrites the earlier value, while a JSON null and a
        // missing key both leave the variable null.
        0 -> uuid = nullableStringAdapter.fromJson(reader)
        1 -> email = nullableStringAdapter.fromJson(reader)
        2 -> comment = nullableStringAdapter.fromJson(reader)
        3 -> position = nullableStringAdapter.fromJson(reader)
        4 -> lastName = nullableStringAdapter.fromJson(reader)
        5 -> isActive = nullableBooleanAdapter.fromJson(reader)
        6 -> firstName = nullableStringAdapter.fromJson(reader)
        7 -> personName = nullableStringAdapter.fromJson(reader)
        8 -> commonName = nullableStringAdapter.fromJson(reader)
        9 -> profilePic = nullableStringAdapter.fromJson(reader)
        10 -> jobFunction = nullableStringAdapter.fromJson(reader)
        11 -> responseStatus = nullableStringAdapter.fromJson(reader)
        12 -> {
          sharedViaPlaylist = nullableBooleanAdapter.fromJson(reader)
          // 0xffffefff clears only bit 12, which is sharedViaPlaylist's index among the
          // constructor parameters.
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          sharedViaSameDomain = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffcfff is -1 with bits 12 and 13 cleared, so this holds only when both defaulted keys
    // appeared. For example, with only shared_via_playlist present, mask0 is 0xffffefff, the else
    // branch runs, and the still-set bit 13 gives sharedViaSameDomain its default of null.
    return if (mask0 == 0xffffcfff.toInt()) {
      // All parameters with default values are present, take fast path.
      Person(
        uuid = uuid,
        email = email,
        comment = comment,
        position = position,
        lastName = lastName,
        isActive = isActive,
        firstName = firstName,
        personName = personName,
        commonName = commonName,
        profilePic = profilePic,
        jobFunction = jobFunction,
        responseStatus = responseStatus,
        sharedViaPlaylist = sharedViaPlaylist,
        sharedViaSameDomain = sharedViaSameDomain
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      val localConstructor = this.constructorRef ?: Person::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType, Int::class.javaPrimitiveType!!, DefaultConstructorMarker::class.java).also {
          this.constructorRef = it }
      // The arguments follow the declared parameter order, followed by mask0 and a null
      // DefaultConstructorMarker, matching the types passed to getDeclaredConstructor.
      val result = localConstructor.newInstance(
          uuid,
          email,
          comment,
          position,
          lastName,
          isActive,
          firstName,
          personName,
          commonName,
          profilePic,
          jobFunction,
          responseStatus,
          sharedViaPlaylist,
          sharedViaSameDomain,
          mask0,
          null
      )
      result
    }
  }

  /**
   * Writes every property, including null ones. Whether null entries appear in the output depends
   * on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: Person?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uuid")
    nullableStringAdapter.toJson(writer, value_.uuid)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.name("comment")
    nullableStringAdapter.toJson(writer, value_.comment)
    writer.name("position")
    nullableStringAdapter.toJson(writer, value_.position)
    writer.name("last_name")
    nullableStringAdapter.toJson(writer, value_.lastName)
    writer.name("is_active")
    nullableBooleanAdapter.toJson(writer, value_.isActive)
    writer.name("first_name")
    nullableStringAdapter.toJson(writer, value_.firstName)
    writer.name("person_name")
    nullableStringAdapter.toJson(writer, value_.personName)
    writer.name("common_name")
    nullableStringAdapter.toJson(writer, value_.commonName)
    writer.name("profile_pic")
    nullableStringAdapter.toJson(writer, value_.profilePic)
    writer.name("job_function")
    nullableStringAdapter.toJson(writer, value_.jobFunction)
    writer.name("response_status")
    nullableStringAdapter.toJson(writer, value_.responseStatus)
    writer.name("shared_via_playlist")
    nullableBooleanAdapter.toJson(writer, value_.sharedViaPlaylist)
    writer.name("shared_via_same_domain")
    nullableBooleanAdapter.toJson(writer, value_.sharedViaSameDomain)
    writer.endObject()
  }

  /**
   * 28 is the exact length of GeneratedJsonAdapter(Person).
   */
  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Person").append(')') }
}
