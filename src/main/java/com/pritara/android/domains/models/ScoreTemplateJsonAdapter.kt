/*
 * Converts ScoreTemplate to and from JSON one key at a time. The key table and the child adapters
 * are built once from the given Moshi instance and shared by both directions. toJson writes all
 * eight keys in a fixed order, and optional values go through the nullable adapters. fromJson
 * reads keys in any order into locals, skips unknown ones and builds the object only after the
 * closing brace, failing if id or name is absent or null.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ScoreTemplateJsonAdapter(moshi: Moshi) : JsonAdapter<ScoreTemplate>() {
    /**
     * selectName returns a key's index in this list, so the numbered branches in fromJson depend
     * on this order; for example "is_ai" is index 5.
     */
    private val options : JsonReader.Options = JsonReader.Options.of("id", "name", "uuid", "organization", "description", "is_ai", "is_active", "default_template_id")
    private val intAdapter : JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    private val stringAdapter : JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    private val nullableStringAdapter : JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "uuid")
    /**
     * javaObjectType asks for the boxed Integer adapter, which accepts null; intAdapter uses the
     * primitive type instead.
     */
    private val nullableIntAdapter : JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "organization")
    /**
     * One adapter serves both ai and isActive; the last argument names a property only for error
     * messages.
     */
    private val nullableBooleanAdapter : JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "ai")

    override fun toJson(writer: JsonWriter, value_: ScoreTemplate?) {
        // A null root is rejected rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject() // '{'
        writer.name("id") // "id"
        intAdapter.toJson(writer, value_.id)

        writer.name("name") // "name"
        stringAdapter.toJson(writer, value_.name)

        writer.name("uuid") // "uuid"
        nullableStringAdapter.toJson(writer, value_.uuid)

        writer.name("organization") // "organization"
        nullableIntAdapter.toJson(writer, value_.organization)

        writer.name("description") // "description"
        nullableStringAdapter.toJson(writer, value_.description)

        writer.name("is_ai") // "is_ai"
        nullableBooleanAdapter.toJson(writer, value_.ai)

        writer.name("is_active") // "is_active"
        nullableBooleanAdapter.toJson(writer, value_.isActive)

        writer.name("default_template_id") // "default_template_id"
        nullableStringAdapter.toJson(writer, value_.templateId)
        writer.endObject() // '}'
    }

    /**
     * Every local starts null, so a required key that never appears is caught after the loop; for
     * optional fields, an absent key and an explicit null both end as null.
     */
    override fun fromJson(reader: JsonReader): ScoreTemplate? {
        var id: Int? = null
        var name: String? = null
        var uuid: String? = null
        var organization: Int? = null
        var description: String? = null
        var ai: Boolean? = null
        var isActive: Boolean? = null
        var templateId: String? = null

        reader.beginObject()

        // Duplicate keys are not rejected; a later occurrence overwrites the earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit null fails here via unexpectedNull, while a missing key fails
                    // later via missingProperty.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }

                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                }

                2 -> {
                    uuid = nullableStringAdapter.fromJson(reader)
                }

                3 -> {
                    organization = nullableIntAdapter.fromJson(reader)
                }

                4 -> {
                    description = nullableStringAdapter.fromJson(reader)
                }

                5 -> {
                    ai = nullableBooleanAdapter.fromJson(reader)
                }

                6 -> {
                    isActive = nullableBooleanAdapter.fromJson(reader)
                }

                7 -> {
                    templateId = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        // Consumes the closing brace before construction, leaving the reader just past this
        // object.
        reader.endObject()

        // For {"id":3,"name":"A"} this yields id 3, name "A" and null for all six optional
        // properties.
        return ScoreTemplate(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            uuid = uuid,
            organization = organization,
            description = description,
            ai = ai,
            isActive = isActive,
            templateId = templateId
        )
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ScoreTemplate)"
    }
}
