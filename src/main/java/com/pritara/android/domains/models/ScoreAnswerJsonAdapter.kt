/*
 * Converts ScoreAnswer to and from a JSON object using Moshi, mapping the key relative_ts to the
 * timestamp property. The nested objects and the comment list are handed to adapters that Moshi
 * resolves for ScoreChoice, ScoreQuestion, Justification and ScoreComment, so those adapters
 * decide their formats. fromJson collects values in any key order, leaves absent keys null and
 * calls the constructor directly. toJson writes all seven keys back in options order.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("unused")
class ScoreAnswerJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ScoreAnswer>() {
    /**
     * The when branches in fromJson are keyed on each name's index in this list, so its order must
     * stay in step with them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "uuid",
        "modified",
        "choice",
        "question",
        "justification",
        "comments",
        "relative_ts",
    )

    /**
     * One String adapter serves both uuid and modified.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "uuid",
    )

    private val nullableScoreChoiceAdapter: JsonAdapter<ScoreChoice?> = moshi.adapter(
        ScoreChoice::class.java,
        emptySet(),
        "choice",
    )

    private val nullableScoreQuestionAdapter: JsonAdapter<ScoreQuestion?> = moshi.adapter(
        ScoreQuestion::class.java,
        emptySet(),
        "question",
    )

    private val nullableJustificationAdapter: JsonAdapter<Justification?> = moshi.adapter(
        Justification::class.java,
        emptySet(),
        "justification",
    )

    /**
     * Built from a parameterized List<ScoreComment> type so that Moshi finds a list adapter which
     * converts each element with the ScoreComment adapter.
     */
    private val nullableListOfScoreCommentAdapter: JsonAdapter<List<ScoreComment>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ScoreComment::class.java),
            emptySet(),
            "comments",
        )

    /**
     * The boxed Double accepts a JSON null for relative_ts as null, and numbers are read as
     * doubles, so an integer such as 12 becomes 12.0.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(
        Double::class.javaObjectType,
        emptySet(),
        "timestamp",
    )

    override fun fromJson(reader: JsonReader): ScoreAnswer {
        var result0: String? = null
        var result1: String? = null
        var result2: ScoreChoice? = null
        var result3: ScoreQuestion? = null
        var result4: Justification? = null
        var result5: List<ScoreComment>? = null
        var result6: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that appears twice keeps its last value.
                0 -> result0 = nullableStringAdapter.fromJson(reader)

                1 -> result1 = nullableStringAdapter.fromJson(reader)

                2 -> result2 = nullableScoreChoiceAdapter.fromJson(reader)

                3 -> result3 = nullableScoreQuestionAdapter.fromJson(reader)

                4 -> result4 = nullableJustificationAdapter.fromJson(reader)

                5 -> result5 = nullableListOfScoreCommentAdapter.fromJson(reader)

                6 -> result6 = nullableDoubleAdapter.fromJson(reader)

                -1 -> {
                    // Keys not in options are skipped along with their value, so extra fields do
                    // not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ScoreAnswer(
            uuid = result0,
            modified = result1,
            choice = result2,
            question = result3,
            justification = result4,
            comments = result5,
            timestamp = result6,
        )
    }

    override fun toJson(writer: JsonWriter, value_: ScoreAnswer?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written even for null values; the writer's serializeNulls setting decides
        // whether those pairs appear.
        writer.beginObject()
        writer.name("uuid")
        nullableStringAdapter.toJson(writer, value_.uuid)

        writer.name("modified")
        nullableStringAdapter.toJson(writer, value_.modified)

        writer.name("choice")
        nullableScoreChoiceAdapter.toJson(writer, value_.choice)

        writer.name("question")
        nullableScoreQuestionAdapter.toJson(writer, value_.question)

        writer.name("justification")
        nullableJustificationAdapter.toJson(writer, value_.justification)

        writer.name("comments")
        nullableListOfScoreCommentAdapter.toJson(writer, value_.comments)

        writer.name("relative_ts")
        nullableDoubleAdapter.toJson(writer, value_.timestamp)

        writer.endObject()
    }

    /**
     * The capacity of 33 is the exact length of the appended text.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(ScoreAnswer)")
    }
}
