/*
 * Converts Members to and from JSON, handing count, next, previous and results to nullable
 * adapters and active to a non-null Boolean adapter. fromJson records in a bit mask whether active
 * appeared; if it did, the primary constructor is used, otherwise the Kotlin synthetic default
 * constructor, found by reflection and cached, so that active takes its declared default. toJson
 * writes all five keys.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class MembersJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Members>() {

  private val options: JsonReader.Options = JsonReader.Options.of("count", "next", "previous",
      "results", "active")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "count")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "next")

  private val nullableListOfMemberAdapter: JsonAdapter<List<Member>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Member::class.java), emptySet(), "results")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(),
      "active")

  /**
   * Cached synthetic constructor; concurrent first calls may each look it up, and a later write
   * just replaces an equivalent Constructor.
   */
  @Volatile
  private var constructorRef: Constructor<Members>? = null

  override fun fromJson(reader: JsonReader): Members {
    reader.beginObject()
    var count: Int? = null
    var next: String? = null
    var previous: String? = null
    var results: List<Member>? = null
    // Placeholder only; when active is absent, the synthetic constructor ignores this value
    // because bit 4 of the mask is still set.
    var active: Boolean = false
    // Bit 4 cleared means "active" was read from the JSON.
    var mask0 = -1
    while (reader.hasNext()) {
      when(reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> count = nullableIntAdapter.fromJson(reader)
        1 -> next = nullableStringAdapter.fromJson(reader)
        2 -> previous = nullableStringAdapter.fromJson(reader)
        3 -> results = nullableListOfMemberAdapter.fromJson(reader)
        4 -> {
          // An explicit JSON null for active is an error, not a request for the default.
          active = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("active", "active", reader)
          // -17 is every bit except 16, so this clears bit 4: -1 becomes -17.
          mask0 = mask0 and -17
        }
      }
    }
    reader.endObject()
    // Example: {"active":false} leaves mask0 at -17 and takes this branch; {} keeps it at -1 and
    // goes to the synthetic constructor, giving active = true.
    return if (mask0 == -17) {
      Members(
          count = count,
          next = next,
          previous = previous,
          results = results,
          active = active)
    }
    else {
      // Use the synthetic constructor so the default value of "active" applies.
      val localConstructor: Constructor<Members>? = this.constructorRef ?: kotlin.run {
        // Parameter types of the synthetic constructor: the five properties, an Int mask of
        // defaulted parameters, then the default-constructor marker.
        val cs = arrayOf<Class<*>?>(Int::class.javaObjectType, String::class.java,
            String::class.java, List::class.java, Boolean::class.javaPrimitiveType!!,
            Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER)
        Members::class.java.getDeclaredConstructor(*cs).also { this.constructorRef = it }
      }
      // The trailing null fills the marker parameter.
      localConstructor!!.newInstance(count, next, previous, results, active, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: Members?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("count")
    nullableIntAdapter.toJson(writer, value.count)
    writer.name("next")
    nullableStringAdapter.toJson(writer, value.next)
    writer.name("previous")
    nullableStringAdapter.toJson(writer, value.previous)
    writer.name("results")
    nullableListOfMemberAdapter.toJson(writer, value.results)
    writer.name("active")
    booleanAdapter.toJson(writer, value.active)
    writer.endObject()
  }

  override fun toString(): String {
    return buildString(29) {
      append("GeneratedJsonAdapter(").append("Members").append(')')
    }
  }
}
