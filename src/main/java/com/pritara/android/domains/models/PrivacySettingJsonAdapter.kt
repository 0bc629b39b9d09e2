/*
 * Reads and writes PrivacySetting JSON through Moshi, using a nullable string adapter for privacy
 * and a list adapter that hands each element to Moshi's PrivacyTeam adapter. Both properties are
 * nullable and have no defaults, so reading always calls the constructor directly.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PrivacySettingJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PrivacySetting>() {
    /**
     * Index 0 is privacy and index 1 is teams_with_access, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("privacy", "teams_with_access")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "privacy")

    private val nullableListOfPrivacyTeamAdapter: JsonAdapter<List<PrivacyTeam>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PrivacyTeam::class.java),
            emptySet(), "teamsWithAccess")

    override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(PrivacySetting)") }


    override fun fromJson(reader: JsonReader): PrivacySetting {
        var privacy: String? = null
        var teamsWithAccess: List<PrivacyTeam>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised keys are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                // A missing key and an explicit JSON null both leave the field null; a repeated
                // key keeps its last value.
                0 -> privacy = nullableStringAdapter.fromJson(reader)
                1 -> teamsWithAccess = nullableListOfPrivacyTeamAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return PrivacySetting(
            privacy = privacy,
            teamsWithAccess = teamsWithAccess
        )
    }

    override fun toJson(writer: JsonWriter, value_: PrivacySetting?) {
        // A null value is rejected here; callers that need to write null must wrap the adapter
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("privacy")
        nullableStringAdapter.toJson(writer, value_.privacy)
        writer.name("teams_with_access")
        nullableListOfPrivacyTeamAdapter.toJson(writer, value_.teamsWithAccess)
        writer.endObject()
    }
}
