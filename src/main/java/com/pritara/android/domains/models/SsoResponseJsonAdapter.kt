/*
 * Turns a JSON object into an SsoResponse and back with Moshi, matching seven snake_case keys to
 * the seven constructor arguments. fromJson reads the keys in any order, skips unknown ones and
 * records in a bit mask which of the seven it saw. If all seven were seen it calls the plain
 * constructor; otherwise it calls the Kotlin defaults constructor, which it finds once by
 * reflection and then caches. toJson writes the same seven keys in a fixed order through the two
 * field adapters.
 */
package com.pritara.android.domains.models

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

@StabilityInferred(parameters = 0)
class SsoResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SsoResponse>() {
    /**
     * The key order here fixes the indexes selectName returns, so this list and the when branches
     * in fromJson must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("message", "client_id", "issuer_url",
        "metadata", "sso_protocol", "metadata_url", "saml_location")

    /**
     * One adapter serves all six string fields; the "message" argument only names the field in
     * Moshi's error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "message")

    private val nullableSamlMetadataAdapter: JsonAdapter<SamlMetadata?> =
        moshi.adapter(SamlMetadata::class.java, emptySet(), "metadata")

    @Volatile
    private var constructorRef: Constructor<SsoResponse>? = null

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("SsoResponse").append(')') }

    override fun fromJson(reader: JsonReader): SsoResponse {
        var message: String? = null
        var clientId: String? = null
        var issuerUrl: String? = null
        var metadata: SamlMetadata? = null
        var ssoProtocol: String? = null
        var metadataUrl: String? = null
        var samlLocation: String? = null
        // The mask starts with all bits set, and each key seen clears its own bit, from message at
        // bit 0 to saml_location at bit 6. A JSON null still counts as seen, so it replaces the
        // default with null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    clientId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    issuerUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    metadata = nullableSamlMetadataAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    ssoProtocol = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    metadataUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    samlLocation = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
            }
        }
        reader.endObject()
        // -128 is -1 with its low seven bits cleared, meaning every key was present. For example,
        // if only message and client_id are read, the mask is -1 and not 3 = -4. Bits 2 to 6 stay
        // set, so the defaults constructor fills those five arguments.
        return if (mask0 == -128) {
            SsoResponse(message, clientId, issuerUrl, metadata, ssoProtocol, metadataUrl, samlLocation)
        } else {
            // Not every field was present: use the synthetic defaults constructor with the presence mask
            val localConstructor: Constructor<SsoResponse> = this.constructorRef
                ?: SsoResponse::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    String::class.java, SamlMetadata::class.java, String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
                    .also { this.constructorRef = it }
            // The trailing null fills the DefaultConstructorMarker slot.
            localConstructor.newInstance(message, clientId,
                issuerUrl, metadata, ssoProtocol, metadataUrl,
                samlLocation, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: SsoResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is named even when its value is null; the writer's serializeNulls setting
        // decides whether those null entries reach the output.
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.name("client_id")
        nullableStringAdapter.toJson(writer, value.clientId)
        writer.name("issuer_url")
        nullableStringAdapter.toJson(writer, value.issuerUrl)
        writer.name("metadata")
        nullableSamlMetadataAdapter.toJson(writer, value.metadata)
        writer.name("sso_protocol")
        nullableStringAdapter.toJson(writer, value.ssoProtocol)
        writer.name("metadata_url")
        nullableStringAdapter.toJson(writer, value.metadataUrl)
        writer.name("saml_location")
        nullableStringAdapter.toJson(writer, value.samlLocation)
        writer.endObject()
    }
}
