/*
 * Moshi adapter that converts RuleDetails to and from a JSON object with six keys. fromJson reads
 * keys in any order through an options table and records in a bit mask which defaulted fields were
 * present. It then builds the object with the ordinary constructor, or, when some fields were
 * absent, with a cached reflective defaults constructor that fills in those fields. toJson writes
 * all six keys in a fixed order using the same three delegate adapters.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class RuleDetailsJsonAdapter (
    moshi: Moshi,
) : JsonAdapter<RuleDetails>() {

    /**
     * Each key's position in this list is the index that selectName returns, so the order must
     * match the when branches in fromJson; two keys use snake_case names that differ from their
     * property names.
     */
    private val options = JsonReader.Options.of(
        "to",
        "from",
        "toBeUsed",
        "data",
        "view_types",
        "time_ranges"
    )

    /**
     * One adapter serves both to and from; the last argument only names the field in error
     * messages.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "to"
    )

    private val nullableAnyAdapter = moshi.adapter<Any?>(
        Any::class.java,
        emptySet(),
        "toBeUsed"
    )

    private val nullableListOfStringAdapter = moshi.adapter<List<String>?>(
        Types.newParameterizedType(
            List::class.java,
            String::class.java
        ),
        emptySet(),
        "viewTypes"
    )

    /**
     * The defaults constructor is looked up on first need and then reused; Volatile makes a stored
     * reference visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<RuleDetails>? = null

    override fun fromJson(reader: JsonReader): RuleDetails {
        reader.beginObject()
        // Starts with every bit set; reading one of the last four keys clears its bit, while to
        // and from clear none.
        var rawMask = -1

        var to: String? = null
        var from: String? = null
        var toBeUsed: Any? = null
        var data: Any? = null
        var viewTypes: List<String>? = null
        var timeRanges: List<String>? = null

        while (reader.hasNext()) {
            // Returns the key's index in options, or -1 for a name that is not listed.
            when (reader.selectName(options)) {
                0 -> to = nullableStringAdapter.fromJson(reader)

                1 -> from = nullableStringAdapter.fromJson(reader)

                2 -> {
                    toBeUsed = nullableAnyAdapter.fromJson(reader)
                    rawMask = rawMask and 0x4.inv()
                }

                3 -> {
                    data = nullableAnyAdapter.fromJson(reader)
                    rawMask = rawMask and 0x8.inv()
                }

                4 -> {
                    viewTypes = nullableListOfStringAdapter.fromJson(reader)
                    rawMask = rawMask and 0x10.inv()
                }

                5 -> {
                    timeRanges = nullableListOfStringAdapter.fromJson(reader)
                    rawMask = rawMask and 0x20.inv()
                }

                -1 -> {
                    // Both the name and the value of an unknown key are consumed, so the reader
                    // stays positioned at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -61 means every parameter with a default value was read, so the primary constructor can be used
        return if (rawMask == -61) {
            RuleDetails(
                to = to,
                from = from,
                toBeUsed = toBeUsed,
                data = data,
                viewTypes = viewTypes,
                timeRanges = timeRanges,
            )
        } else {
            // Kotlin's synthetic constructor takes the six fields, the mask and a marker, and
            // substitutes the default for each parameter whose bit is still set; for example, JSON
            // holding only toBeUsed gives mask -5, so data, viewTypes and timeRanges take their
            // defaults.
            val localConstructor = constructorRef
                ?: RuleDetails::class.java.getDeclaredConstructor(
                    java.lang.String::class.java,
                    java.lang.String::class.java,
                    java.lang.Object::class.java,
                    java.lang.Object::class.java,
                    List::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java
                ).also { constructorRef = it }

            localConstructor.newInstance(
                to,
                from,
                toBeUsed,
                data,
                viewTypes,
                timeRanges,
                rawMask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: RuleDetails?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        // Null fields reach the writer as null values, so whether their keys appear depends on the
        // writer's serializeNulls setting.
        writer.beginObject()
        writer.name("to")
        nullableStringAdapter.toJson(writer, value.to)

        writer.name("from")
        nullableStringAdapter.toJson(writer, value.from)

        writer.name("toBeUsed")
        nullableAnyAdapter.toJson(writer, value.toBeUsed)

        writer.name("data")
        nullableAnyAdapter.toJson(writer, value.data)

        writer.name("view_types")
        nullableListOfStringAdapter.toJson(writer, value.viewTypes)

        writer.name("time_ranges")
        nullableListOfStringAdapter.toJson(writer, value.timeRanges)

        writer.endObject()
    }

    override fun toString(): String =
        buildString(33) { append("GeneratedJsonAdapter(").append("RuleDetails").append(')') }
}
