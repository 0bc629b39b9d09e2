/*
 * Converts Meetings to and from JSON. fromJson reads each known key through a type-specific
 * adapter, skips unknown keys and requires results to be present and non-null. A mask tracks only
 * whether message appeared: if it did, the primary constructor runs; if not, a cached reflective
 * call to Kotlin's synthetic defaults constructor lets message fall back to null. toJson writes
 * all five keys in fixed order.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class MeetingsJsonAdapter(moshi: Moshi) : JsonAdapter<Meetings>() {
    private val options: JsonReader.Options = JsonReader.Options.of(*arrayOf(
        "count",
        "prev", 
        "next",
        "message",
        "results"
    ))

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "count"
    )
    
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "prev"
    )
    
    private val nullableMeetingsMessageAdapter: JsonAdapter<MeetingsMessage?> = moshi.adapter(
        MeetingsMessage::class.java,
        emptySet(),
        "message"
    )
    
    /**
     * The adapter is built from a parameterized List<Meeting> type, so each element is read
     * through Moshi's adapter for Meeting.
     */
    private val mutableListOfMeetingAdapter: JsonAdapter<List<Meeting>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Meeting::class.java),
        emptySet(),
        "results"
    )

    @Volatile
    private var constructorRef: Constructor<Meetings>? = null

    override fun fromJson(reader: JsonReader): Meetings {
        var count: Int? = null
        var prev: String? = null
        var next: String? = null
        var message: MeetingsMessage? = null
        var results: List<Meeting>? = null

        reader.beginObject()
        // Only bit 3, the position of message among the constructor parameters, matters; the other
        // four parameters have no defaults, so the synthetic constructor ignores their bits.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> count = nullableIntAdapter.fromJson(reader)
                1 -> prev = nullableStringAdapter.fromJson(reader)
                2 -> next = nullableStringAdapter.fromJson(reader)
                3 -> {
                    message = nullableMeetingsMessageAdapter.fromJson(reader)
                    // The mask is assigned here rather than cleared bit by bit; because message is
                    // the only defaulted parameter, seeing its key gives exactly 0xfffffff7.
                    mask = 0xfffffff7.toInt()
                }
                // An explicit JSON null for results fails here through unexpectedNull, while a
                // missing key fails later through missingProperty.
                4 -> results = mutableListOfMeetingAdapter.fromJson(reader) ?: run {
                    throw com.squareup.moshi.internal.Util.unexpectedNull(
                        "results",
                        "results",
                        reader
                    )
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"results": []} leaves the mask at -1 and takes the reflective branch, so
        // message gets its default; adding a message object makes the mask 0xfffffff7, and the
        // direct constructor runs.
        return if (mask == 0xfffffff7.toInt()) {
            Meetings(
                count = count,
                prev = prev,
                next = next,
                message = message,
                results = results ?: throw com.squareup.moshi.internal.Util.missingProperty("results", "results", reader)
            )
        } else {
            // The constructor is looked up once and reused; its Int and marker parameters are the
            // mask and the placeholder Kotlin adds for default arguments.
            val localConstructor: Constructor<Meetings> = constructorRef
                ?: Meetings::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    MeetingsMessage::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // The results check is repeated here because both branches must reject an absent list
            // before constructing.
            localConstructor.newInstance(
                count, prev, next, message, results ?: throw com.squareup.moshi.internal.Util.missingProperty("results", "results", reader), mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Meetings?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("count")
        nullableIntAdapter.toJson(writer, value_.count)
        writer.name("prev")
        nullableStringAdapter.toJson(writer, value_.prev)
        writer.name("next")
        nullableStringAdapter.toJson(writer, value_.next)
        writer.name("message")
        nullableMeetingsMessageAdapter.toJson(writer, value_.message)
        writer.name("results")
        mutableListOfMeetingAdapter.toJson(writer, value_.results)
        writer.endObject()
    }

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Meetings").append(')')
    }
}
