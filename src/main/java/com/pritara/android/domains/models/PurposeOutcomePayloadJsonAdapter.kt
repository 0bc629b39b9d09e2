/*
 * Reads and writes PurposeOutcomePayload JSON with the keys meeting, update_all and update_future,
 * reusing one nullable Boolean adapter for both flags. All three parameters have defaults, so
 * fromJson clears one mask bit for each key it finds. It calls the plain constructor only when all
 * three were seen. Otherwise it passes the mask to the Kotlin defaults constructor, which is found
 * by reflection once and kept in constructorRef. toJson emits the keys in that same order.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

@Suppress(
  "DEPRECATION",
  "ArrayInDataClass",
  "RedundantVisibilityModifier",
  "UNCHECKED_CAST",
  "PLATFORM_CLASS_MAPPED_TO_KOTLIN",
  "LocalVariableName",
  "REDUNDANT_PROJECTION",
  "RemoveRedundantQualifierName",
)
public class PurposeOutcomePayloadJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PurposeOutcomePayload>() {
  @Volatile
  private var constructorRef: Constructor<PurposeOutcomePayload>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("meeting", "update_all",
      "update_future")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "meeting")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "updateAll")

  /**
   * A capacity of 43 fits the result exactly: 21 characters of prefix, 21 of class name and the
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("PurposeOutcomePayload").append(')')
  }

  public override fun fromJson(reader: JsonReader): PurposeOutcomePayload {
    // A set bit tells the defaults constructor to use that parameter's default; bits 0, 1 and 2
    // belong to meeting, updateAll and updateFuture. Example: JSON containing only meeting gives
    // 0xfffffffe, so both flags take their default of null.
    var _mask0 = -1

    var meeting: String? = null
    var updateAll: Boolean? = null
    var updateFuture: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          meeting = nullableStringAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          updateAll = nullableBooleanAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          updateFuture = nullableBooleanAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 means bits 0 to 2 were all cleared, so no default is needed.
    if (_mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return PurposeOutcomePayload(
          meeting = meeting,
          updateAll = updateAll,
          updateFuture = updateFuture
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<PurposeOutcomePayload> = this.constructorRef ?:
          PurposeOutcomePayload::class.java.getDeclaredConstructor(String::class.java,
          Boolean::class.javaObjectType, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
          kotlin.jvm.internal.DefaultConstructorMarker::class.java).also {
          this.constructorRef = it
      }
      // The arguments follow the constructor's parameter order, and the trailing null fills the
      // DefaultConstructorMarker slot.
      return localConstructor.newInstance(
          meeting,
          updateAll,
          updateFuture,
          _mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: PurposeOutcomePayload?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("meeting")
    nullableStringAdapter.toJson(writer, value_.meeting)
    writer.name("update_all")
    nullableBooleanAdapter.toJson(writer, value_.updateAll)
    writer.name("update_future")
    nullableBooleanAdapter.toJson(writer, value_.updateFuture)
    writer.endObject()
  }
}
