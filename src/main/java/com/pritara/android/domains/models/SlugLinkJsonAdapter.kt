/*
 * Converts a SlugLink to and from a JSON object that has four string fields, each of which may be
 * null, using Moshi. fromJson matches each key against a fixed name table and sends the value to
 * one shared string adapter. toJson writes the same four keys back in the same order.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.collections.emptySet

class SlugLinkJsonAdapter(moshi: Moshi) : JsonAdapter<SlugLink>() {
    /**
     * selectName returns the position of a key in this list, so the order here must match branches
     * 0 to 3 in fromJson. For example, "public_link" is at index 2 and is stored in publicLink.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("slug", "nylas_slug", "public_link", "public_link_prefix")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "slug")

    override fun toString(): String = buildString(30) { append("GeneratedJsonAdapter(SlugLink)") }

    override fun fromJson(reader: JsonReader): SlugLink {
        reader.beginObject()
        // Any key missing from the input leaves its variable null, so an empty object {} gives a
        // SlugLink whose four properties are all null.
        var slug: String? = null
        var nylasSlug: String? = null
        var publicLink: String? = null
        var prefix: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> slug = nullableStringAdapter.fromJson(reader)
                1 -> nylasSlug = nullableStringAdapter.fromJson(reader)
                2 -> publicLink = nullableStringAdapter.fromJson(reader)
                3 -> prefix = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name: skip it together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SlugLink(slug, nylasSlug, publicLink, prefix)
    }

    override fun toJson(writer: JsonWriter, value_: SlugLink?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All four names are written every time, even when their values are null, using the same
        // spellings as the read table.
        writer.beginObject()
        writer.name("slug")
        nullableStringAdapter.toJson(writer, value_.slug)
        writer.name("nylas_slug")
        nullableStringAdapter.toJson(writer, value_.nylasSlug)
        writer.name("public_link")
        nullableStringAdapter.toJson(writer, value_.publicLink)
        writer.name("public_link_prefix")
        nullableStringAdapter.toJson(writer, value_.prefix)
        writer.endObject()
    }
}
