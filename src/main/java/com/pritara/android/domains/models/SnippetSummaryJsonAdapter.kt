/*
 * Converts SnippetSummary to and from JSON with Moshi. fromJson reads title and summary but tracks
 * only whether the title key appeared, which moves mask from -1 to 0xfffffffe. With title present
 * the data class constructor is called directly. Without it, a defaults constructor found by
 * reflection and cached in constructorRef receives mask -1, so title takes its default of null.
 * summary may be absent or null, and then stays null.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER

class SnippetSummaryJsonAdapter(moshi: Moshi) : JsonAdapter<SnippetSummary>() {
    /**
     * Index 0 is title and index 1 is summary; the when branches in fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "summary")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "title"
    )

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                String::class.java
            ), emptySet(), "summary"
        )

    @Volatile
    private var constructorRef: Constructor<SnippetSummary>? = null
    override fun fromJson(reader: JsonReader): SnippetSummary {
        var title: String? = null
        var summary: List<String>? =
            null
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    // Assigning instead of and-ing works because title is the only tracked bit. An
                    // explicit JSON null still counts as present and reaches the constructor as
                    // null.
                    mask = 0xfffffffe.toInt()
                }

                1 -> summary = nullableListOfStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"summary":["a"]} leaves mask at -1 and takes the reflective path, while
        // {"title":null} sets 0xfffffffe and builds directly.
        if (mask == 0xfffffffe.toInt()) {
            return SnippetSummary(
                title = title,
                summary = summary
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            @Suppress("UNCHECKED_CAST")
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // The signature is the two property types followed by the Int mask and the marker
                // class.
                localConstructor = SnippetSummary::class.java.getDeclaredConstructor(
                    String::class.java,
                    MutableList::class.java,
                    Int::class.javaPrimitiveType,
                    DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }

            }
            val result = localConstructor.newInstance(
                title,
                summary,
                mask,
                /* DefaultConstructorMarker */ null
            )
            return result
        }
    }

    /**
     * Both keys are always written, using the same delegates as fromJson; a null SnippetSummary
     * throws instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: SnippetSummary?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("summary")
        nullableListOfStringAdapter.toJson(writer, value.summary)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("SnippetSummary").append(')')
    }
}
