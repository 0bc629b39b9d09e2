/*
 * Reads and writes AttendeesPerOrg as a JSON object whose keys users_wo_org and users_w_org map to
 * the properties usersWithoutOrg and usersWithOrg. The list and the map are decoded by Moshi
 * adapters built from parameterized types, so the element types survive erasure. Any other name is
 * skipped together with its value. Fields absent from the input stay null, and output always
 * writes both keys in the same order.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class AttendeesPerOrgJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AttendeesPerOrg>() {
    private val options: JsonReader.Options = JsonReader.Options.of("users_wo_org",
        "users_w_org")

    /**
     * Types.newParameterizedType describes List<Person> at runtime, because a plain List class
     * would lose the element type.
     */
    private val nullableListOfPersonAdapter: JsonAdapter<List<Person>?> =
        moshi.adapter<List<Person>?>(Types.newParameterizedType(List::class.java, Person::class.java), emptySet(),
            "usersWithoutOrg")

    /**
     * The key type is String and each value is a List<Person>; the Kotlin nullability of the inner
     * list is not carried by the reflected type.
     */
    private val nullableMapOfStringNullableListOfPersonAdapter: JsonAdapter<Map<String,
            List<Person>?>?> =
        moshi.adapter<Map<String, List<Person>?>?>(Types.newParameterizedType(Map::class.java,
                String::class.java, Types.newParameterizedType(List::class.java,
                Person::class.java)), emptySet(), "usersWithOrg")

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("AttendeesPerOrg").append(')')
    }

    override fun fromJson(reader: JsonReader): AttendeesPerOrg {
        var usersWithoutOrg: List<Person>? = null
        var usersWithOrg: Map<String, List<Person>?>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> usersWithoutOrg = nullableListOfPersonAdapter.fromJson(reader)
                1 -> usersWithOrg = nullableMapOfStringNullableListOfPersonAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AttendeesPerOrg(
            usersWithoutOrg = usersWithoutOrg,
            usersWithOrg = usersWithOrg
        )
    }

    override fun toJson(writer: JsonWriter, value_: AttendeesPerOrg?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("users_wo_org")
        nullableListOfPersonAdapter.toJson(writer, value_.usersWithoutOrg)
        writer.name("users_w_org")
        nullableMapOfStringNullableListOfPersonAdapter.toJson(writer, value_.usersWithOrg)
        writer.endObject()
    }
}
