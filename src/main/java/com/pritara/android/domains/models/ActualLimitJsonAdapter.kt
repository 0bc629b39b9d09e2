/*
 * Converts ActualLimit to and from JSON with the keys used, limit and is_unlimited. Both numbers
 * go through one nullable Double adapter, and the flag goes through a nullable Boolean adapter.
 * fromJson uses a bit mask to record whether is_unlimited appeared. If it did, the primary
 * constructor gets the value that was read. Otherwise Kotlin's default-arguments constructor fills
 * in the default false; that constructor is looked up by reflection once and cached.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import kotlin.jvm.internal.DefaultConstructorMarker

public class ActualLimitJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ActualLimit>() {
    /**
     * The index that selectName returns is the position here: 0 is used, 1 limit, 2 is_unlimited.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("used", "limit",
            "is_unlimited")

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
            moshi.adapter(Double::class.javaObjectType, emptySet(), "used")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "unlimited")

    @Volatile
    private var constructorRef: Constructor<ActualLimit>? = null

    /**
     * A capacity of 33 is 21 characters of GeneratedJsonAdapter( plus 11 of ActualLimit plus 1 for
     * the closing parenthesis.
     */
    public override fun toString(): String = buildString(33) {
            append("GeneratedJsonAdapter(").append("ActualLimit").append(')') }

    public override fun fromJson(reader: JsonReader): ActualLimit {
        var used: Double? = null
        var limit: Double? = null
        var unlimited: Boolean? = null
        // -1 sets every bit; bit 2 belongs to the third parameter, unlimited, the only one with a
        // default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> used = nullableDoubleAdapter.fromJson(reader)
                1 -> limit = nullableDoubleAdapter.fromJson(reader)
                2 -> {
                    unlimited = nullableBooleanAdapter.fromJson(reader)
                    // Clearing bit 2 records that the key was present, so an explicit JSON null
                    // stays null and does not become false.
                    mask = mask and 0xfffffffb.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"used":3.0,"limit":10.0} keeps mask at -1 and yields unlimited = false
        // through the else branch. Adding "is_unlimited":true gives mask 0xfffffffb and the direct
        // call.
        if (mask == 0xfffffffb.toInt()) {
            return ActualLimit(
                used = used,
                limit = limit,
                unlimited = unlimited
            )
        } else {
            val localConstructor: Constructor<ActualLimit> = this.constructorRef ?:
                    ActualLimit::class.java.getDeclaredConstructor(Double::class.javaObjectType,
                    Double::class.javaObjectType, Boolean::class.javaObjectType,
                    Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                    this.constructorRef = it }
            // The final null fills the DefaultConstructorMarker parameter.
            return localConstructor.newInstance(
                used,
                limit,
                unlimited,
                mask,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, `value`: ActualLimit?) {
        // A null value throws; a null used, limit or unlimited inside a value is passed on to the
        // nullable adapters.
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("used")
        nullableDoubleAdapter.toJson(writer, `value`.used)
        writer.name("limit")
        nullableDoubleAdapter.toJson(writer, `value`.limit)
        writer.name("is_unlimited")
        nullableBooleanAdapter.toJson(writer, `value`.unlimited)
        writer.endObject()
    }
}
