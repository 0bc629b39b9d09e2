/*
 * Moshi adapter for EntityDescriptor that matches three XML-style keys by their position in one
 * options list. It fills nullable locals while reading and builds the object once the reader
 * reaches the end. Unknown keys are skipped, so extra members do not make parsing fail. Writing
 * emits the three names in a fixed order.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EntityDescriptorJsonAdapter(moshi: Moshi) : JsonAdapter<EntityDescriptor>() {

    /**
     * The order here sets indices 0 to 2 in fromJson's when; changing it without updating those
     * branches would put values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "@entityID",
        "@xmlns:md",
        "md:IDPSSODescriptor"
    )

    /**
     * Used for both entityId and namespace, since both are plain nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.javaObjectType, emptySet(), "entityId")

    private val nullableIdpSsoDescriptorAdapter: JsonAdapter<IdpSsoDescriptor?> =
        moshi.adapter(IdpSsoDescriptor::class.javaObjectType, emptySet(), "idpSsoDescriptor")

    override fun fromJson(reader: JsonReader): EntityDescriptor {
        // Each local stays null when its key is missing; if a key repeats, the last value wins.
        var entityId: String? = null
        var namespace: String? = null
        var idpSsoDescriptor: IdpSsoDescriptor? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> entityId = nullableStringAdapter.fromJson(reader)
                1 -> namespace = nullableStringAdapter.fromJson(reader)
                2 -> idpSsoDescriptor = nullableIdpSsoDescriptorAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"@entityID":"x","extra":1} gives entityId x, with namespace and
        // idpSsoDescriptor null.
        return EntityDescriptor(
            entityId = entityId,
            namespace = namespace,
            idpSsoDescriptor = idpSsoDescriptor
        )
    }

    override fun toJson(writer: JsonWriter, value: EntityDescriptor?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("@entityID")
        nullableStringAdapter.toJson(writer, value.entityId)
        writer.name("@xmlns:md")
        nullableStringAdapter.toJson(writer, value.namespace)
        writer.name("md:IDPSSODescriptor")
        nullableIdpSsoDescriptorAdapter.toJson(writer, value.idpSsoDescriptor)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(EntityDescriptor)"
}
