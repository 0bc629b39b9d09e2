/*
 * Converts SignPayload to and from JSON and keeps the data class's default values for optional
 * keys the JSON leaves out. fromJson records which optional keys it saw by clearing bits in an int
 * mask. It then uses the plain constructor when all of them were present. Otherwise it uses
 * Kotlin's synthetic defaults constructor, found by reflection and cached in constructorRef. The
 * code key is required, so an explicit null or an absent key both throw. toJson writes all five
 * keys in a fixed order.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SignPayloadJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SignPayload>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("code", "email", "issuer_url", "from_mobile", "redirect_uri")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "code")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
      "email")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
      emptySet(), "fromMobile")

  @Volatile
  private var constructorRef: Constructor<SignPayload>? = null

  override fun fromJson(reader: JsonReader): SignPayload {
    var code: String? = null
    var email: String? = null
    var issuerUrl: String? = null
    var fromMobile: Boolean? = null
    var redirectUri: String? = null
    // The mask starts with all bits set. Each optional key that is present clears its own bit:
    // email clears bit 1, issuer_url bit 2, from_mobile bit 3 and redirect_uri bit 4. Bit 0, for
    // code, is never cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for code fails here at once. A missing code fails only after the loop,
          // through missingProperty.
          code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
        }
        1 -> {
          email = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFFD.toInt()
        }
        2 -> {
          issuerUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFFB.toInt()
        }
        3 -> {
          fromMobile = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFF7.toInt()
        }
        4 -> {
          redirectUri = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFEF.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing all four optional bits leaves 0xFFFFFFE1. For example, a payload with only code and
    // email leaves 0xFFFFFFFD and takes the reflection path instead.
    if (mask0 == 0xFFFFFFE1.toInt()) {
      // Every optional property was present, so the primary constructor is enough
      return SignPayload(
          code = code ?: throw Util.missingProperty("code", "code", reader),
          email = email,
          issuerUrl = issuerUrl,
          fromMobile = fromMobile,
          redirectUri = redirectUri
      )
    } else {
      // Reflection constructor
      val localConstructorRef = this.constructorRef ?:
          SignPayload::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java,
          Boolean::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The synthetic constructor uses the declared default wherever a mask bit is still set, and
      // the trailing null fills its marker parameter.
      return localConstructorRef.newInstance(
          code ?: throw Util.missingProperty("code", "code", reader),
          email,
          issuerUrl,
          fromMobile,
          redirectUri,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: SignPayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.name("issuer_url")
    nullableStringAdapter.toJson(writer, value_.issuerUrl)
    writer.name("from_mobile")
    nullableBooleanAdapter.toJson(writer, value_.fromMobile)
    writer.name("redirect_uri")
    nullableStringAdapter.toJson(writer, value_.redirectUri)
    writer.endObject()
  }

  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("SignPayload").append(')') }
}
