/*
 * Converts PrivacyPayload to and from JSON with Moshi, passing each field to a sub-adapter that is
 * fetched from the Moshi instance at construction. Reading matches keys by their position in
 * options and records in a bit mask which defaulted properties appeared. It then builds the object
 * either directly or through Kotlin's default-argument constructor. Writing emits all four keys in
 * a fixed order.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class PrivacyPayloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PrivacyPayload>() {
    /**
     * Key order here fixes the indices that selectName returns in fromJson: 0 privacy, 1
     * update_all_events_in_series, 2 teams_with_access, 3 update_future_events_in_series.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("privacy", "update_all_events_in_series",
        "teams_with_access", "update_future_events_in_series")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "privacy")

    /**
     * Both optional flags share this adapter; the boxed Boolean type lets a JSON null come through
     * as null instead of failing.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "updateAll")

    private val listOfNullableStringAdapter: JsonAdapter<List<String?>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "privacyTeams")

    /**
     * Caches the reflective lookup of the defaults constructor; it is volatile so other threads
     * see it, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PrivacyPayload>? = null

    override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(PrivacyPayload)") }


    override fun fromJson(reader: JsonReader): PrivacyPayload {
        var privacy: String? = null
        var updateAll: Boolean? = null
        var privacyTeams: List<String?>? = null
        var updateFuture: Boolean? = null
        // Starts with every bit set; reading updateAll, privacyTeams or updateFuture clears bit 1,
        // 2 or 3, so any bit still set tells the defaults constructor to use that property's
        // default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for privacy throws here rather than being stored.
                0 -> privacy = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("privacy",
                    "privacy", reader)
                1 -> {
                    updateAll = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    privacyTeams = listOfNullableStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "privacyTeams", "teams_with_access", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    updateFuture = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffff1 is -1 with bits 1 to 3 cleared, meaning all three defaulted keys were
        // present. For example, JSON holding only privacy and teams_with_access leaves mask at
        // 0xfffffffb, so the else branch runs and updateAll and updateFuture take their null
        // defaults.
        if (mask == 0xfffffff1.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return PrivacyPayload(
                privacy = privacy ?: throw Util.missingProperty("privacy", "privacy",
                    reader),
                updateAll = updateAll,
                privacyTeams = privacyTeams as List<String?>,
                updateFuture = updateFuture
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
            PrivacyPayload::class.java.getDeclaredConstructor(String::class.java,
                Boolean::class.javaObjectType, List::class.java,
                Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // Arguments follow the constructor signature: the four properties, then the mask
            // naming which ones to replace with defaults, then null for the marker parameter; a
            // missing privacy still throws before the call.
            return localConstructor.newInstance(
                privacy ?: throw Util.missingProperty("privacy", "privacy", reader),
                updateAll,
                privacyTeams,
                updateFuture,
                mask,
                null
            )
        }
    }

    /**
     * Writes keys in the same order as options; null flags are passed to the nullable adapter, so
     * whether they appear depends on the writer's null handling.
     */
    override fun toJson(writer: JsonWriter, value_: PrivacyPayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("privacy")
        stringAdapter.toJson(writer, value_.privacy)
        writer.name("update_all_events_in_series")
        nullableBooleanAdapter.toJson(writer, value_.updateAll)
        writer.name("teams_with_access")
        listOfNullableStringAdapter.toJson(writer, value_.privacyTeams)
        writer.name("update_future_events_in_series")
        nullableBooleanAdapter.toJson(writer, value_.updateFuture)
        writer.endObject()
    }
}
