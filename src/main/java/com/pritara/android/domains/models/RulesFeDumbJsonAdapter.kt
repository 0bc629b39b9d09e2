/*
 * Converts a RulesFeDumb between a Moshi JSON object and a Kotlin object, through one nullable
 * string property stored under the key nuisanceFeDumb. fromJson reads that key and records in a
 * bitmask whether it was seen. It then builds the object with either the primary constructor or a
 * defaults constructor, which it finds by reflection and caches in constructorRef. toJson writes
 * the same key back.
 */
package com.pritara.android.domains.models

import androidx.compose.runtime.internal.StabilityInferred
import app.dispatch.ComposeStringHelpers
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
public class RulesFeDumbJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RulesFeDumb>() {
  /**
   * selectName returns index 0 for this single key; any other name returns -1 and is skipped
   * below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("nuisanceFeDumb")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "nuisanceFeDumb")

  @Volatile
  private var constructorRef: Constructor<RulesFeDumb>? = null

  public override fun fromJson(reader: JsonReader): RulesFeDumb {
    var nuisanceFeDumb: String? = null
    // All bits start set; clearing bit 0 marks the property as present, even when its JSON value
    // is null.
    var `_mask0` = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // nuisanceFeDumb
          nuisanceFeDumb = nullableStringAdapter.fromJson(reader)
          `_mask0` = `_mask0` and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With the key present the mask is 0xfffffffe and the plain constructor runs; when absent it
    // stays -1, and the set bit 0 makes the defaults constructor use the parameter's default
    // instead of the passed null.
    return if (`_mask0` == 0xfffffffe.toInt()) {
      // Every parameter was present, so the primary constructor can be used
      RulesFeDumb(
        nuisanceFeDumb = nuisanceFeDumb,
      )
    } else {
      // Some parameters were absent: use the synthetic defaults constructor, passing the
      // bitmask of present parameters and a null marker.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<RulesFeDumb> = this.constructorRef ?: RulesFeDumb::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
        nuisanceFeDumb,
        `_mask0`,
        null,
      )
    }
  }

  public override fun toJson(writer: JsonWriter, `value`: RulesFeDumb?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("nuisanceFeDumb")
    nullableStringAdapter.toJson(writer, `value`.nuisanceFeDumb)
    writer.endObject()
  }

  public override fun toString(): String = ComposeStringHelpers.concatWithCapacity(33, "GeneratedJsonAdapter(RulesFeDumb)")
}
