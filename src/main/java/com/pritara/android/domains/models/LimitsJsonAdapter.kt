/*
 * Converts Limits to and from a JSON object by hand, with one shared ActualLimit adapter handling
 * all four fields. fromJson matches each key against a fixed option list, fills local variables by
 * index and builds Limits once the object closes. toJson writes the same four keys in the same
 * order. A null Limits is rejected on write, while absent or unknown keys on read are tolerated.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LimitsJsonAdapter(moshi: Moshi) : JsonAdapter<Limits>() {
    /**
     * Position in this list is the index selectName returns, so the order must stay in step with
     * the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "max_recording_minutes",
        "max_sync_notes_to_crm",
        "max_static_playlists",
        "max_advanced_ai_note_summaries"
    )

    /**
     * A single adapter serves all four fields because they share the ActualLimit type.
     */
    private val nullableActualLimitAdapter: JsonAdapter<ActualLimit?> =
        moshi.adapter(ActualLimit::class.java, emptySet(), "recordingLimits")

    /**
     * Expects an object at the reader's position, since beginObject fails on anything else,
     * including a top-level null.
     */
    override fun fromJson(reader: JsonReader): Limits? {
        reader.beginObject()
        var recordingLimits: ActualLimit? = null
        var syncNotesLimits: ActualLimit? = null
        var staticPlaylistLimits: ActualLimit? = null
        var aiNotesSummeryLimits: ActualLimit? = null
        while (reader.hasNext()) {
            // selectName gives the matched option index or -1. For example,
            // {"max_static_playlists": {...}, "foo": 1} yields 2, which sets staticPlaylistLimits,
            // then -1, which skips "foo". If a key repeats, the last value wins.
            when (reader.selectName(this.options)) {
                0 -> recordingLimits = this.nullableActualLimitAdapter.fromJson(reader)
                1 -> syncNotesLimits = this.nullableActualLimitAdapter.fromJson(reader)
                2 -> staticPlaylistLimits = this.nullableActualLimitAdapter.fromJson(reader)
                3 -> aiNotesSummeryLimits = nullableActualLimitAdapter.fromJson(reader)
                -1 -> {
                    // skipName must come before skipValue: selectName did not consume an unmatched
                    // name, so this discards the name and then its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys that were absent leave their variables null, so an empty object gives a Limits with
        // all four fields null.
        return Limits(
            recordingLimits = recordingLimits,
            syncNotesLimits = syncNotesLimits,
            staticPlaylistLimits = staticPlaylistLimits,
            aiNotesSummeryLimits = aiNotesSummeryLimits
        )
    }

    /**
     * Every key is written in the option order; whether a null field shows up in the output
     * depends on the writer's null-serialization setting.
     */
    override fun toJson(writer: JsonWriter, value: Limits?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("max_recording_minutes")
        this.nullableActualLimitAdapter.toJson(writer, value.recordingLimits)
        writer.name("max_sync_notes_to_crm")
        this.nullableActualLimitAdapter.toJson(writer, value.syncNotesLimits)
        writer.name("max_static_playlists")
        this.nullableActualLimitAdapter.toJson(writer, value.staticPlaylistLimits)
        writer.name("max_advanced_ai_note_summaries")
        nullableActualLimitAdapter.toJson(writer, value.aiNotesSummeryLimits)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Limits)"
    }
}
