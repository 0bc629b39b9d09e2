/*
 * Reads and writes MeetingStates as a JSON object keyed state, states and bot_state. fromJson
 * matches each key against options and hands its value to the String or States adapter, then
 * builds the model from whatever was collected. toJson writes the same three keys in the same
 * order.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi JsonAdapter for the MeetingStates model class.
 */
class MeetingStatesJsonAdapter(moshi: Moshi) : JsonAdapter<MeetingStates>() {
    
    /**
     * The position of each name here sets the when branch in fromJson that handles it, so
     * reordering the names would swap fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("state", "states", "bot_state")
    
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "state")
    private val nullableStatesAdapter: JsonAdapter<States?> =
        moshi.adapter(States::class.java, emptySet(), "states")
    
    override fun fromJson(reader: JsonReader): MeetingStates {
        reader.beginObject()
        
        // An absent key leaves its field null, because all three values go straight to the
        // constructor with no default handling.
        var state: String? = null
        var states: States? = null
        var botState: String? = null
        
        while (reader.hasNext())
        {
            when (reader.selectName(options))
            {
                0 ->
                    state = nullableStringAdapter.fromJson(reader)
                1 -> {
                    states = nullableStatesAdapter.fromJson(reader)
                }
                2 ->
                    botState = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip
                    reader.skipName()
                    // Skipping the value after the name moves past the whole unknown member,
                    // nested content included.
                    reader.skipValue()
                }
            }
        }
        
        reader.endObject()
        return MeetingStates(
            state = state,
            states = states,
            botState = botState
        )
    }
    
    override fun toJson(writer: JsonWriter, value_: MeetingStates?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        
        writer.beginObject()
        
        writer.name("state")
        nullableStringAdapter.toJson(writer, value_.state)
        
        writer.name("states")
        nullableStatesAdapter.toJson(writer, value_.states)
        
        writer.name("bot_state")
        nullableStringAdapter.toJson(writer, value_.botState)
        
        writer.endObject()
    }
    
    /**
     * Capacity 35 is the exact length of the result: 21 prefix characters, 13 for the name and one
     * parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("MeetingStates").append(')')
    }
}
