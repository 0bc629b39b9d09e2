/*
 * Converts FilterGroup to and from JSON with Moshi. fromJson reads each known key into a local and
 * records in a bit mask whether removedRules appeared. It then calls the primary constructor, or,
 * if that key was missing, the Kotlin synthetic defaults constructor through reflection so the
 * declared default applies. toJson writes all five properties under their JSON names.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

public class FilterGroupJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FilterGroup>() {
    @Volatile
    private var constructorRef: Constructor<FilterGroup>? = null

    private val options: JsonReader.Options = JsonReader.Options.of(
        "rules",
        "removedRules",
        "group_uuid",
        "group_name",
        "group_operator"
    )

    /**
     * Types.newParameterizedType builds List<FilterRule> so Moshi finds an element adapter for
     * FilterRule; both list properties use this one instance.
     */
    private val nullableListOfFilterRuleAdapter: JsonAdapter<List<FilterRule>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, FilterRule::class.java),
            emptySet(),
            "rules"
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "groupUuid"
        )
    
    override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(FilterGroup)") }
    
    public override fun fromJson(reader: JsonReader): FilterGroup {
        var result_: FilterGroup
        reader.beginObject()
        var `arg0-rules`: List<FilterRule>? = null
        var `arg1-removedRules`: List<FilterRule>? = null
        var `arg2-groupUuid`: String? = null
        var `arg3-groupName`: String? = null
        var `arg4-groupOperator`: String? = null
        // -1 sets every bit, meaning every defaultable parameter uses its default until its key is
        // seen.
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    `arg0-rules` = nullableListOfFilterRuleAdapter.fromJson(reader)
                }

                1 -> {
                    `arg1-removedRules` = nullableListOfFilterRuleAdapter.fromJson(reader)
                    // -3 clears bit 1, the position of removedRules in the constructor, so reading
                    // it gives mask0 = -1 and -3 = -3.
                    mask0 = mask0 and -3
                }

                2 -> {
                    `arg2-groupUuid` = nullableStringAdapter.fromJson(reader)
                }

                3 -> {
                    `arg3-groupName` = nullableStringAdapter.fromJson(reader)
                }

                4 -> {
                    `arg4-groupOperator` = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // -3 means the only defaulted parameter was supplied, so the ordinary constructor
        // suffices; e.g. {"removedRules": []} takes this branch.
        if (mask0 == -3) {
            result_ = FilterGroup(
                rules = `arg0-rules`,
                removedRules = `arg1-removedRules`,
                groupUuid = `arg2-groupUuid`,
                groupName = `arg3-groupName`,
                groupOperator = `arg4-groupOperator`
            )
            return result_
        } else {
            // removedRules was absent: use the synthetic defaults constructor with the bit mask
            var ctor = constructorRef
            if (ctor == null) {
                // The signature is the five properties, an Int mask and the
                // DefaultConstructorMarker class that Kotlin appends to its defaults constructor.
                ctor = FilterGroup::class.java.getDeclaredConstructor(
                    List::class.java,
                    List::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = ctor
            }
            // The trailing null fills the marker parameter; mask0, still -1 here, tells the
            // constructor to substitute the default for removedRules.
            val values_0 = arrayOf<Any?>(
                `arg0-rules`,
                `arg1-removedRules`,
                `arg2-groupUuid`,
                `arg3-groupName`,
                `arg4-groupOperator`,
                mask0,
                null
            )
            result_ = ctor.newInstance(*values_0)
            return result_
        }
    }

    public override fun toJson(writer: JsonWriter, value_: FilterGroup?) {
        // Null is refused; use nullSafe() when null must be written.
        if (value_ == null) {
            throw java.lang.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in declaration order whatever order they were read in.
        writer.beginObject()
        writer.name("rules")
        nullableListOfFilterRuleAdapter.toJson(writer, value_.rules)
        writer.name("removedRules")
        nullableListOfFilterRuleAdapter.toJson(writer, value_.removedRules)
        writer.name("group_uuid")
        nullableStringAdapter.toJson(writer, value_.groupUuid)
        writer.name("group_name")
        nullableStringAdapter.toJson(writer, value_.groupName)
        writer.name("group_operator")
        nullableStringAdapter.toJson(writer, value_.groupOperator)
        writer.endObject()
    }
}
