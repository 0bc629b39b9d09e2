/*
 * Converts KeyDescriptor to and from JSON, reading @use as a string and ds:KeyInfo through the
 * KeyInfo adapter from Moshi. fromJson records which keys it saw in a bit mask. When either key is
 * missing, it calls the Kotlin default-argument constructor by reflection and caches that
 * constructor for later calls.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class KeyDescriptorJsonAdapter(moshi: Moshi) : JsonAdapter<KeyDescriptor>() {
  private val options: JsonReader.Options = JsonReader.Options.of("@use", "ds:KeyInfo")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "use")

  private val nullableKeyInfoAdapter: JsonAdapter<KeyInfo?> = moshi.adapter(KeyInfo::class.java, emptySet(),
      "keyInfo")

  @Volatile
  private var constructorRef: Constructor<KeyDescriptor>? = null

  public override fun fromJson(reader: JsonReader): KeyDescriptor {
    var use: String? = null
    var keyInfo: KeyInfo? = null
    // All bits start set; bit 0 tracks @use and bit 1 tracks ds:KeyInfo, and each is cleared once
    // its key is read, even when the value is JSON null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          use = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          keyInfo = nullableKeyInfoAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // Only reading both keys gives -4 (0xfffffffc). With only @use present, mask0 is -2 and bit 1
    // is still set, so the reflective path runs and keyInfo gets its default.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return KeyDescriptor(
          use = use,
          keyInfo = keyInfo
      )
    } else {
      val localConstructor: Constructor<KeyDescriptor> = this.constructorRef ?:
          KeyDescriptor::class.java.getDeclaredConstructor(String::class.java,
          KeyInfo::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
      }
      // The mask tells the synthetic constructor which arguments to replace with defaults; the
      // trailing null fills the marker parameter.
      return localConstructor.newInstance(
          use,
          keyInfo,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: KeyDescriptor?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("@use")
    nullableStringAdapter.toJson(writer, value_.use)
    writer.name("ds:KeyInfo")
    nullableKeyInfoAdapter.toJson(writer, value_.keyInfo)
    writer.endObject()
  }

  /**
   * Capacity 35: 21 plus 13 for KeyDescriptor plus 1.
   */
  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("KeyDescriptor").append(')')
    }
}
