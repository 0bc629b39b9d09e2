/*
 * Reads and writes TypeOutCome as a JSON object with nine keys, sharing one adapter each for
 * nullable strings, booleans and ints. Writing emits every key in a fixed order and keeps nulls.
 * Reading collects values in local variables and tracks in a bit mask whether "source", the only
 * property with a default, was present. The mask then chooses between the ordinary constructor and
 * a Kotlin defaults constructor that is found by reflection and cached in a field for later reads.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util

class TypeOutComeJsonAdapter(moshi: Moshi) : JsonAdapter<TypeOutCome>() {
  /**
   * The position in this list is the index selectName returns, so this list, the when branches and
   * the constructor order must stay aligned.
   */
  private val options: JsonReader.Options =
    JsonReader.Options.of(
      "uuid",
      "label",
      "created",
      "deletable",
      "source",
      "organization",
      "is_active",
      "foreground_color",
      "background_color",
    )

  /**
   * One adapter instance serves all six string properties.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "uuid")
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
    moshi.adapter(Boolean::class.javaObjectType, emptySet(), "deletable")
  private val nullableIntAdapter: JsonAdapter<Int?> =
    moshi.adapter(Int::class.javaObjectType, emptySet(), "source")

  override fun toJson(writer: JsonWriter, value: TypeOutCome?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uuid")
    nullableStringAdapter.toJson(writer, value.uuid)
    writer.name("label")
    nullableStringAdapter.toJson(writer, value.label)
    writer.name("created")
    nullableStringAdapter.toJson(writer, value.created)
    writer.name("deletable")
    nullableBooleanAdapter.toJson(writer, value.deletable)
    writer.name("source")
    nullableIntAdapter.toJson(writer, value.source)
    writer.name("organization")
    nullableStringAdapter.toJson(writer, value.organization)
    writer.name("is_active")
    nullableBooleanAdapter.toJson(writer, value.isActive)
    writer.name("foreground_color")
    nullableStringAdapter.toJson(writer, value.foregroundColor)
    writer.name("background_color")
    nullableStringAdapter.toJson(writer, value.backgroundColor)
    writer.endObject()
  }

  /**
   * Filled on the first read that lacks "source" and reused afterwards to skip the reflective
   * lookup. Volatile makes a stored constructor visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<TypeOutCome>? = null

  override fun fromJson(reader: JsonReader): TypeOutCome {
    // Starts at -1, with all 32 bits set, meaning every defaulted parameter is still missing.
    var _mask0 = -1
    reader.beginObject()
    var uuid: kotlin.String? = null
    var label: kotlin.String? = null
    var created: kotlin.String? = null
    var deletable: kotlin.Boolean? = null
    var source: kotlin.Int? = null
    var organization: kotlin.String? = null
    var isActive: kotlin.Boolean? = null
    var foregroundColor: kotlin.String? = null
    var backgroundColor: kotlin.String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> uuid = nullableStringAdapter.fromJson(reader)
        1 -> label = nullableStringAdapter.fromJson(reader)
        2 -> created = nullableStringAdapter.fromJson(reader)
        3 -> deletable = nullableBooleanAdapter.fromJson(reader)
        4 -> {
          source = nullableIntAdapter.fromJson(reader)
          // Clears bit 4 because source is the fifth constructor parameter (index 4): -1 and
          // 0xffffffef gives 0xffffffef, that is -17. A JSON null also clears it, so an explicit
          // null and an absent key both end as null, but by different paths.
          _mask0 = _mask0 and 0xffffffef.toInt()
        }
        5 -> organization = nullableStringAdapter.fromJson(reader)
        6 -> isActive = nullableBooleanAdapter.fromJson(reader)
        7 -> foregroundColor = nullableStringAdapter.fromJson(reader)
        8 -> backgroundColor = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // A cleared bit 4 means "source" was read; otherwise the defaults constructor supplies it.
    if (_mask0 == 0xffffffef.toInt()) {
      return TypeOutCome(
        uuid = uuid,
        label = label,
        created = created,
        deletable = deletable,
        source = source,
        organization = organization,
        isActive = isActive,
        foregroundColor = foregroundColor,
        backgroundColor = backgroundColor
      )
    } else {
      // The parameter list is the nine property types followed by an int mask and the marker type,
      // which is how Kotlin exposes a constructor with default arguments to reflection.
      val localConstructor: Constructor<TypeOutCome> = this.constructorRef ?:
          TypeOutCome::class.java.getDeclaredConstructor(kotlin.String::class.java,
          kotlin.String::class.java, kotlin.String::class.java, kotlin.Boolean::class.javaObjectType,
          kotlin.Int::class.javaObjectType, kotlin.String::class.java,
          kotlin.Boolean::class.javaObjectType, kotlin.String::class.java,
          kotlin.String::class.java, kotlin.Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it
          }
      // Passing _mask0 with bit 4 still set makes the constructor ignore the null passed for
      // source and use its declared default. The trailing null fills the marker slot.
      return localConstructor.newInstance(
          uuid,
          label,
          created,
          deletable,
          source,
          organization,
          isActive,
          foregroundColor,
          backgroundColor,
          _mask0,
          null
      )
    }
  }
  /**
   * 33 is the exact text length, 21 + 11 + 1.
   */
  override fun toString(): kotlin.String {
    return buildString(33) {
      append("GeneratedJsonAdapter(").append("TypeOutCome").append(')')
    }
  }
}
