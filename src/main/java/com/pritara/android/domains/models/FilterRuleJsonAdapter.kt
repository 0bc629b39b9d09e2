/*
 * Converts FilterRule to and from JSON objects with Moshi, handing each property to a
 * type-specific adapter built once in the constructor. Reading matches keys against a prebuilt
 * option table, gathers values into locals, and records in a bitmask which defaulted properties
 * appeared. When all of them appeared, the primary constructor is called; otherwise a Kotlin
 * defaults constructor, found by reflection and cached, fills in the missing ones. The key list,
 * the when branches, the mask bits and the constructor parameter types all follow FilterRule's
 * parameter order and must change together.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Sixteen properties share eight adapters: nullableStringAdapter serves all eight string fields,
 * and nullableListOfStringAdapter serves both display and lookupOps.
 */
internal class FilterRuleJsonAdapter(moshi: Moshi) : JsonAdapter<FilterRule>() {
    /**
     * Positions in this table equal the numbers selectName returns, which equal FilterRule's
     * constructor parameter positions and the mask bit used for each field.
     */
    private val options: JsonReader.Options

    private val nullableIntAdapter: JsonAdapter<Int?>

    private val nullableStringAdapter: JsonAdapter<String?>

    private val nullableListOfAnyAdapter: JsonAdapter<List<Any?>?>

    private val booleanAdapter: JsonAdapter<Boolean>

    private val nullableRuleDetailsAdapter: JsonAdapter<RuleDetails?>

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?>

    private val nullableListOfOptionChoicesAdapter: JsonAdapter<List<OptionChoices>?>

    private val nullableInvalidFilterDetailsAdapter: JsonAdapter<InvalidFilterDetails?>

    @Volatile
    private var constructorRef: Constructor<FilterRule>? = null

    init {
        var names = arrayOf(
            "order",
            "operator",
            "values",
            "dataType",
            "ruleLabel",
            "isRemoved",
            "operatorName",
            "details",
            "display",
            "lookupOps",
            "optionsChoices",
            "rule_uid",
            "field_type",
            "rule_operator_in_group",
            "rule_object_type",
            "invalid_filter_details"
        )
        val options = JsonReader.Options.of(*names)
        this.options = options

        var annotations = emptySet<Annotation>()
        // javaObjectType gives java.lang.Integer, so a JSON null reads as null instead of being
        // forced into a primitive int.
        nullableIntAdapter = moshi.adapter(Int::class.javaObjectType, annotations, "order")
        annotations = emptySet()
        nullableStringAdapter = moshi.adapter(String::class.java, annotations, "operator")
        annotations = emptySet()
        // Elements are typed as Any, so Moshi's standard object adapter yields strings, booleans,
        // Doubles for all numbers, and maps or lists for nested values.
        nullableListOfAnyAdapter =
            moshi.adapter(
                Types.newParameterizedType(
                    MutableList::class.java,
                    Any::class.java
                ), annotations, "values"
            )
        annotations = emptySet()
        // isRemoved is non-nullable, so fromJson rejects a null from this adapter rather than
        // storing it.
        booleanAdapter = moshi.adapter(Boolean::class.java, annotations, "isRemoved")
        annotations = emptySet()
        nullableRuleDetailsAdapter = moshi.adapter(RuleDetails::class.java, annotations, "details")
        annotations = emptySet()
        nullableListOfStringAdapter =
            moshi.adapter(
                Types.newParameterizedType(
                    MutableList::class.java,
                    String::class.java
                ), annotations, "display"
            )
        annotations = emptySet()
        nullableListOfOptionChoicesAdapter =
            moshi.adapter(
                Types.newParameterizedType(
                    MutableList::class.java,
                    OptionChoices::class.java
                ), annotations, "optionsChoices"
            )
        annotations = emptySet()
        nullableInvalidFilterDetailsAdapter =
            moshi.adapter(InvalidFilterDetails::class.java, annotations, "invalidFilter")
    }

