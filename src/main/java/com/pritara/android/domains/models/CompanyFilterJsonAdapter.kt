/*
 * Converts CompanyFilter to and from a JSON object with keys uuid and company, handing the nested
 * object to the Company adapter that Moshi resolves. Unknown keys are skipped and absent keys stay
 * null. The constructor is called directly because both properties are nullable.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CompanyFilterJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CompanyFilter>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "uuid",
            "company",
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "uuid")

    /**
     * Decodes and encodes the nested company object.
     */
    private val nullableCompanyAdapter: JsonAdapter<Company?> =
        moshi.adapter(Company::class.java, emptySet(), "company")

    override fun toString(): String = "GeneratedJsonAdapter(CompanyFilter)"

    override fun fromJson(reader: JsonReader): CompanyFilter {
        var uuid: String? = null
        var company: Company? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unread, so it is skipped before its
                    // value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> uuid = nullableStringAdapter.fromJson(reader)
                1 -> company = nullableCompanyAdapter.fromJson(reader)
            }
        }

        reader.endObject()

        return CompanyFilter(
            uuid = uuid,
            company = company,
        )
    }

    /**
     * A null CompanyFilter throws instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: CompanyFilter?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("uuid")
        nullableStringAdapter.toJson(writer, value_.uuid)

        writer.name("company")
        nullableCompanyAdapter.toJson(writer, value_.company)

        writer.endObject()
    }
}
