/*
 * Reads and writes LazyMeeting as a JSON object of seven fields. fromJson collects each known
 * field through a per-type adapter built at construction and rejects a null for integration or
 * integrationType. It also tracks in a bitmask which of the four defaulted fields appeared. When
 * all four appeared it calls the constructor directly; otherwise it uses reflection to call the
 * synthetic constructor that takes the mask and fills in defaults, and caches that constructor.
 * toJson writes all seven names in a fixed order.
 */
package com.pritara.android.domains.models

import com.pritara.android.screens.entities.AttributeEntity
import com.pritara.android.screens.entities.CompanyEntity
import com.pritara.android.screens.entities.MeetingStates
import com.pritara.android.screens.entities.RecordingThumbnail
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class LazyMeetingJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LazyMeeting>() {
    private val options: JsonReader.Options = JsonReader.Options.of("meetingUuid", "integration",
            "integrationType", "company", "attributes", "recordingThumbnail", "meetingStates")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(
            String::class.java,
            emptySet(),
            "meetingUuid"
        )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
            emptySet(), "integration")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "integrationType"
        )

    private val nullableCompanyEntityAdapter: JsonAdapter<CompanyEntity?> =
        moshi.adapter<CompanyEntity?>(
            CompanyEntity::class.java,
            emptySet(),
            "company"
        )

    private val nullableAttributeEntityAdapter: JsonAdapter<AttributeEntity?> =
        moshi.adapter<AttributeEntity?>(
            AttributeEntity::class.java,
            emptySet(),
            "attributes"
        )

    private val nullableRecordingThumbnailAdapter: JsonAdapter<RecordingThumbnail?> =
        moshi.adapter<RecordingThumbnail?>(
            RecordingThumbnail::class.java,
            emptySet(),
            "recordingThumbnail"
        )

    private val nullableMeetingStatesAdapter: JsonAdapter<MeetingStates?> =
        moshi.adapter<MeetingStates?>(
            MeetingStates::class.java,
            emptySet(),
            "meetingStates"
        )

    /**
     * Caches the reflectively found defaults constructor; concurrent first calls may each look it
     * up, and whichever result is stored last is kept, since the lookup always returns the same
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<LazyMeeting>? = null

    override fun fromJson(reader: JsonReader): LazyMeeting? {
        var meetingUuid: String? = null
        var integration: Boolean? = null
        var integrationType: String? = null
        var company: CompanyEntity? = null
        var attributes: AttributeEntity? = null
        var recordingThumbnail: RecordingThumbnail? = null
        var meetingStates: MeetingStates? = null
        // Starts with every bit set; bits 3 to 6 stand for company, attributes, recordingThumbnail
        // and meetingStates, the constructor parameters at those positions that have defaults, and
        // each bit is cleared when its field is read. Bits 0 to 2 belong to the parameters without
        // defaults and are never cleared.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> meetingUuid = nullableStringAdapter.fromJson(reader)
                // A JSON null for a required field fails here with unexpectedNull, while a field
                // that is missing altogether fails later with missingProperty.
                1 -> {
                    integration = booleanAdapter.fromJson(reader)
                    if (integration == null) {
                        throw Util.unexpectedNull("integration", "integration", reader)
                    }
                }

                2 -> {
                    integrationType = stringAdapter.fromJson(reader)
                    if (integrationType == null) {
                        throw Util.unexpectedNull("integrationType", "integrationType", reader)
                    }
                }

                3 -> {
                    company = nullableCompanyEntityAdapter.fromJson(reader)
                    // Clears bit 3, so company counts as supplied even when its JSON value is
                    // null.
                    mask = mask and 0xfffffff7.toInt()
                }

                4 -> {
                    attributes = nullableAttributeEntityAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }

                5 -> {
                    recordingThumbnail = nullableRecordingThumbnailAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }

                6 -> {
                    meetingStates = nullableMeetingStatesAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffff87 is the starting mask with bits 3 to 6 cleared, so it is reached only when all
        // four defaulted fields were present; for example, JSON with company but no attributes
        // leaves mask at 0xfffffff7, which takes the reflective branch.
        if (mask == 0xffffff87.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            if (integration == null) {
                throw Util.missingProperty("integration", "integration", reader)
            }
            // integration was checked just above and integrationType is checked inline, so both
            // are non-null before the constructor runs.
            return LazyMeeting(
                meetingUuid = meetingUuid,
                integration = integration,
                integrationType = integrationType ?: throw Util.missingProperty("integrationType",
                        "integrationType", reader),
                company = company,
                attributes = attributes,
                recordingThumbnail = recordingThumbnail,
                meetingStates = meetingStates
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<LazyMeeting> = this.constructorRef ?:
                LazyMeeting::class.java.getDeclaredConstructor(String::class.java,
                Boolean::class.javaPrimitiveType, String::class.java, CompanyEntity::class.java,
                AttributeEntity::class.java, RecordingThumbnail::class.java, MeetingStates::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
                    it }
            // Both required fields are checked after the constructor lookup but before invoking
            // it, so missing input still fails with missingProperty.
            if (integration == null) {
                throw Util.missingProperty("integration", "integration", reader)
            }
            if (integrationType == null) {
                throw Util.missingProperty("integrationType", "integrationType", reader)
            }
            // Each set bit from 3 to 6 in the mask tells the synthetic constructor to use that
            // parameter's default, here null; for example, JSON holding only the three required
            // fields leaves mask at -1 and all four are defaulted. The trailing null fills the
            // marker parameter.
            return localConstructor.newInstance(
                meetingUuid,
                integration,
                integrationType,
                company,
                attributes,
                recordingThumbnail,
                meetingStates,
                mask,
                null
            )
        }
    }

    /**
     * A null value throws rather than writing JSON null; the message names nullSafe as the wrapper
     * for that.
     */
    override fun toJson(writer: JsonWriter, value_: LazyMeeting?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All seven names are written every time, whether a value came from the JSON or from a
        // constructor default.
        writer.beginObject()
        writer.name("meetingUuid")
        nullableStringAdapter.toJson(writer, value_.meetingUuid)
        writer.name("integration")
        booleanAdapter.toJson(writer, value_.integration)
        writer.name("integrationType")
        stringAdapter.toJson(writer, value_.integrationType)
        writer.name("company")
        nullableCompanyEntityAdapter.toJson(writer, value_.company)
        writer.name("attributes")
        nullableAttributeEntityAdapter.toJson(writer, value_.attributes)
        writer.name("recordingThumbnail")
        nullableRecordingThumbnailAdapter.toJson(writer, value_.recordingThumbnail)
        writer.name("meetingStates")
        nullableMeetingStatesAdapter.toJson(writer, value_.meetingStates)
        writer.endObject()
    }

    /**
     * The capacity 33 is the exact length of the result: 21 characters for the prefix, 11 for
     * LazyMeeting and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("LazyMeeting").append(')')
    }
}
