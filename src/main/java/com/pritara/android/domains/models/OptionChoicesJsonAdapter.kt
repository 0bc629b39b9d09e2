/*
 * Converts OptionChoices to and from a JSON object through Moshi. Each property goes through a
 * nullable adapter obtained from the Moshi instance at construction. fromJson matches keys against
 * the options table by index and leaves absent keys null. A repeated key overwrites the earlier
 * one, and unknown keys are skipped along with their values. No key is required, so an empty
 * object {} yields four nulls. toJson emits the four properties in a fixed order and refuses a
 * null object.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OptionChoicesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OptionChoices>() {
    /**
     * Positions here are the indices selectName returns, so the when branches in fromJson must
     * follow this same order.
     */
    private val options: Options = Options.of("value", "label", "hidden", "displayOrder")

    /**
     * The Any-typed adapter yields whatever shape the JSON holds: a map, list, string, number,
     * boolean or null. Moshi decodes numbers here as Double, so a JSON 2 arrives as 2.0.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
        "value")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "label")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hidden")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "displayOrder")

    override fun fromJson(reader: JsonReader): OptionChoices {
        var value_: Any? = null
        var label: String? = null
        var hidden: Boolean? = null
        var displayOrder: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> value_ = nullableAnyAdapter.fromJson(reader)
                1 -> label = nullableStringAdapter.fromJson(reader)
                2 -> hidden = nullableBooleanAdapter.fromJson(reader)
                3 -> displayOrder = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName then skipValue consume both the unknown key and its whole value,
                    // nested structures included, so the loop stays aligned on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OptionChoices(
            value = value_,
            label = label,
            hidden = hidden,
            displayOrder = displayOrder
        )
    }

    override fun toJson(writer: JsonWriter, value_: OptionChoices?) {
        if (value_ == null) {
            // A null object is rejected rather than written. Null-valued properties inside are
            // still passed on, and Moshi drops those pairs unless the writer has serializeNulls
            // set.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        nullableAnyAdapter.toJson(writer, value_.value)
        writer.name("label")
        nullableStringAdapter.toJson(writer, value_.label)
        writer.name("hidden")
        nullableBooleanAdapter.toJson(writer, value_.hidden)
        writer.name("displayOrder")
        nullableIntAdapter.toJson(writer, value_.displayOrder)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity matches the exact text length: 21 for the prefix, 13 for the class name and
        // 1 for the parenthesis, 35 in all.
        return buildString(35) {
            append("GeneratedJsonAdapter(")
            append("OptionChoices")
            append(')')
        }
    }
}
