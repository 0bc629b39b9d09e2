/*
 * Converts Companies to and from a JSON object with keys count, next, previous and results.
 * fromJson reads keys in any order and skips unknown ones. It then calls the constructor directly,
 * since every property is nullable and there is no required check or default handling. results is
 * decoded as a list whose elements go through the CompanyFilter adapter that Moshi resolves.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CompaniesJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Companies>() {
    /**
     * Branch indexes 0 to 3 in fromJson follow the order of these names.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "count",
            "next",
            "previous",
            "results",
        )

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "count")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "next")

    /**
     * Built from the parameterized type List<CompanyFilter>, so each element is decoded as a
     * CompanyFilter.
     */
    private val nullableListOfCompanyFilterAdapter: JsonAdapter<List<CompanyFilter>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                CompanyFilter::class.java,
            ),
            emptySet(),
            "results",
        )

    override fun toString(): String = "GeneratedJsonAdapter(Companies)"

    override fun fromJson(reader: JsonReader): Companies {
        var count: Int? = null
        var next: String? = null
        var previous: String? = null
        var results: List<CompanyFilter>? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An absent key leaves its local null, the same result as an explicit JSON null.
                0 -> count = nullableIntAdapter.fromJson(reader)
                1 -> next = nullableStringAdapter.fromJson(reader)
                2 -> previous = nullableStringAdapter.fromJson(reader)
                3 -> results = nullableListOfCompanyFilterAdapter.fromJson(reader)
            }
        }

        reader.endObject()

        return Companies(
            count = count,
            next = next,
            previous = previous,
            results = results,
        )
    }

    /**
     * A null Companies throws instead of writing JSON null; all four keys are written in
     * declaration order.
     */
    override fun toJson(writer: JsonWriter, value_: Companies?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("count")
        nullableIntAdapter.toJson(writer, value_.count)

        writer.name("next")
        nullableStringAdapter.toJson(writer, value_.next)

        writer.name("previous")
        nullableStringAdapter.toJson(writer, value_.previous)

        writer.name("results")
        nullableListOfCompanyFilterAdapter.toJson(writer, value_.results)

        writer.endObject()
    }
}
