/*
 * Converts PlanWithAddOn to and from a JSON object with plan_ids and addon_ids string arrays.
 * While reading, a bit mask records which keys appeared. If both appeared, the primary constructor
 * is called. Otherwise the Kotlin defaults constructor is called by reflection, so each missing
 * list takes its declared empty-list default.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

internal class PlanWithAddOnJsonAdapter(moshi: Moshi) : JsonAdapter<PlanWithAddOn>() {
    private val options: JsonReader.Options = JsonReader.Options.of("plan_ids", "addon_ids")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "planIds")

    /**
     * Caches the reflected defaults constructor. Volatile makes a value set by one thread visible
     * to others, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PlanWithAddOn>? = null

    override fun toJson(writer: JsonWriter, value_: PlanWithAddOn?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("plan_ids")
        nullableListOfStringAdapter.toJson(writer, value_.planIds)
        writer.name("addon_ids")
        nullableListOfStringAdapter.toJson(writer, value_.addOns)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): PlanWithAddOn {
        var planIds: List<String>? = emptyList()
        var addOns: List<String>? = emptyList()
        // Bit 0 stands for planIds and bit 1 for addOns. A bit that is still set means that key
        // was absent, so its default should apply.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    planIds = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    addOns = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With both bits cleared the mask is 0xfffffffc, meaning every value came from the JSON.
        // Explicit nulls are then kept rather than replaced by defaults.
        if (mask0 == 0xfffffffc.toInt()) {
            return PlanWithAddOn(
                planIds = planIds,
                addOns = addOns
            )
        } else {
            val localConstructor: Constructor<PlanWithAddOn> = this.constructorRef ?:
            PlanWithAddOn::class.java.getDeclaredConstructor(List::class.java, List::class.java,
                Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                this.constructorRef = it
            }
            // For example, if only plan_ids is present, mask0 is 0xfffffffe. Bit 1 stays set, so
            // the constructor ignores the addOns argument and uses emptyList(). The trailing null
            // fills the DefaultConstructorMarker slot.
            return localConstructor.newInstance(planIds, addOns, mask0, null)
        }
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("PlanWithAddOn").append(')')
    }
}
