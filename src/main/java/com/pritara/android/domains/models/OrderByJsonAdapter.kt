/*
 * Reads and writes OrderBy as a JSON object, using one shared nullable String adapter for all
 * three properties. fromJson records which keys appeared in a bit mask. When all three are present
 * it calls the ordinary constructor. Otherwise it calls the Kotlin defaults constructor through
 * reflection, passing the mask so that omitted properties take their declared defaults. That
 * constructor is looked up once and cached in constructorRef. toJson writes the three keys under
 * their JSON names in a fixed order.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OrderByJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderBy>() {
    /**
     * Indices 0 to 2 here drive both the when branches and the bit that each branch clears in
     * mask0.
     */
    private val options: Options = Options.of("order", "rule_uid", "rule_object_type")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "order")

    @Volatile
    private var constructorRef: Constructor<OrderBy>? = null

    override fun fromJson(reader: JsonReader): OrderBy {
        var order: String? = null
        var ruleUid: String? = null
        var ruleObjectType: String? = null
        // All bits set means no property has been seen yet; a set bit tells the defaults
        // constructor to use that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    order = nullableStringAdapter.fromJson(reader)
                    // Clears bit 0 even when the value is JSON null, so an explicit null counts as
                    // present.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    ruleUid = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    ruleObjectType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Bits 0 to 2 all cleared gives -1 with the low three bits off, 0xfffffff8. Example: if
        // only order and rule_uid are given, mask0 ends at 0xfffffffc, so the reflective branch
        // runs and ruleObjectType takes its default.
        if (mask0 == 0xfffffff8.toInt()) {
            return OrderBy(
                order = order,
                ruleUid = ruleUid,
                ruleObjectType = ruleObjectType
            )
        } else {
            // The parameter list must mirror OrderBy's properties, followed by the int mask and
            // the marker; adding a property changes this signature.
            val localConstructor: Constructor<OrderBy> = this.constructorRef ?:
                    OrderBy::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                            String::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing null fills the marker slot. Since every default is null, this branch
            // gives the same field values as the direct call.
            return localConstructor.newInstance(
                order,
                ruleUid,
                ruleObjectType,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: OrderBy?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("order")
        nullableStringAdapter.toJson(writer, value_.order)
        writer.name("rule_uid")
        nullableStringAdapter.toJson(writer, value_.ruleUid)
        writer.name("rule_object_type")
        nullableStringAdapter.toJson(writer, value_.ruleObjectType)
        writer.endObject()
    }

    override fun toString(): String {
        // 29 = 21 for the prefix + 7 for the name + 1 for the parenthesis.
        return buildString(29) {
            append("GeneratedJsonAdapter(")
            append("OrderBy")
            append(')')
        }
    }
}
