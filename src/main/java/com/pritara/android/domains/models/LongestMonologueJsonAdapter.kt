/*
 * Reads and writes LongestMonologue as a JSON object with "rep" and "prospect" keys. Both keys
 * share one Prospect adapter. On read, keys are matched by index, and unknown keys are skipped. On
 * write, a null value is rejected.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LongestMonologueJsonAdapter(moshi: Moshi) : JsonAdapter<LongestMonologue>() {
    /**
     * The index of each name here is what the when branches in fromJson test, so reordering the
     * list would swap the two fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("rep", "prospect")

    /**
     * One adapter covers both fields, since rep and prospect have the same type.
     */
    private val nullableProspectAdapter: JsonAdapter<Prospect?> =
        moshi.adapter(Prospect::class.java, emptySet(), "rep")

    override fun fromJson(reader: JsonReader): LongestMonologue? {
        reader.beginObject()
        var rep: Prospect? = null
        var prospect: Prospect? = null
        while (reader.hasNext()) {
            // If a key appears twice, the later value replaces the earlier one, and a key that
            // never appears leaves its field null.
            when (reader.selectName(this.options)) {
                0 -> rep = this.nullableProspectAdapter.fromJson(reader)
                1 -> prospect = this.nullableProspectAdapter.fromJson(reader)
                -1 -> {
                    // Skipping both the name and the value keeps the reader aligned on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LongestMonologue(rep = rep, prospect = prospect)
    }

    override fun toJson(writer: JsonWriter, value: LongestMonologue?) {
        // The adapter itself does not accept null; callers writing a nullable value need the
        // nullSafe wrapper the message names.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("rep")
        this.nullableProspectAdapter.toJson(writer, value.rep)
        writer.name("prospect")
        this.nullableProspectAdapter.toJson(writer, value.prospect)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(LongestMonologue)"
    }
}
