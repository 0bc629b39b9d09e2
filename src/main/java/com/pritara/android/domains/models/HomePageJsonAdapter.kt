/*
 * Maps HomePage to and from JSON, translating the Kotlin property defaultHomePage to the key
 * "default_homepage" in both directions. Each value is handed to a String or boxed Int adapter
 * obtained from Moshi.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class HomePageJsonAdapter(moshi: Moshi) : JsonAdapter<HomePage>() {
    /**
     * Key order fixes the indexes used in fromJson: "uuid" is 0 and "default_homepage" is 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "default_homepage")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "uuid"
    )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(),
        "defaultHomePage"
    )

    /**
     * Capacity 30 is 21 + 8 + 1, the exact output length.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("HomePage").append(')')
    }

    override fun fromJson(reader: JsonReader): HomePage {
        var uuid: String? = null
        var defaulthomepage: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> uuid = nullableStringAdapter.fromJson(reader)
                1 -> defaulthomepage = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return HomePage(
            uuid = uuid,
            defaultHomePage = defaulthomepage
        )
    }

    override fun toJson(writer: JsonWriter, value_: HomePage?) {
        // A null HomePage is refused; callers that want null output must wrap the adapter with
        // nullSafe().
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("uuid")
        nullableStringAdapter.toJson(writer, value_.uuid)
        // Written under the snake_case key so that fromJson can read its own output back.
        writer.name("default_homepage")
        nullableIntAdapter.toJson(writer, value_.defaultHomePage)
        writer.endObject()
    }
}
