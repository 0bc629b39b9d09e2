/*
 * Decodes and encodes ScoreComment objects, mapping ten snake_case JSON keys to its properties
 * through Moshi delegate adapters, some of them shared by several fields of the same type.
 * fromJson collects values in locals and tracks in a bitmask whether children_count was seen,
 * because count is the only property with a default. When it was seen, the constructor is called
 * directly; otherwise Kotlin's defaults constructor is found by reflection, cached in
 * constructorRef, and invoked with the mask so that count becomes 0. toJson writes all ten keys in
 * a fixed order.
 */
package com.pritara.android.domains.models

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@StabilityInferred(parameters = 0)
class ScoreCommentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ScoreComment>() {
    /**
     * Positions in this list are the numbers matched in fromJson, so adding a key means adding a
     * branch with the same index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "text", "children", "user_email", "is_active", "created_by", "created_at",
        "children_count", "user_mentions", "team_mentions")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "uuid")

    /**
     * Nested replies use the same ScoreComment shape, so each list element is decoded as a
     * ScoreComment in turn.
     */
    private val nullableListOfScoreCommentAdapter: JsonAdapter<List<ScoreComment>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ScoreComment::class.java), emptySet(), "children")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isActive")

    private val nullablePersonAdapter: JsonAdapter<Person?> = moshi.adapter(Person::class.java, emptySet(), "createdBy")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "count")

    private val nullableListOfPersonAdapter: JsonAdapter<List<Person>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Person::class.java), emptySet(), "mentions")

    private val nullableListOfTeamAdapter: JsonAdapter<List<Team>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Team::class.java), emptySet(), "teamMentions")

    /**
     * Holds the reflected defaults constructor after the first lookup; it is volatile so that a
     * value stored by one thread is visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<ScoreComment>? = null

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("ScoreComment").append(')') }

    override fun fromJson(reader: JsonReader): ScoreComment {
        var uuid: String? = null
        var text: String? = null
        var children: List<ScoreComment>? = null
        var email: String? = null
        var isActive: Boolean? = null
        var createdBy: Person? = null
        var createdAt: String? = null
        var count: Int? = null
        var mentions: List<Person>? = null
        var teamMentions: List<Team>? = null
        // All bits start set, meaning every defaultable parameter still needs its default; bit 7
        // (0x80) belongs to count, the eighth constructor parameter.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> uuid = this.nullableStringAdapter.fromJson(reader)
                1 -> text = this.nullableStringAdapter.fromJson(reader)
                2 -> children = this.nullableListOfScoreCommentAdapter.fromJson(reader)
                3 -> email = this.nullableStringAdapter.fromJson(reader)
                4 -> isActive = this.nullableBooleanAdapter.fromJson(reader)
                5 -> createdBy = this.nullablePersonAdapter.fromJson(reader)
                6 -> createdAt = this.nullableStringAdapter.fromJson(reader)
                // Any occurrence of children_count, even with a null value, clears bit 7, so an
                // explicit null is kept rather than replaced by 0.
                7 -> {
                    val tmp_count = this.nullableIntAdapter.fromJson(reader)
                    count = tmp_count
                    // Clear the default bit of 'count' so its default is not applied
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> mentions = this.nullableListOfPersonAdapter.fromJson(reader)
                9 -> teamMentions = this.nullableListOfTeamAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffff7f is -1 with only bit 7 cleared, which means children_count was present; for
        // example, {"children_count": 3} takes this path with count = 3.
        if (mask0 == 0xffffff7f.toInt()) {
            // Every parameter with a default was read, so call the constructor directly
            return ScoreComment(uuid, text, children, email, isActive, createdBy, createdAt, count, mentions,
                teamMentions)
        }
        // Reflection fallback
        @Suppress("UNCHECKED_CAST")
        var localConstructor: Constructor<ScoreComment>? = this.constructorRef
        if (localConstructor == null) {
            // The trailing Int is the defaults bitmask, and the marker type completes the
            // signature of Kotlin's defaults constructor; if this list stops matching
            // ScoreComment's parameters, getDeclaredConstructor throws NoSuchMethodException.
            localConstructor = ScoreComment::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                List::class.java, String::class.java, Boolean::class.javaObjectType, Person::class.java,
                String::class.java, Int::class.javaObjectType, List::class.java, List::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor
        }
        // With mask0 still -1, as for {"uuid": "a"}, the constructor sees the count bit set and
        // substitutes the default 0; the final null fills the marker argument.
        return localConstructor.newInstance(uuid, text, children, email, isActive, createdBy, createdAt, count, mentions, teamMentions, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: ScoreComment?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        this.nullableStringAdapter.toJson(writer, value_.uuid)
        writer.name("text")
        this.nullableStringAdapter.toJson(writer, value_.text)
        writer.name("children")
        this.nullableListOfScoreCommentAdapter.toJson(writer, value_.children)
        writer.name("user_email")
        this.nullableStringAdapter.toJson(writer, value_.email)
        writer.name("is_active")
        this.nullableBooleanAdapter.toJson(writer, value_.isActive)
        writer.name("created_by")
        this.nullablePersonAdapter.toJson(writer, value_.createdBy)
        writer.name("created_at")
        this.nullableStringAdapter.toJson(writer, value_.createdAt)
        writer.name("children_count")
        this.nullableIntAdapter.toJson(writer, value_.count)
        writer.name("user_mentions")
        this.nullableListOfPersonAdapter.toJson(writer, value_.mentions)
        writer.name("team_mentions")
        this.nullableListOfTeamAdapter.toJson(writer, value_.teamMentions)
        writer.endObject()
    }
}
