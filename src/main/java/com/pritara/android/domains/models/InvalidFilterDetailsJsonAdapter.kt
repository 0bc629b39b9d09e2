/*
 * Reads and writes InvalidFilterDetails as a JSON object with keys reason, values_deleted and
 * supported_operators. Reading tracks in a bit mask which of the two defaulted list keys appeared.
 * When both did, it calls the primary constructor; otherwise it calls the Kotlin defaults
 * constructor, found by reflection and cached, so a missing list takes its declared default.
 * Writing always emits all three keys in the same order.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

public class InvalidFilterDetailsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<InvalidFilterDetails>() {
  private val options: JsonReader.Options = JsonReader.Options.of("reason", "values_deleted",
      "supported_operators")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
        "reason")

  /**
   * Elements are typed as Any, so each becomes whatever generic value Moshi produces for it, such
   * as a Double for a JSON number or a Map for an object.
   */
  private val nullableListOfAnyAdapter: JsonAdapter<List<Any>?> = moshi.adapter<List<Any>?>(Types.newParameterizedType(MutableList::class.java,
      Any::class.java), emptySet(), "deletedValues")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter<List<String>?>(Types.newParameterizedType(MutableList::class.java,
      String::class.java), emptySet(), "supportedOperators")

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("InvalidFilterDetails").append(')') }

  public override fun fromJson(reader: JsonReader): InvalidFilterDetails {
    var reason: String? = null
    var deletedValues: List<Any>? = null
    var supportedOperators: List<String>? = null
    // Only bits 1 and 2 are ever cleared; reason has no default, so reading it leaves bit 0 set,
    // and the target value 0xfffffff9 keeps that bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> reason = nullableStringAdapter.fromJson(reader)
        1 -> {
          deletedValues = nullableListOfAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          supportedOperators = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: a body with only reason and values_deleted gives -1 and ~2 = 0xfffffffd; bit 2 is
    // still set, so the defaults constructor supplies null for supportedOperators.
    return if (mask0 == 0xfffffff9.toInt()) {
      InvalidFilterDetails(
        reason = reason,
        deletedValues = deletedValues,
        supportedOperators = supportedOperators
      )
    } else {
      // Some defaulted properties were absent: use the synthetic defaults constructor with the mask
      val localConstructor: Constructor<InvalidFilterDetails> = this.constructorRef ?:
          InvalidFilterDetails::class.java.getDeclaredConstructor(String::class.java, List::class.java,
          List::class.java, Int::class.javaPrimitiveType!!, DefaultConstructorMarker::class.java).also {
        // Stored in the volatile field so later reads with a missing list skip the reflective
        // lookup.
        this.constructorRef = it
      }
      localConstructor.newInstance(reason,
          deletedValues,
          supportedOperators,
          mask0,
          null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: InvalidFilterDetails?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("reason")
    nullableStringAdapter.toJson(writer, value_.reason)
    writer.name("values_deleted")
    nullableListOfAnyAdapter.toJson(writer, value_.deletedValues)
    writer.name("supported_operators")
    nullableListOfStringAdapter.toJson(writer, value_.supportedOperators)
    writer.endObject()
  }

  @Volatile
  private var constructorRef: Constructor<InvalidFilterDetails>? = null
}
