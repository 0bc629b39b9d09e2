/*
 * Converts MeetingTimeframe to and from JSON. fromJson records in a bitmask which of the three
 * keys appeared. When all three were present it calls the primary constructor; otherwise it makes
 * a cached reflective call to Kotlin's synthetic defaults constructor, so absent properties take
 * their declared defaults. toJson always writes all three keys in the same order.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class MeetingTimeframeJsonAdapter(moshi: Moshi) : JsonAdapter<MeetingTimeframe>() {
    private val options: JsonReader.Options = JsonReader.Options.of(*arrayOf(
        "meeting_end_at__lte", 
        "meeting_start_at__lte", 
        "meeting_end_at__gte"
    ))

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "end"
    )

    @Volatile
    private var constructorRef: Constructor<MeetingTimeframe>? = null

    override fun fromJson(reader: JsonReader): MeetingTimeframe {
        var end: String? = null
        var start: String? = null
        var startGt: String? = null

        reader.beginObject()
        // Every bit starts set, which means use the default; bits 0, 1 and 2 are cleared as end,
        // start and startGt are read.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    end = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    start = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    startGt = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 is -1 with the low three bits cleared, so this branch runs only when all
        // three keys were present.
        return if (mask == 0xfffffff8.toInt()) {
            MeetingTimeframe(
                end = end,
                start = start,
                startGt = startGt
            )
        } else {
            // For example, if only meeting_end_at__lte is present, the mask is 0xfffffffe; bits 1
            // and 2 stay set, so start and startGt come from their null defaults.
            val localConstructor: Constructor<MeetingTimeframe> = constructorRef
                ?: MeetingTimeframe::class.java.getDeclaredConstructor(
                    java.lang.String::class.java,
                    String::class.java,
                    String::class.java,
                    Integer.TYPE,
                    com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // The trailing null fills the default-argument marker slot of the synthetic
            // constructor.
            localConstructor.newInstance(
                end,
                start,
                startGt,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: MeetingTimeframe?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("meeting_end_at__lte")
        nullableStringAdapter.toJson(writer, value_.end)
        writer.name("meeting_start_at__lte")
        nullableStringAdapter.toJson(writer, value_.start)
        writer.name("meeting_end_at__gte")
        nullableStringAdapter.toJson(writer, value_.startGt)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("MeetingTimeframe").append(')')
    }
}
