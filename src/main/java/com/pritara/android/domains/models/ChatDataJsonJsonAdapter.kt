/*
 * Converts ChatDataJson to and from JSON with Moshi; code generation finds it by the model name
 * plus JsonAdapter. context_type is read as a non-null Int and rejected when null. context_uuid
 * and context_map are nullable. A mask of missing defaulted keys decides between the direct
 * constructor and the cached reflective defaults constructor.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChatDataJsonJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ChatDataJson>() {
  private val options: JsonReader.Options = JsonReader.Options.of("context_type", "context_uuid",
      "context_map")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "contextType")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "contextUuid")

  private val nullableMapOfStringContextMapAdapter: JsonAdapter<Map<String, ContextMap>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      ContextMap::class.java), emptySet(), "contextMap")

  @Volatile
  private var constructorRef: Constructor<ChatDataJson>? = null

  /**
   * Writes three keys; context_type is always an Int, while null context_uuid or context_map
   * depend on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: ChatDataJson?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("context_type")
    intAdapter.toJson(writer, value.contextType)
    writer.name("context_uuid")
    nullableStringAdapter.toJson(writer, value.contextUuid)
    writer.name("context_map")
    nullableMapOfStringContextMapAdapter.toJson(writer, value.contextMap)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): ChatDataJson {
    var mask0 = -1
    // Starts at 0 rather than null so it can unbox into the primitive int parameter when
    // context_type is absent; the mask bit then makes the constructor use its own default.
    var contextType: Int? = 0
    var contextUuid: String? = null
    var contextMap: Map<String, ContextMap>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit null for context_type fails reading instead of falling back to 0, and bit
          // 0 is cleared only after a non-null value is stored.
          contextType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contextType",
              "context_type", reader)
          mask0 = mask0 and 0x1.inv()
        }
        // contextUuid (bit 1) has no default, so reading it clears no bit.
        1 -> contextUuid = nullableStringAdapter.fromJson(reader)
        2 -> {
          contextMap = nullableMapOfStringContextMapAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // 0xfffffffa is all ones minus 0x1 and 0x4, so both context_type and context_map were read and
    // contextType!! cannot fail; {"context_uuid":"x"} keeps mask -1 and takes the reflective path,
    // giving contextType 0 and contextMap null.
    if (mask0 == 0xfffffffa.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ChatDataJson(
          contextType = contextType!!,
          contextUuid = contextUuid,
          contextMap = contextMap
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor = this.constructorRef ?: ChatDataJson::class.java.getDeclaredConstructor(
        Int::class.javaPrimitiveType, String::class.java, Map::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // The arguments follow the getDeclaredConstructor signature: three fields, then mask0, then
    // null for the marker.
    return localConstructor.newInstance(contextType, contextUuid, contextMap, mask0, null)
  }

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ChatDataJson").append(')') }
}
