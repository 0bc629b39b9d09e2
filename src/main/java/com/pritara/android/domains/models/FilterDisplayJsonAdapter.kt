/*
 * Reads and writes FilterDisplay as a JSON object. fromJson collects three nullable strings into
 * locals as their keys appear, skipping any other key, and constructs the result after endObject.
 * toJson writes the same three keys in declaration order.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class FilterDisplayJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FilterDisplay>() {
    /**
     * Index order here is what selectName returns, so "nameColor" reaches branch 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "nameColor", "background")

    /**
     * All three properties share this String? adapter.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "name"
        )
    
    /**
     * 35 is the exact length of the text.
     */
    override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(FilterDisplay)") }
    
    public override fun fromJson(reader: JsonReader): FilterDisplay {
        var result_: FilterDisplay
        reader.beginObject()
        // Locals begin as null, so a missing key leaves its property null.
        var `arg0-name`: String? = null
        var `arg1-nameColor`: String? = null
        var `arg2-background`: String? = null
        
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the unknown name and its entire value are skipped before the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    `arg0-name` = nullableStringAdapter.fromJson(reader)
                }

                1 -> {
                    `arg1-nameColor` = nullableStringAdapter.fromJson(reader)
                }

                2 -> {
                    // A duplicate key overwrites the earlier value; the last one wins.
                    `arg2-background` = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        result_ = FilterDisplay(
            name = `arg0-name`,
            nameColor = `arg1-nameColor`,
            background = `arg2-background`
        )
        return result_
    }
    
    public override fun toJson(writer: JsonWriter, value_: FilterDisplay?) {
        // Null input throws rather than producing JSON null.
        if (value_ == null) {
            throw java.lang.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("nameColor")
        nullableStringAdapter.toJson(writer, value_.nameColor)
        writer.name("background")
        nullableStringAdapter.toJson(writer, value_.background)
        writer.endObject()
    }
}
