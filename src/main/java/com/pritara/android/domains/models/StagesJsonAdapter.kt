/*
 * Converts Stages to and from JSON with Moshi, mapping snake_case keys to constructor parameters.
 * fromJson reads the object once, matches keys against a fixed options table and decodes values
 * through four shared adapters. A bit mask tracks whether is_won, is_closed and is_active were
 * present. When all three were read, the primary constructor is called; otherwise a cached
 * defaults constructor, found by reflection, fills the missing ones. toJson writes all fourteen
 * keys in table order.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * Generated JsonAdapter for Stages
 */
class StagesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Stages>() {
    @Volatile
    private var constructorRef: Constructor<Stages>? = null

    /**
     * Positions here are the indices selectName returns, so the when branches in fromJson rely on
     * this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "label", "stages", "api_name",
        "sort_order", "is_won", "external_id", "pipeline_id", "display_order", "master_label", "is_closed",
        "is_active", "pipeline_label", "default_probability")

    /**
     * One adapter serves every String property; the last argument only labels the lookup.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "uuid")

    /**
     * Each element of the nested stages array is decoded as another Stages object.
     */
    private val nullableListOfStagesAdapter: JsonAdapter<List<Stages>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Stages::class.java), emptySet(), "stages")

    /**
     * Uses the boxed Integer type so a JSON null can be read; shared by sort_order and
     * display_order.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "sortOrder")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "won")

    override fun fromJson(reader: JsonReader): Stages {
        // All bits start set; clearing bit 5, 10 or 11 records that won, closed or active was
        // read.
        var mask0 = -1
        var uuid: String? = null
        var label: String? = null
        var stages: List<Stages>? = null
        var apiName: String? = null
        var sortOrder: Int? = null
        var won: Boolean? = null
        var externalId: String? = null
        var pipelineId: String? = null
        var displayOrder: Int? = null
        var masterLabel: String? = null
        var closed: Boolean? = null
        var active: Boolean? = null
        var pipelineLabel: String? = null
        var defaultProbability: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> uuid = nullableStringAdapter.fromJson(reader)
                1 -> label = nullableStringAdapter.fromJson(reader)
                2 -> stages = nullableListOfStagesAdapter.fromJson(reader)
                3 -> apiName = nullableStringAdapter.fromJson(reader)
                4 -> sortOrder = nullableIntAdapter.fromJson(reader)
                5 -> {
                    won = nullableBooleanAdapter.fromJson(reader)
                    // Cleared even for a JSON null, so an explicit null reaches the constructor
                    // instead of the default.
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> externalId = nullableStringAdapter.fromJson(reader)
                7 -> pipelineId = nullableStringAdapter.fromJson(reader)
                8 -> displayOrder = nullableIntAdapter.fromJson(reader)
                9 -> masterLabel = nullableStringAdapter.fromJson(reader)
                10 -> {
                    closed = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    active = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> pipelineLabel = nullableStringAdapter.fromJson(reader)
                13 -> defaultProbability = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unknown name unread, so the name is skipped before its
                    // value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every defaulted property was present: use the primary constructor directly.
        if (mask0 == -3105) {
            // With all three read, -1 - 32 - 1024 - 2048 = -3105. If only is_closed is absent, the
            // mask is -2081 and the reflective path below runs.
            return Stages(uuid, label, stages, apiName, sortOrder, won, externalId, pipelineId, displayOrder,
                masterLabel, closed, active, pipelineLabel, defaultProbability)
        }
        // Otherwise call the synthetic defaults constructor with the mask of missing properties.
        val localConstructor: Constructor<Stages> = this.constructorRef
            ?: Stages::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                List::class.java, String::class.java, Int::class.javaObjectType, Boolean::class.javaObjectType,
                String::class.java, String::class.java, Int::class.javaObjectType, String::class.java,
                Boolean::class.javaObjectType, Boolean::class.javaObjectType, String::class.java,
                String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
                .also { this.constructorRef = it }
        // The mask goes in as a primitive int followed by a null DefaultConstructorMarker,
        // matching the lookup above; bits still set mark parameters that take their defaults.
        return localConstructor.newInstance(uuid, label, stages, apiName, sortOrder, won, externalId, pipelineId,
            displayOrder, masterLabel, closed, active, pipelineLabel, defaultProbability, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: Stages?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each key is written even when its property is null; whether such a pair shows up depends
        // on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("uuid")
        nullableStringAdapter.toJson(writer, value.uuid)
        writer.name("label")
        nullableStringAdapter.toJson(writer, value.label)
        writer.name("stages")
        nullableListOfStagesAdapter.toJson(writer, value.stages)
        writer.name("api_name")
        nullableStringAdapter.toJson(writer, value.apiName)
        writer.name("sort_order")
        nullableIntAdapter.toJson(writer, value.sortOrder)
        writer.name("is_won")
        nullableBooleanAdapter.toJson(writer, value.won)
        writer.name("external_id")
        nullableStringAdapter.toJson(writer, value.externalId)
        writer.name("pipeline_id")
        nullableStringAdapter.toJson(writer, value.pipelineId)
        writer.name("display_order")
        nullableIntAdapter.toJson(writer, value.displayOrder)
        writer.name("master_label")
        nullableStringAdapter.toJson(writer, value.masterLabel)
        writer.name("is_closed")
        nullableBooleanAdapter.toJson(writer, value.closed)
        writer.name("is_active")
        nullableBooleanAdapter.toJson(writer, value.active)
        writer.name("pipeline_label")
        nullableStringAdapter.toJson(writer, value.pipelineLabel)
        writer.name("default_probability")
        nullableStringAdapter.toJson(writer, value.defaultProbability)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Stages)"
}
