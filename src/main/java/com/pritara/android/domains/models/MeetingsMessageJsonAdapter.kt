/*
 * Converts MeetingsMessage to and from JSON. fromJson requires next to be non-null when its key is
 * present, and otherwise lets the model's default apply. A mask records whether next was seen and
 * chooses between the primary constructor and a cached reflective call to Kotlin's synthetic
 * defaults constructor. toJson always writes both keys.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class MeetingsMessageJsonAdapter(moshi: Moshi) : JsonAdapter<MeetingsMessage>() {
    private val options: JsonReader.Options = JsonReader.Options.of(*arrayOf("next", "search_limit"))
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "next"
    )
    private val nullableSearchLimitAdapter: JsonAdapter<SearchLimit?> = moshi.adapter(
        SearchLimit::class.java,
        emptySet(),
        "searchLimit"
    )

    @Volatile
    private var constructorRef: Constructor<MeetingsMessage>? = null

    override fun fromJson(reader: JsonReader): MeetingsMessage {
        // The false here is only a placeholder: when next is absent, the mask keeps bit 0 set, and
        // the synthetic constructor replaces the value with the declared default true.
        var next: Boolean? = false
        reader.beginObject()
        var mask = -1
        var searchLimit: SearchLimit? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    next = booleanAdapter.fromJson(reader)
                    // A JSON null for next is rejected because the property is a non-null Boolean.
                    if (next == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("next", "next", reader)
                    }
                    mask = 0xfffffffe.toInt()
                }
                1 -> searchLimit = nullableSearchLimitAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"search_limit": null} leaves the mask at -1, so the reflective branch
        // builds an instance with next = true and searchLimit = null.
        return if (mask == 0xfffffffe.toInt()) {
            MeetingsMessage(
                next = next!!,
                searchLimit = searchLimit
            )
        } else {
            // The constructor is looked up once and cached; its parameters are next, searchLimit,
            // the Int mask and then the default-argument marker.
            val localConstructor: Constructor<MeetingsMessage> = constructorRef
                ?: MeetingsMessage::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType,
                    SearchLimit::class.java,
                    Int::class.javaPrimitiveType,
                    com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            localConstructor.newInstance(
                next,
                searchLimit,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: MeetingsMessage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("next")
        booleanAdapter.toJson(writer, value_.next)
        writer.name("search_limit")
        nullableSearchLimitAdapter.toJson(writer, value_.searchLimit)
        writer.endObject()
    }

    /**
     * 37 is the exact length of the result: 21 prefix characters, 15 for the class name and one
     * parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("MeetingsMessage").append(')')
    }
}
