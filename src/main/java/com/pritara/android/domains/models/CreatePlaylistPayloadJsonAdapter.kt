/*
 * Reads and writes CreatePlaylistPayload as a JSON object with Moshi. fromJson walks the object
 * once, matches each key against the options table and decodes its value with the delegate adapter
 * for that type, while mask0 records which defaulted properties appeared. After the object closes,
 * the mask decides the constructor. If every defaulted property was present, the plain constructor
 * is used. Otherwise Kotlin's synthetic default-argument constructor is reached by reflection, so
 * absent keys get the data class defaults. toJson writes the ten properties back under the same
 * JSON names.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CreatePlaylistPayloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreatePlaylistPayload>() {
    /**
     * The order of these names fixes the indices that selectName returns, so each string must stay
     * at the position the when branches expect; bit n of mask0 belongs to the name at index n.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "privacy", "organization",
        "rules", "description", "playlist_type", "rules_fe_dump", "auto_add_past_meetings",
        "convert_org_to_public", "teams_with_access")

    /**
     * One non-null String delegate serves name, privacy and organization.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "name")

    private val rulesAdapter: JsonAdapter<Rules> = moshi.adapter(Rules::class.java, emptySet(),
        "rules")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "description")

    /**
     * The primitive Int and Boolean delegates back playlist_type and the two flags; booleanAdapter
     * is shared by both flags.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
        "type")

    private val rulesFeDumbAdapter: JsonAdapter<RulesFeDumb> = moshi.adapter(RulesFeDumb::class.java,
        emptySet(), "rulesFeDumb")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "addPastMeetings")

    /**
     * Built with Types.newParameterizedType so the delegate knows the element type, which
     * List::class alone does not carry.
     */
    private val listOfNullableStringAdapter: JsonAdapter<List<String?>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "privacyTeams")

    @Volatile
    private var constructorRef: Constructor<CreatePlaylistPayload>? = null
    override fun fromJson(reader: JsonReader): CreatePlaylistPayload {
        // Locals start null, zero or false and are filled as keys arrive; a repeated key
        // overwrites the earlier value. type starts at 0 here although the data class default is
        // 1, so presence is judged by mask0 and not by these values.
        var name: String? = null
        var privacy: String? = null
        var organization: String? = null
        var rules: Rules? = null
        var description: String? = null
        var type: Int = 0
        var rulesFeDumb: RulesFeDumb? = null
        var addPastMeetings: Boolean = false
        var convertOrgToPublic: Boolean = false
        var privacyTeams: List<String?>? = null

        // All 32 bits start set, and each defaulted property that is read clears its bit. A bit
        // still set at the end tells the default constructor to use that property's default. Bits
        // 0 to 2, for the required strings, are never cleared.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    name = stringAdapter.fromJson(reader)

                    // A JSON null for a required string is rejected at once, naming both the
                    // property and the JSON key in the error.
                    if (name == null) {
                        throw Util.unexpectedNull(
                            "name",
                            "name",
                            reader
                        )
                    }
                }

                1 -> {
                    privacy = stringAdapter.fromJson(reader)

                    if (privacy == null) {
                        throw Util.unexpectedNull(
                            "privacy",
                            "privacy",
                            reader
                        )
                    }
                }

                2 -> {
                    organization = stringAdapter.fromJson(reader)

                    if (organization == null) {
                        throw Util.unexpectedNull(
                            "organization",
                            "organization",
                            reader
                        )
                    }
                }

                3 -> {
                    rules = rulesAdapter.fromJson(reader)

                    if (rules == null) {
                        throw Util.unexpectedNull(
                            "rules",
                            "rules",
                            reader
                        )
                    }

                    // Bit 3 (value 8) is cleared only after rules decoded to a non-null value,
                    // marking it as supplied.
                    mask0 = mask0 and (1 shl 3).inv()
                }

                4 -> {
                    // description is nullable, so an explicit null is kept and still clears bit 4;
                    // the result is null either way because its default is also null.
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }

                5 -> {
                    // Example: with playlist_type 3 the local becomes 3 and bit 5 (value 32) is
                    // cleared. With the key absent, bit 5 stays set and the default constructor
                    // uses 1, not the local 0.
                    type = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "type",
                                "playlist_type",
                                reader
                            )
                    mask0 = mask0 and (1 shl 5).inv()
                }

                6 -> {
                    rulesFeDumb = rulesFeDumbAdapter.fromJson(reader)

                    if (rulesFeDumb == null) {
                        throw Util.unexpectedNull(
                            "rulesFeDumb",
                            "rules_fe_dump",
                            reader
                        )
                    }

                    mask0 = mask0 and (1 shl 6).inv()
                }

                7 -> {
                    addPastMeetings = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "addPastMeetings",
                            "auto_add_past_meetings",
                            reader
                        )
                    mask0 = mask0 and (1 shl 7).inv()
                }

                8 -> {
                    convertOrgToPublic = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "convertOrgToPublic",
                            "convert_org_to_public",
                            reader
                        )
                    mask0 = mask0 and (1 shl 8).inv()
                }

                9 -> {
                    // The list itself may not be null, but its elements may, matching
                    // List<String?>.
                    privacyTeams = listOfNullableStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "privacyTeams",
                            "teams_with_access",
                            reader
                        )
                    mask0 = mask0 and (1 shl 9).inv()
                }
            }
        }
        reader.endObject()

        // All properties with defaults (bits 3..9) were present
        return if (mask0 == 0xfffffc07.toInt()) {
            // Each !! here holds because every defaulted local was set non-null in the branch that
            // cleared its bit. The three required strings still throw a missing-property error if
            // their keys never appeared.
            CreatePlaylistPayload(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                privacy = privacy ?: throw Util.missingProperty("privacy", "privacy", reader),
                organization =
                    organization ?: throw Util.missingProperty("organization", "organization", reader),
                rules = rules!!,
                description = description,
                type = type,
                rulesFeDumb = rulesFeDumb!!,
                addPastMeetings = addPastMeetings,
                convertOrgToPublic = convertOrgToPublic,
                privacyTeams = privacyTeams!!
            )
        } else {
            // Example: a body with only name, privacy and organization leaves mask0 at -1, so this
            // branch runs and all seven defaulted properties take their data class defaults. The
            // lookup matches the constructor Kotlin generates for default arguments: the ten
            // property types, then an Int mask and a DefaultConstructorMarker.
            @Suppress("UNCHECKED_CAST")
            val constructor = this.constructorRef ?: CreatePlaylistPayload::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Rules::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                RulesFeDumb::class.java,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // mask0 fills the Int mask slot and null fills the marker slot. Arguments whose bit is
            // still set are replaced by defaults inside that constructor, so placeholders such as
            // a null rules never reach the object.
            constructor.newInstance(
                name ?: throw Util.missingProperty("name", "name", reader),
                privacy ?: throw Util.missingProperty("privacy", "privacy", reader),
                organization ?: throw Util.missingProperty("organization", "organization", reader),
                rules,
                description,
                type,
                rulesFeDumb,
                addPastMeetings,
                convertOrgToPublic,
                privacyTeams,
                mask0,
                null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: CreatePlaylistPayload?
    ) {
        // A null payload is refused here; emitting JSON null needs the nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Properties are written in declaration order under the same JSON names fromJson matches,
        // each through the same delegate used for reading.
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("privacy")
        stringAdapter.toJson(writer, value_.privacy)
        writer.name("organization")
        stringAdapter.toJson(writer, value_.organization)
        writer.name("rules")
        rulesAdapter.toJson(writer, value_.rules)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("playlist_type")
        intAdapter.toJson(writer, value_.type)
        writer.name("rules_fe_dump")
        rulesFeDumbAdapter.toJson(writer, value_.rulesFeDumb)
        writer.name("auto_add_past_meetings")
        booleanAdapter.toJson(writer, value_.addPastMeetings)
        writer.name("convert_org_to_public")
        booleanAdapter.toJson(writer, value_.convertOrgToPublic)
        writer.name("teams_with_access")
        listOfNullableStringAdapter.toJson(writer, value_.privacyTeams)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(43) {
            append("GeneratedJsonAdapter(").append("CreatePlaylistPayload").append(')')
        }
}