    override fun fromJson(reader: JsonReader): FilterRule? {
        var localConstructor: Constructor<FilterRule>?
        var mask0 = -1
        var orderValue: Int? = null
        var operatorValue: String? = null
        var valuesValue: List<Any?>? = null


        var dataTypeValue: String? = null
        var ruleLabelValue: String? = null
        // Placeholder only; if the key is absent, its bit stays set and the constructor
        // substitutes the declared default.
        var isRemovedValue = false
        var operatorNameValue: String? = null
        var detailsValue: RuleDetails? = null
        var displayValue: List<String>? = null
        var lookupOpsValue: List<String>? = null
        var optionsChoicesValue: List<OptionChoices>? = null
        var ruleUidValue: String? = null
        var fieldTypeValue: String? = null
        var ruleOperatorValue: String? = null
        var ruleObjectTypeValue: String? = null
        var invalidFilterValue: InvalidFilterDetails? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // Fields without a default (order, operator, values, ruleUid, fieldType,
                // ruleOperator) never touch the mask; if absent, they simply stay null.
                0 -> orderValue = nullableIntAdapter.fromJson(reader)

                1 -> operatorValue = nullableStringAdapter.fromJson(reader)

                2 -> valuesValue = nullableListOfAnyAdapter.fromJson(reader)

                3 -> {
                    dataTypeValue = nullableStringAdapter.fromJson(reader)
                    // Bit 3 (value 8) marks dataType as supplied. It is cleared even when the JSON
                    // value is null, so an explicit null replaces the default.
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    ruleLabelValue = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }

                5 -> {
                    // A JSON null for isRemoved raises a JsonDataException naming the property and
                    // the reader path, rather than falling back to false.
                    isRemovedValue = (booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isRemoved", "isRemoved", reader))
                    mask0 = mask0 and 32.inv()
                }

                6 -> {
                    operatorNameValue = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }

                7 -> {
                    detailsValue = nullableRuleDetailsAdapter.fromJson(reader)
                    mask0 = mask0 and 128.inv()
                }

                8 -> {
                    displayValue = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 256.inv()
                }

                9 -> {
                    lookupOpsValue = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 512.inv()
                }

                10 -> {
                    optionsChoicesValue = nullableListOfOptionChoicesAdapter.fromJson(reader)
                    mask0 = mask0 and 1024.inv()
                }

                11 -> ruleUidValue = nullableStringAdapter.fromJson(reader)


                12 -> fieldTypeValue = nullableStringAdapter.fromJson(reader)


                13 -> ruleOperatorValue = nullableStringAdapter.fromJson(reader)


                // Bit 14 (16384): an absent rule_object_type gets the declared default empty
                // string, while an explicit null is kept as null.
                14 -> {
                    ruleObjectTypeValue = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 16384.inv()
                }

                15 -> {
                    invalidFilterValue = nullableInvalidFilterDetailsAdapter.fromJson(reader)
                    mask0 = mask0 and 32768.inv()
                }


            }
        }
        reader.endObject()
        // -51193 is -1 with the ten defaulted bits cleared:
        // 8+16+32+64+128+256+512+1024+16384+32768 = 51192, and -1 - 51192 = -51193. Bits 0-2 and
        // 11-13 belong to parameters without defaults and stay set in every case, so this test is
        // true exactly when all ten defaulted keys were present.
        if (mask0 == -51193) {
            return FilterRule(
                orderValue,
                operatorValue,
                valuesValue,
                dataTypeValue,
                ruleLabelValue,
                isRemovedValue,
                operatorNameValue,
                detailsValue,
                displayValue,
                lookupOpsValue,
                optionsChoicesValue,
                ruleUidValue,
                fieldTypeValue,
                ruleOperatorValue,
                ruleObjectTypeValue,
                invalidFilterValue
            )
        } else {
            // Some fields were absent: use the synthetic defaults constructor with the mask
            localConstructor = constructorRef
            // The reflective lookup runs only on the first read that lacks a defaulted key; later
            // reads reuse constructorRef.
            if (localConstructor == null) {
                // Matches the Kotlin-generated defaults constructor: the sixteen parameters in
                // declaration order, with lists erased to java.util.List and isRemoved as
                // primitive boolean, then the int mask and the DefaultConstructorMarker type.
                localConstructor = FilterRule::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType,
                    String::class.java,
                    MutableList::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    RuleDetails::class.java,
                    MutableList::class.java,
                    MutableList::class.java,
                    MutableList::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    InvalidFilterDetails::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = localConstructor
            }

            // Example: JSON missing only isRemoved leaves bit 5 set, so mask0 = -51193 + 32 =
            // -51161 and the constructor substitutes false; the trailing null fills the marker
            // parameter.
            return localConstructor.newInstance(
                orderValue,
                operatorValue,
                valuesValue,
                 dataTypeValue,
                ruleLabelValue,
                isRemovedValue,
                operatorNameValue,
                 detailsValue,
                 displayValue,
                 lookupOpsValue,
                 optionsChoicesValue,
                ruleUidValue,
                fieldTypeValue,
                ruleOperatorValue,
                ruleObjectTypeValue,
                 invalidFilterValue,
                mask0,
                 null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: FilterRule?) {
        // A null FilterRule is rejected here; to write a JSON null, the adapter must be wrapped
        // with nullSafe(), as the message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written in the order of the options table, including null-valued ones;
        // whether those appear in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("order")
        nullableIntAdapter.toJson(writer, value_.order)
        writer.name("operator")
        nullableStringAdapter.toJson(writer, value_.operator)
        writer.name("values")
        nullableListOfAnyAdapter.toJson(writer, value_.values)
        writer.name("dataType")
        nullableStringAdapter.toJson(writer, value_.dataType)
        writer.name("ruleLabel")
        nullableStringAdapter.toJson(writer, value_.ruleLabel)
        writer.name("isRemoved")
        booleanAdapter.toJson(writer, value_.isRemoved)
        writer.name("operatorName")
        nullableStringAdapter.toJson(writer, value_.operatorName)
        writer.name("details")
        nullableRuleDetailsAdapter.toJson(writer, value_.details)
        writer.name("display")
        nullableListOfStringAdapter.toJson(writer, value_.display)
        writer.name("lookupOps")
        nullableListOfStringAdapter.toJson(writer, value_.lookupOps)
        writer.name("optionsChoices")
        nullableListOfOptionChoicesAdapter.toJson(writer, value_.optionsChoices)
        writer.name("rule_uid")
        nullableStringAdapter.toJson(writer, value_.ruleUid)
        writer.name("field_type")
        nullableStringAdapter.toJson(writer, value_.fieldType)
        writer.name("rule_operator_in_group")
        nullableStringAdapter.toJson(writer, value_.ruleOperator)
        writer.name("rule_object_type")
        nullableStringAdapter.toJson(writer, value_.ruleObjectType)
        writer.name("invalid_filter_details")
        nullableInvalidFilterDetailsAdapter.toJson(writer, value_.invalidFilter)
        writer.endObject()
    }

    /**
     * Returns a fixed label that holds no property values.
     */
    override fun toString(): String {
        return StringBuilder(32).append("GeneratedJsonAdapter(FilterRule)").toString()
    }
}
