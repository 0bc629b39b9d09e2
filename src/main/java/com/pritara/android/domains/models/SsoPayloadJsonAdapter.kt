/*
 * Reads and writes SsoPayload as a JSON object with email and from_mobile keys. fromJson records
 * which keys appeared in a bit mask. When both keys are present it calls the plain constructor;
 * otherwise it calls the defaults-aware constructor so that absent properties take their declared
 * defaults. That constructor is found reflectively and cached across calls.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SsoPayloadJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SsoPayload>() {
  private val options: JsonReader.Options = JsonReader.Options.of("email", "from_mobile")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "email")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "fromMobile")

  /**
   * Looked up on first need; threads racing on the first miss each look it up and store the same
   * constructor.
   */
  @Volatile
  private var constructorRef: Constructor<SsoPayload>? = null

  override fun toString(): String = "GeneratedJsonAdapter(SsoPayload)"

  override fun fromJson(reader: JsonReader): SsoPayload {
    var email: String? = null
    var fromMobile: Boolean? = null
    // A set bit i means property i was absent: bit 0 is email, bit 1 is from_mobile, and each
    // matched key clears its bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          email = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          fromMobile = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc is all ones with bits 0 and 1 cleared, so both keys were seen; {"email":"a"}
    // leaves -2 and takes the reflective path.
    if (mask0 == 0xfffffffc.toInt()) {
      return SsoPayload(
          email = email,
          fromMobile = fromMobile
      )
    } else {
      // The parameters are the two properties, the int mask and a marker type, for which null is
      // passed below.
      val localConstructor = this.constructorRef ?: SsoPayload::class.java.getDeclaredConstructor(
          String::class.java,
          Boolean::class.javaObjectType,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
          ).also { this.constructorRef = it }
      // Each set bit in mask0 makes the constructor use that property's declared default, here
      // null.
      return localConstructor.newInstance(
          email,
          fromMobile,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: SsoPayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.name("from_mobile")
    nullableBooleanAdapter.toJson(writer, value_.fromMobile)
    writer.endObject()
  }
}
