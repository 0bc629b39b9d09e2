/*
 * Converts SnippetPayload objects to and from JSON with Moshi, mapping snake_case keys such as
 * end_time and teams_with_access onto the Kotlin properties. fromJson matches each key against a
 * fixed options table and reads its value with a delegate adapter built once in the constructor.
 * It records in a bitmask which of five properties that can fall back to defaults were present.
 * When all five were seen it calls the primary constructor directly; otherwise it passes the mask
 * to a defaults constructor found by reflection and cached in constructorRef. toJson writes all
 * twelve keys back in a fixed order.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class SnippetPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<SnippetPayload>() {
    /**
     * Each key's position here is the index selectName returns, so the numbered when branches in
     * fromJson depend on this order; inserting or reordering a key means renumbering those
     * branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title", "privacy", "comment", "visible", "end_time", "start_time", "meeting_uuid",
        "organization_uuid", "preview", "title_ai_generated", "comment_ai_generated",
        "teams_with_access"
    )

    /**
     * Delegates are resolved from moshi once per adapter instance, and the last argument is the
     * name Moshi attaches to lookup errors. Both String delegates come from the same lookup; the
     * only difference is that fromJson rejects a null from stringAdapter but accepts one from
     * nullableStringAdapter.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "title"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "privacy"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType,
        emptySet(), "visible"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType,
        emptySet(), "end"
    )

    /**
     * preview and teams_with_access are both read as a list of String; only the declared element
     * nullability differs, and fromJson rejects a null list for either.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            String::class.java
        ), emptySet(), "preview"
    )

    private val listOfNullableStringAdapter: JsonAdapter<List<String?>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                String::class.java
            ), emptySet(), "privacyTeams"
        )

    @Volatile
    private var constructorRef: Constructor<SnippetPayload>? = null
    /**
     * A required key that is present with a null value fails at once with unexpectedNull, and one
     * that is absent fails after the loop with missingProperty; only title and comment accept
     * null.
     */
    override fun fromJson(reader: JsonReader): SnippetPayload {
        var title: String? = null
        var privacy: String? = null
        var comment: String? = null
        // false is a placeholder: if visible is never read, bit 3 of mask stays set and the
        // defaults constructor ignores this value in favour of the property's default.
        var visible: Boolean? = false
        var end: Long? = null
        var start: Long? = null
        var meetingUuid: String? = null
        var orgUuid: String? = null
        var preview: List<String>? =
            null
        var titleAiGenerated: Boolean? = false
        var commentAiGenerated: Boolean? = false
        var privacyTeams: List<String?>? =
            null
        // mask starts with every bit set. Reading visible, preview, title_ai_generated,
        // comment_ai_generated or teams_with_access clears bit 3, 8, 9, 10 or 11 respectively, so
        // any bit still set marks a property to be defaulted.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index into options, or -1 for a key not listed there.
            when (reader.selectName(options)) {
                0 ->
                    title = nullableStringAdapter.fromJson(reader)

                // privacy is required: a JSON null is rejected here, and an absent key is reported
                // by missingProperty after endObject.
                1 -> {
                    privacy = stringAdapter.fromJson(reader)
                    if (privacy == null) {
                        throw unexpectedNull("privacy", "privacy", reader)
                    }
                }

                2 ->
                    comment = nullableStringAdapter.fromJson(reader)

                3 -> {
                    visible = booleanAdapter.fromJson(reader)
                    if (visible == null) {
                        throw unexpectedNull("visible", "visible", reader)
                    }
                    mask = mask and 0x00000008.inv()
                }

                // end_time and start_time fill end and start; each error names both the Kotlin
                // property and its JSON key so the message points at the right field.
                4 -> {
                    end = longAdapter.fromJson(reader)
                    if (end == null) {
                        throw unexpectedNull("end", "end_time", reader)
                    }
                }

                5 -> {
                    start = longAdapter.fromJson(reader)
                    if (start == null) {
                        throw unexpectedNull("start", "start_time", reader)
                    }
                }

                6 -> {
                    meetingUuid = stringAdapter.fromJson(reader)
                    if (meetingUuid == null) {
                        throw unexpectedNull("meetingUuid", "meeting_uuid", reader)
                    }
                }

                7 -> {
                    orgUuid = stringAdapter.fromJson(reader)
                    if (orgUuid == null) {
                        throw unexpectedNull("orgUuid", "organization_uuid", reader)
                    }
                }

                // A present preview both stores the value and clears bit 8, so the constructor
                // uses it instead of its default.
                8 -> {
                    preview = listOfStringAdapter.fromJson(reader)
                    if (preview == null) {
                        throw unexpectedNull("preview", "preview", reader)
                    }
                    mask = mask and 0x00000100.inv()
                }

                9 -> {
                    titleAiGenerated = booleanAdapter.fromJson(reader)
                    if (titleAiGenerated == null) {
                        throw unexpectedNull(
                            "titleAiGenerated", "title_ai_generated",
                            reader
                        )
                    }
                    mask = mask and 0x00000200.inv()
                }

                10 -> {
                    commentAiGenerated = booleanAdapter.fromJson(reader)
                    if (commentAiGenerated == null) {
                        throw unexpectedNull(
                            "commentAiGenerated",
                            "comment_ai_generated", reader
                        )
                    }
                    mask = mask and 0x00000400.inv()
                }

                11 -> {
                    privacyTeams = listOfNullableStringAdapter.fromJson(reader)
                    if (privacyTeams == null) {
                        throw unexpectedNull(
                            "privacyTeams",
                            "teams_with_access", reader
                        )
                    }
                    mask = mask and 0x00000800.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are consumed together with their whole value, including nested
                    // objects or arrays, so extra fields do not fail the parse.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFF0F7 is all ones except bits 3 and 8 to 11, so it matches only when all five
        // tracked keys were read; that is also why the !! and casts in this branch cannot meet a
        // null. Example: an object lacking preview ends with mask 0xFFFFF1F7, fails this test and
        // takes the reflective path with bit 8 set.
        if (mask == 0xFFFFF0F7.toInt()) {
            // All parameters with reflection defaults are present.
            return SnippetPayload(
                title = title,
                privacy = privacy ?: throw missingProperty("privacy", "privacy", reader),
                comment = comment,
                visible = visible!!,
                end = end ?: throw missingProperty("end", "end_time", reader),
                start = start ?: throw missingProperty("start", "start_time", reader),
                meetingUuid = meetingUuid ?: throw missingProperty(
                    "meetingUuid", "meeting_uuid",
                    reader
                ),
                orgUuid = orgUuid ?: throw missingProperty("orgUuid", "organization_uuid", reader),
                preview = preview as List<String>,
                titleAiGenerated = titleAiGenerated!!,
                commentAiGenerated = commentAiGenerated!!,
                privacyTeams = privacyTeams as List<String>
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            @Suppress("UNCHECKED_CAST")
            var localConstructor = constructorRef
            // The lookup names the full synthetic signature: the twelve property types in
            // declaration order, then an Int mask and the marker class. If SnippetPayload's
            // constructor changes shape, getDeclaredConstructor throws NoSuchMethodException here.
            if (localConstructor == null) {
                localConstructor = SnippetPayload::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    MutableList::class.java,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    MutableList::class.java,
                    Int::class.javaPrimitiveType,
                    DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }

            }
            // Required properties are still checked here. The mask tells the constructor which
            // arguments to replace with defaults, and the trailing marker argument is passed as
            // null.
            val result = localConstructor.newInstance(
                title,
                privacy ?: throw missingProperty("privacy", "privacy", reader),
                comment,
                visible,
                end ?: throw missingProperty("end", "end_time", reader),
                start ?: throw missingProperty("start", "start_time", reader),
                meetingUuid ?: throw missingProperty("meetingUuid", "meeting_uuid", reader),
                orgUuid ?: throw missingProperty("orgUuid", "organization_uuid", reader),
                preview,
                titleAiGenerated,
                commentAiGenerated,
                privacyTeams,
                mask,
                /* DefaultConstructorMarker */ null
            )
            return result
        }
    }

    /**
     * Writes all twelve keys in the order of options, using the same delegates as fromJson. A null
     * SnippetPayload is refused with NullPointerException rather than written as JSON null, so
     * callers that need nulls must wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: SnippetPayload?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("privacy")
        stringAdapter.toJson(writer, value.privacy)
        writer.name("comment")
        nullableStringAdapter.toJson(writer, value.comment)
        writer.name("visible")
        booleanAdapter.toJson(writer, value.visible)
        writer.name("end_time")
        longAdapter.toJson(writer, value.end)
        writer.name("start_time")
        longAdapter.toJson(writer, value.start)
        writer.name("meeting_uuid")
        stringAdapter.toJson(writer, value.meetingUuid)
        writer.name("organization_uuid")
        stringAdapter.toJson(writer, value.orgUuid)
        writer.name("preview")
        listOfStringAdapter.toJson(writer, value.preview)
        writer.name("title_ai_generated")
        booleanAdapter.toJson(writer, value.titleAiGenerated)
        writer.name("comment_ai_generated")
        booleanAdapter.toJson(writer, value.commentAiGenerated)
        writer.name("teams_with_access")
        listOfNullableStringAdapter.toJson(writer, value.privacyTeams)
        writer.endObject()
    }

    /**
     * buildString(36) presizes the buffer for the fixed text GeneratedJsonAdapter(SnippetPayload).
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("SnippetPayload").append(')')
    }
}
