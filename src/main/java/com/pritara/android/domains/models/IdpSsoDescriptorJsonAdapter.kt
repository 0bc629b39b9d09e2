/*
 * Converts IdpSsoDescriptor to and from a JSON object keyed md:NameIDFormat, md:KeyDescriptor,
 * @WantAuthnRequestsSigned and @protocolSupportEnumeration. Reading records in a bit mask which
 * keys appeared. It then uses the primary constructor when all four did and the Kotlin defaults
 * constructor otherwise, so absent fields keep their declared defaults. Writing emits the four
 * keys in a fixed order, with the three string fields sharing one adapter.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

public class IdpSsoDescriptorJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<IdpSsoDescriptor>() {
  /**
   * Positions here are the indexes selectName returns, so the branches in fromJson depend on this
   * order; reordering the keys would route values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("md:NameIDFormat",
      "md:KeyDescriptor", "@WantAuthnRequestsSigned", "@protocolSupportEnumeration")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
        "nameIdFormat")

  private val nullableKeyDescriptorAdapter: JsonAdapter<KeyDescriptor?> = moshi.adapter<KeyDescriptor?>(KeyDescriptor::class.java,
        emptySet(), "keyDescriptor")

  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("IdpSsoDescriptor").append(')') }

  public override fun fromJson(reader: JsonReader): IdpSsoDescriptor {
    var nameIdFormat: String? = null
    var keyDescriptor: KeyDescriptor? = null
    var authRequestsSigned: String? = null
    var protocolSupport: String? = null
    // Starts with every bit set, and branch n clears bit n, so a set low bit means that key never
    // appeared; an explicit JSON null still clears it.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          nameIdFormat = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          keyDescriptor = nullableKeyDescriptorAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          authRequestsSigned = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          protocolSupport = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All four low bits clear means every key was present. Example: only md:NameIDFormat and
    // @WantAuthnRequestsSigned give -1 and ~1 and ~4 = 0xfffffffa, so bits 1 and 3 stay set and
    // the defaults constructor fills keyDescriptor and protocolSupport from their declared
    // defaults.
    return if (mask0 == 0xfffffff0.toInt()) {
      IdpSsoDescriptor(
        nameIdFormat = nameIdFormat,
        keyDescriptor = keyDescriptor,
        authRequestsSigned = authRequestsSigned,
        protocolSupport = protocolSupport
      )
    } else {
      // Some properties were absent: use the synthetic defaults constructor with the mask
      val localConstructor: Constructor<IdpSsoDescriptor> = this.constructorRef ?:
          IdpSsoDescriptor::class.java.getDeclaredConstructor(String::class.java,
          KeyDescriptor::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType!!,
          DefaultConstructorMarker::class.java).also {
        this.constructorRef = it
      }
      localConstructor.newInstance(nameIdFormat,
          keyDescriptor,
          authRequestsSigned,
          protocolSupport,
          mask0,
          null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: IdpSsoDescriptor?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("md:NameIDFormat")
    nullableStringAdapter.toJson(writer, value_.nameIdFormat)
    writer.name("md:KeyDescriptor")
    nullableKeyDescriptorAdapter.toJson(writer, value_.keyDescriptor)
    writer.name("@WantAuthnRequestsSigned")
    nullableStringAdapter.toJson(writer, value_.authRequestsSigned)
    writer.name("@protocolSupportEnumeration")
    nullableStringAdapter.toJson(writer, value_.protocolSupport)
    writer.endObject()
  }

  /**
   * Caches the reflectively found defaults constructor; racing first calls may each look it up and
   * store the same result.
   */
  @Volatile
  private var constructorRef: Constructor<IdpSsoDescriptor>? = null
}
