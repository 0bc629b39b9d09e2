/*
 * Reads and writes a SamlMetadata through Moshi, mapping its single entityDescriptor property to
 * the JSON key md:EntityDescriptor. It hands the nested object to Moshi's EntityDescriptor
 * adapter. fromJson tracks whether the key appeared. If it did, the primary constructor is used;
 * otherwise the defaults constructor, looked up once and cached in constructorRef, fills in the
 * parameter default.
 */
package com.pritara.android.domains.models

import androidx.compose.runtime.internal.StabilityInferred
import app.dispatch.ComposeStringHelpers
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class SamlMetadataJsonAdapter(moshi: Moshi) : JsonAdapter<SamlMetadata>() {

    @Volatile
    private var constructorRef: Constructor<SamlMetadata>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("md:EntityDescriptor")
    private val nullableEntityDescriptorAdapter: JsonAdapter<EntityDescriptor?> = moshi.adapter(
        EntityDescriptor::class.java,
        emptySet(),
        "entityDescriptor"
    )

    override fun fromJson(reader: JsonReader): SamlMetadata {

        var entityDescriptor: EntityDescriptor? = null

        var mask0 = -1 // Initial mask value

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    entityDescriptor = nullableEntityDescriptorAdapter.fromJson(reader)
                    // Assigning -2 directly equals -1 with bit 0 cleared; this works only because
                    // there is one property, and a second property would need masking with and.
                    mask0 = -2 // Clear the bit for this property
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // An explicit JSON null still takes this path and yields a null entityDescriptor, not the
        // default.
        return if (mask0 == -2) { // All properties were found


            SamlMetadata(
                entityDescriptor = entityDescriptor,
            )
        } else { // Some properties were missing, use constructor with DEFAULT_MARKER
            val constructor = this.constructorRef ?: SamlMetadata::class.java.getDeclaredConstructor(
                EntityDescriptor::class.java,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // Here the mask is still -1, so bit 0 stays set and the parameter's default replaces
            // the null passed for entityDescriptor.
            constructor.newInstance(entityDescriptor, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: SamlMetadata?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("md:EntityDescriptor")
        nullableEntityDescriptorAdapter.toJson(writer, value.entityDescriptor)

        writer.endObject()
    }

    /**
     * The first argument, 34, equals the length of the text passed.
     */
    override fun toString() = ComposeStringHelpers.concatWithCapacity(34, "GeneratedJsonAdapter(SamlMetadata)")
}
