/*
 * Converts KeyInfo to and from JSON, reading @xmlns:ds as a string and passing ds:X509Data to an
 * X509Data adapter from Moshi. fromJson tracks which of the two keys appeared in a bit mask. It
 * uses the plain constructor only when both appeared. Otherwise it uses the reflective
 * default-argument constructor, which it caches.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class KeyInfoJsonAdapter(moshi: Moshi) : JsonAdapter<KeyInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("@xmlns:ds", "ds:X509Data")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "namespace")

  private val nullableX509DataAdapter: JsonAdapter<X509Data?> = moshi.adapter(X509Data::class.java, emptySet(),
      "x509Data")

  /**
   * Set the first time a key is missing; later calls reuse it, and two threads racing here would
   * both store an equivalent constructor.
   */
  @Volatile
  private var constructorRef: Constructor<KeyInfo>? = null

  public override fun fromJson(reader: JsonReader): KeyInfo {
    var namespace: String? = null
    var x509Data: X509Data? = null
    // Bit 0 stands for @xmlns:ds and bit 1 for ds:X509Data; reading a key clears its bit whatever
    // its value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          namespace = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          x509Data = nullableX509DataAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // With only ds:X509Data present, mask0 ends as -3 with bit 0 still set, so the reflective path
    // runs and namespace takes its default of null.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return KeyInfo(
          namespace = namespace,
          x509Data = x509Data
      )
    } else {
      val localConstructor: Constructor<KeyInfo> = this.constructorRef ?:
          KeyInfo::class.java.getDeclaredConstructor(String::class.java, X509Data::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
      }
      return localConstructor.newInstance(
          namespace,
          x509Data,
          mask0,
          null
      )
    }
  }

  /**
   * Both keys are always written in this order; a null instance throws unless the adapter is
   * wrapped with nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value_: KeyInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("@xmlns:ds")
    nullableStringAdapter.toJson(writer, value_.namespace)
    writer.name("ds:X509Data")
    nullableX509DataAdapter.toJson(writer, value_.x509Data)
    writer.endObject()
  }

  /**
   * Capacity 29: 21 plus 7 for KeyInfo plus 1.
   */
  public override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("KeyInfo").append(')')
    }
}
