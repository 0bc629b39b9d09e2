/*
 * Converts FileParams to and from JSON via Moshi's streaming API. fromJson matches each key
 * against a fixed options table and decodes every value through one shared String? adapter into
 * locals. It builds the object only after the closing brace is read. toJson writes all seven
 * properties under their JSON names in declaration order.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class FileParamsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FileParams>() {
    /**
     * selectName returns positions in this list, so its order must match fromJson's branches:
     * "x-amz-date" is index 2 and fills arg2-amzDate.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "key",
        "policy",
        "x-amz-date",
        "x-amz-algorithm",
        "x-amz-signature",
        "x-amz-credential",
        "x-amz-security-token"
    )

    /**
     * One adapter serves all seven properties because each is String?; the "key" argument is only
     * the field name Moshi reports when resolving the adapter.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "key"
        )
    
    override fun toString(): String = buildString(32) { append("GeneratedJsonAdapter(FileParams)") }
    
    public override fun fromJson(reader: JsonReader): FileParams {
        var result_: FileParams
        reader.beginObject()
        // Every local starts null, so an absent key yields a null property instead of an error.
        var `arg0-key`: String? = null
        var `arg1-policy`: String? = null
        var `arg2-amzDate`: String? = null
        var `arg3-algorithm`: String? = null
        var `arg4-signature`: String? = null
        var `arg5-credential`: String? = null
        var `arg6-securityToken`: String? = null
        
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unlisted keys are consumed together with their value, nested content
                    // included, so extra fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // If a key repeats, the later value overwrites this one.
                    `arg0-key` = nullableStringAdapter.fromJson(reader)
                }

                1 -> {
                    `arg1-policy` = nullableStringAdapter.fromJson(reader)
                }

                2 -> {
                    `arg2-amzDate` = nullableStringAdapter.fromJson(reader)
                }

                3 -> {
                    `arg3-algorithm` = nullableStringAdapter.fromJson(reader)
                }

                4 -> {
                    `arg4-signature` = nullableStringAdapter.fromJson(reader)
                }

                5 -> {
                    `arg5-credential` = nullableStringAdapter.fromJson(reader)
                }

                6 -> {
                    `arg6-securityToken` = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        // The closing brace must be consumed before construction, so a malformed object throws
        // before any FileParams exists.
        reader.endObject()
        result_ = FileParams(
            key = `arg0-key`,
            policy = `arg1-policy`,
            amzDate = `arg2-amzDate`,
            algorithm = `arg3-algorithm`,
            signature = `arg4-signature`,
            credential = `arg5-credential`,
            securityToken = `arg6-securityToken`
        )
        return result_
    }
    
    public override fun toJson(writer: JsonWriter, value_: FileParams?) {
        if (value_ == null) {
            // Null is refused instead of written; wrap this adapter with nullSafe() to emit JSON
            // null.
            throw java.lang.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        nullableStringAdapter.toJson(writer, value_.key)
        writer.name("policy")
        nullableStringAdapter.toJson(writer, value_.policy)
        writer.name("x-amz-date")
        nullableStringAdapter.toJson(writer, value_.amzDate)
        writer.name("x-amz-algorithm")
        nullableStringAdapter.toJson(writer, value_.algorithm)
        writer.name("x-amz-signature")
        nullableStringAdapter.toJson(writer, value_.signature)
        writer.name("x-amz-credential")
        nullableStringAdapter.toJson(writer, value_.credential)
        writer.name("x-amz-security-token")
        nullableStringAdapter.toJson(writer, value_.securityToken)
        writer.endObject()
    }
}
