/*
 * Converts PlanData to and from a JSON object with the keys name, plan_id, addon_id and
 * invoice_name. Writing emits every key in a fixed order, with JSON null for null fields. Reading
 * accepts keys in any order, matches each one against the options table, and hands each value to
 * one shared nullable string adapter.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class PlanDataJsonAdapter(moshi: Moshi) : JsonAdapter<PlanData>() {
    /**
     * selectName returns an index into this list, so this order must match the when branches in
     * fromJson; any key not listed gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "plan_id", "addon_id", "invoice_name")

    /**
     * A single adapter serves all four fields because each one is a nullable String.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "name")

    override fun toJson(writer: JsonWriter, value_: PlanData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("plan_id")
        nullableStringAdapter.toJson(writer, value_.planId)
        writer.name("addon_id")
        nullableStringAdapter.toJson(writer, value_.addOnId)
        writer.name("invoice_name")
        nullableStringAdapter.toJson(writer, value_.invoiceName)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): PlanData? {
        var name: String? = null
        var planId: String? = null
        var addOnId: String? = null
        var invoiceName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value. A key that never appears leaves its
            // field null, since PlanData declares no defaults.
            when (reader.selectName(options)) {
                0 -> name = nullableStringAdapter.fromJson(reader)
                1 -> planId = nullableStringAdapter.fromJson(reader)
                2 -> addOnId = nullableStringAdapter.fromJson(reader)
                3 -> invoiceName = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue moves the reader past the unknown key's value, so the next hasNext
                    // and selectName start at a name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PlanData(
            name = name,
            planId = planId,
            addOnId = addOnId,
            invoiceName = invoiceName
        )
    }

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("PlanData").append(')')
    }
}
