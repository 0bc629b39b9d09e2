/*
 * Maps Managed to and from a JSON object with eight keys. fromJson matches each key by its index
 * in the option list, routes the value to the adapter for that field's type, and builds Managed
 * after the object ends. toJson writes the same keys in the same order through the same adapters.
 * Unknown keys are skipped on read, and a null Managed throws on write.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ManagedJsonAdapter(moshi: Moshi) : JsonAdapter<Managed>() {
    /**
     * Each name's position is the index that selectName returns for the when branches, so the
     * order here must match those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "uuid",
        "state",
        "created",
        "modified",
        "users",
        "created_by",
        "master_page",
        "sections_locked"
    )

    /**
     * This one String adapter is reused for uuid, state, created and modified.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "uuid")

    /**
     * The element type is assembled with Types.newParameterizedType because
     * List<ManagedMember>::class cannot carry its type argument at runtime.
     */
    private val nullableListOfManagedMemberAdapter: JsonAdapter<List<ManagedMember>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ManagedMember::class.java),
            emptySet(),
            "users"
        )

    private val nullablePersonAdapter: JsonAdapter<Person?> =
        moshi.adapter(Person::class.java, emptySet(), "createdBy")

    private val nullableSchedulerAdapter: JsonAdapter<Scheduler?> =
        moshi.adapter(Scheduler::class.java, emptySet(), "masterPage")

    /**
     * javaObjectType supplies the boxed Boolean class; the primitive boolean class cannot be a
     * type argument of Map.
     */
    private val nullableMapOfStringBooleanAdapter: JsonAdapter<Map<String, Boolean>?> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java, String::class.java, Boolean::class.javaObjectType
            ), emptySet(), "locked"
        )

    /**
     * beginObject throws unless the reader is positioned at a JSON object.
     */
    override fun fromJson(reader: JsonReader): Managed? {
        reader.beginObject()
        var uuid: String? = null
        var state: String? = null
        var created: String? = null
        var modified: String? = null
        var users: List<ManagedMember>? = null
        var createdBy: Person? = null
        var masterPage: Scheduler? = null
        var locked: Map<String, Boolean>? = null
        while (reader.hasNext()) {
            // For example, {"state": "x", "sections_locked": {"a": true}} returns 1, which sets
            // state, and then 7, which sets locked; every other field stays null.
            when (reader.selectName(this.options)) {
                0 -> uuid = this.nullableStringAdapter.fromJson(reader)
                1 -> state = this.nullableStringAdapter.fromJson(reader)
                2 -> created = this.nullableStringAdapter.fromJson(reader)
                3 -> modified = this.nullableStringAdapter.fromJson(reader)
                4 -> users = this.nullableListOfManagedMemberAdapter.fromJson(reader)
                5 -> createdBy = this.nullablePersonAdapter.fromJson(reader)
                6 -> masterPage = this.nullableSchedulerAdapter.fromJson(reader)
                7 -> locked = this.nullableMapOfStringBooleanAdapter.fromJson(reader)
                -1 -> {
                    // An unmatched name has not been consumed yet, so it is skipped first and its
                    // value after it; this keeps the reader on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any key absent from the input reaches the constructor as null, which all eight nullable
        // parameters accept.
        return Managed(
            uuid = uuid,
            state = state,
            created = created,
            modified = modified,
            users = users,
            createdBy = createdBy,
            masterPage = masterPage,
            locked = locked
        )
    }

    override fun toJson(writer: JsonWriter, value: Managed?) {
        // Throws instead of writing a JSON null; wrapping the adapter with nullSafe is the way to
        // handle a nullable Managed.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All eight keys are written on every call, in the order of the option list.
        writer.beginObject()
        writer.name("uuid")
        this.nullableStringAdapter.toJson(writer, value.uuid)
        writer.name("state")
        this.nullableStringAdapter.toJson(writer, value.state)
        writer.name("created")
        this.nullableStringAdapter.toJson(writer, value.created)
        writer.name("modified")
        this.nullableStringAdapter.toJson(writer, value.modified)
        writer.name("users")
        this.nullableListOfManagedMemberAdapter.toJson(writer, value.users)
        writer.name("created_by")
        this.nullablePersonAdapter.toJson(writer, value.createdBy)
        writer.name("master_page")
        this.nullableSchedulerAdapter.toJson(writer, value.masterPage)
        writer.name("sections_locked")
        this.nullableMapOfStringBooleanAdapter.toJson(writer, value.locked)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Managed)"
    }
}
