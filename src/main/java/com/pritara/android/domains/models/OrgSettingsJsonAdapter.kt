/*
 * Maps OrgSettings to a flat JSON object of ten snake_case keys and back, using String, Int and
 * Boolean nullable adapters taken from the given Moshi instance at construction. toJson emits
 * every key in the order of the class's properties. fromJson walks the object key by key and keeps
 * each recognised value in a local. It then passes all ten locals to the constructor by name, so
 * absent keys end up null.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OrgSettingsJsonAdapter(moshi: Moshi) : JsonAdapter<OrgSettings>() {

    /**
     * A name's position in this list is the index that selectName returns, and the when in
     * fromJson relies on it. Reordering names without reordering the branches would put values
     * into the wrong properties.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "uuid", "name", "domain", "organization", "disable_sharing", "organization_uuid", "disable_downloads",
            "disable_meeting_delete", "disable_public_sharing", "has_active_retired_paid_license",
        )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "uuid")

    /**
     * javaObjectType asks Moshi for the boxed Integer type, whose adapter accepts JSON null,
     * matching the Int? property.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "organization")

    /**
     * The same boxed lookup is used for Boolean. This one adapter serves all five flag properties,
     * each of which may be true, false or null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "disableSharing")

    override fun toJson(writer: JsonWriter, value_: OrgSettings?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("uuid")
        this.nullableStringAdapter.toJson(writer, value_.uuid)
        writer.name("name")
        this.nullableStringAdapter.toJson(writer, value_.name)
        writer.name("domain")
        this.nullableStringAdapter.toJson(writer, value_.domain)
        writer.name("organization")
        this.nullableIntAdapter.toJson(writer, value_.organization)
        writer.name("disable_sharing")
        this.nullableBooleanAdapter.toJson(writer, value_.disableSharing)
        writer.name("organization_uuid")
        this.nullableStringAdapter.toJson(writer, value_.organizationUuid)
        writer.name("disable_downloads")
        this.nullableBooleanAdapter.toJson(writer, value_.disableDownloads)
        writer.name("disable_meeting_delete")
        this.nullableBooleanAdapter.toJson(writer, value_.disableMeetingDelete)
        writer.name("disable_public_sharing")
        this.nullableBooleanAdapter.toJson(writer, value_.disablePublicSharing)
        writer.name("has_active_retired_paid_license")
        this.nullableBooleanAdapter.toJson(writer, value_.hasActiveRetiredPaidLicense)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): OrgSettings {
        var uuid: String? = null
        var name: String? = null
        var domain: String? = null
        var organization: Int? = null
        var disableSharing: Boolean? = null
        var organizationUuid: String? = null
        var disableDownloads: Boolean? = null
        var disableMeetingDelete: Boolean? = null
        var disablePublicSharing: Boolean? = null
        var hasActiveRetiredPaidLicense: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys (-1) are skipped, name and value together. A duplicate key overwrites
            // the earlier value, because each branch simply reassigns its local.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> uuid = this.nullableStringAdapter.fromJson(reader)
                1 -> name = this.nullableStringAdapter.fromJson(reader)
                2 -> domain = this.nullableStringAdapter.fromJson(reader)
                // For example, {"organization": 42} yields 42, while {"organization": null} or an
                // absent key leaves it null.
                3 -> organization = this.nullableIntAdapter.fromJson(reader)
                4 -> disableSharing = this.nullableBooleanAdapter.fromJson(reader)
                5 -> organizationUuid = this.nullableStringAdapter.fromJson(reader)
                6 -> disableDownloads = this.nullableBooleanAdapter.fromJson(reader)
                7 -> disableMeetingDelete = this.nullableBooleanAdapter.fromJson(reader)
                8 -> disablePublicSharing = this.nullableBooleanAdapter.fromJson(reader)
                9 -> hasActiveRetiredPaidLicense = this.nullableBooleanAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // Named arguments keep each local tied to its property even if the constructor's parameter
        // order changes.
        return OrgSettings(
            uuid = uuid,
            name = name,
            domain = domain,
            organization = organization,
            disableSharing = disableSharing,
            organizationUuid = organizationUuid,
            disableDownloads = disableDownloads,
            disableMeetingDelete = disableMeetingDelete,
            disablePublicSharing = disablePublicSharing,
            hasActiveRetiredPaidLicense = hasActiveRetiredPaidLicense,
        )
    }

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(OrgSettings)")
    }
}
