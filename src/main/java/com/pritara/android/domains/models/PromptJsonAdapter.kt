/*
 * Reads and writes Prompt JSON objects with Moshi, matching the four keys by their position in a
 * fixed options list and handing each value to a shared nullable String or Int adapter. fromJson
 * records in a bit mask which defaulted fields were present. It then builds the object through the
 * plain constructor, or, when any of those fields is missing, through the Kotlin defaults
 * constructor, which is found by reflection and cached. toJson emits the four keys in a fixed
 * order.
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
public class PromptJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Prompt>() {
  @Volatile
  private var constructorRef: Constructor<Prompt>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("text", "type", "uuid",
      "context_type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "text")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "contextType")

  public override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Prompt").append(')')
  }

  public override fun fromJson(reader: JsonReader): Prompt {
    // Every bit starts set, meaning "use the default". Reading uuid clears bit 2 and reading
    // context_type clears bit 3, even when the JSON value is null. Example: with only uuid present
    // the mask is 0xfffffffb, so contextType takes its default.
    var _mask0 = -1

    var text: String? = null
    var type: String? = null
    var uuid: String? = null
    var contextType: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> text = nullableStringAdapter.fromJson(reader)
        1 -> type = nullableStringAdapter.fromJson(reader)
        2 -> {
          uuid = nullableStringAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          contextType = nullableIntAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xfffffff7.toInt()
        }
      }
    }
    reader.endObject()
    // Seeing both defaulted keys leaves exactly bits 2 and 3 clear (0xfffffff3). Bits 0 and 1 stay
    // set, but text and type have no defaults, so they do not matter.
    if (_mask0 == 0xfffffff3.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Prompt(
          text = text,
          type = type,
          uuid = uuid,
          contextType = contextType
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Prompt> = this.constructorRef ?:
          Prompt::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
          kotlin.jvm.internal.DefaultConstructorMarker::class.java).also {
          this.constructorRef = it
      }
      return localConstructor.newInstance(
          text,
          type,
          uuid,
          contextType,
          _mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: Prompt?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    nullableStringAdapter.toJson(writer, value_.text)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("uuid")
    nullableStringAdapter.toJson(writer, value_.uuid)
    writer.name("context_type")
    nullableIntAdapter.toJson(writer, value_.contextType)
    writer.endObject()
  }
}
