/*
 * Converts SchedulerPayload to and from a JSON object through Moshi. fromJson reads keys in any
 * order and clears one bit of a mask for each key it sees. It then uses the plain constructor when
 * all seven keys were present, or else a reflectively found defaults constructor that takes the
 * mask. toJson writes all seven keys in a fixed order. The nested adapters and the cached
 * constructor are made once per adapter instance and reused.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class SchedulerPayloadJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SchedulerPayload>() {
    /**
     * selectName returns a name's index in this list, and the when branches and mask bits in
     * fromJson depend on this order, so adding or reordering keys means changing both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "uuid",
        "name",
        "slug",
        "page_type",
        "is_enabled",
        "location_type",
        "meeting_type_uuid",
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "uuid",
    )

    /**
     * Shared by page_type and location_type; the boxed Integer type lets a JSON null read as null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "pageType",
    )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "enabled",
    )

    /**
     * Set on the first fromJson call that needs the defaults constructor, so later calls skip the
     * reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SchedulerPayload>? = null

    override fun fromJson(reader: JsonReader): SchedulerPayload {
        var result0: String? = null
        var result1: String? = null
        var result2: String? = null
        var result3: Int? = null
        var result4: Boolean? = null
        var result5: Int? = null
        var result6: String? = null
        // A set bit marks a property that was not read and takes its default value.
        var mask0 = -1
        reader.beginObject()
        // A key repeated in the object is read again, and the later value wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    result0 = nullableStringAdapter.fromJson(reader)
                    // An explicit JSON null also clears the bit, so a key that is present with
                    // null yields null, not the default.
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    result1 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    result2 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    result3 = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }

                4 -> {
                    result4 = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    result5 = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    result6 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }

                -1 -> {
                    // Keys outside options are skipped together with their whole value, nested or
                    // not, rather than failing the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffff80 is -1 with the low seven bits cleared, so every key was seen; if slug is
        // absent, bit 0x4 stays set, mask0 is 0xffffff84 and the else branch runs.
        return if (mask0 == 0xffffff80.toInt()) {
            SchedulerPayload(
                uuid = result0,
                name = result1,
                slug = result2,
                pageType = result3,
                enabled = result4,
                locationType = result5,
                purposeUuid = result6,
            )
        } else {
            // The seven property types followed by an int mask and a marker parameter match the
            // constructor Kotlin emits for filling in default arguments.
            val localConstructor: Constructor<SchedulerPayload> =
                this.constructorRef ?: SchedulerPayload::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                Boolean::class.javaObjectType,
                Int::class.javaObjectType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
            // mask0 goes in as the int mask argument, and null goes in as the marker.
            localConstructor.newInstance(
                result0,
                result1,
                result2,
                result3,
                result4,
                result5,
                result6,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SchedulerPayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Each key is written even when its value is null; the writer's serializeNulls setting
        // decides whether that pair reaches the output.
        writer.name("uuid")
        nullableStringAdapter.toJson(writer, value_.uuid)

        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)

        writer.name("slug")
        nullableStringAdapter.toJson(writer, value_.slug)

        writer.name("page_type")
        nullableIntAdapter.toJson(writer, value_.pageType)

        writer.name("is_enabled")
        nullableBooleanAdapter.toJson(writer, value_.enabled)

        writer.name("location_type")
        nullableIntAdapter.toJson(writer, value_.locationType)

        writer.name("meeting_type_uuid")
        nullableStringAdapter.toJson(writer, value_.purposeUuid)

        writer.endObject()
    }

    /**
     * The capacity of 38 is the exact length of the appended text.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(SchedulerPayload)")
    }
}
