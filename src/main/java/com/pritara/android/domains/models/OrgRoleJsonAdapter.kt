/*
 * Converts OrgRole objects to and from a JSON object with the keys name, description, role_type
 * and display_name. All four values go through one shared nullable String adapter. toJson writes
 * the keys in a fixed order. fromJson matches each incoming key against the options table, stores
 * the value in a local and builds the OrgRole when the object ends.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OrgRoleJsonAdapter(moshi: Moshi) : JsonAdapter<OrgRole>() {

    /**
     * A name's position in this list is the index that selectName returns in fromJson. A new key
     * must therefore be appended here and given a when branch with the same index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "description", "role_type", "display_name")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun toJson(writer: JsonWriter, value_: OrgRole?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        this.nullableStringAdapter.toJson(writer, value_.name)
        writer.name("description")
        this.nullableStringAdapter.toJson(writer, value_.description)
        writer.name("role_type")
        this.nullableStringAdapter.toJson(writer, value_.roleType)
        writer.name("display_name")
        this.nullableStringAdapter.toJson(writer, value_.displayName)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): OrgRole {
        var name: String? = null
        var description: String? = null
        var roleType: String? = null
        var displayName: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // An unlisted key gives -1, and its name and whole value are skipped. A repeated key
            // keeps its last value, and a missing key leaves its field null.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> name = this.nullableStringAdapter.fromJson(reader)
                1 -> description = this.nullableStringAdapter.fromJson(reader)
                2 -> roleType = this.nullableStringAdapter.fromJson(reader)
                3 -> displayName = this.nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return OrgRole(name, description, roleType, displayName)
    }

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(OrgRole)")
    }
}
