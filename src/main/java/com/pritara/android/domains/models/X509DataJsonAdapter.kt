/*
 * Maps X509Data to and from a JSON object keyed by the literal name ds:X509Certificate, with the
 * colon kept as part of the name. The string value is handled by an adapter from the supplied
 * Moshi instance. On reading, mask0 tracks whether that name was seen. Seeing it leads to the
 * ordinary constructor; otherwise a reflected constructor applies the property's default, and that
 * constructor is cached in constructorRef.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class X509DataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<X509Data>() {

    /**
     * The whole name, prefix included, must match exactly; selectName gives 0 here and -1 for
     * anything else.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("ds:X509Certificate")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "x509Certificate"
        )

    /**
     * Volatile makes a cached constructor visible across threads; concurrent first calls may each
     * perform the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<X509Data>? = null

    override fun toJson(writer: JsonWriter, value: X509Data?) {
        if (value == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("ds:X509Certificate")
        nullableStringAdapter.toJson(writer, value.x509Certificate)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): X509Data? {
        reader.beginObject()
        // All bits start set; bit 0 stands for x509Certificate and is cleared only when its name
        // is read.
        var mask0 = -1
        var x509Certificate: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Unrecognised names and their values, nested ones included, are discarded.
                    reader.skipValue()
                }
                0 -> {
                    x509Certificate = nullableStringAdapter.fromJson(reader)
                    // -1 and -2 gives -2, whether the JSON value was a string or null.
                    mask0 = mask0 and -2
                }
            }
        }
        reader.endObject()
        // A missing field falls back to the synthetic defaults constructor.
        return if (mask0 == -2) {
            X509Data(x509Certificate)
        } else {
            val localConstructor: Constructor<X509Data> =
                constructorRef ?: X509Data::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java
                ).also { constructorRef = it }
            // mask0 of -1 makes the defaults constructor substitute null for x509Certificate; the
            // null argument fills the marker parameter.
            localConstructor.newInstance(x509Certificate, mask0, null)
        }
    }

    override fun toString(): String {
        return buildString(30) {
            append("GeneratedJsonAdapter(").append("X509Data").append(')')
        }
    }
}
