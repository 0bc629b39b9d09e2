/*
 * Converts a UserLicense to and from a JSON object holding a nested subscription and an
 * activated_on string. The subscription value is handed to whatever adapter Moshi supplies for
 * Subscription, so its shape is decided there. This adapter only routes keys and leaves absent
 * ones null.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserLicenseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserLicense>() {

    /**
     * Indexes 0 and 1 match the branches in fromJson, and the JSON key activated_on maps to the
     * activatedOn property.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("subscription", "activated_on")

    private val nullableSubscriptionAdapter: JsonAdapter<Subscription?> =
        moshi.adapter(Subscription::class.java, emptySet(), "subscription")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "activatedOn")

    override fun fromJson(reader: JsonReader): UserLicense {
        reader.beginObject()

        var subscription: Subscription? = null
        var activatedOn: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that appears twice keeps the last value read.
                0 -> subscription = nullableSubscriptionAdapter.fromJson(reader)
                1 -> activatedOn = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys, for example "plan":{...}, are skipped with their whole value
                    // rather than failing the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return UserLicense(subscription = subscription, activatedOn = activatedOn)
    }

    override fun toJson(writer: JsonWriter, value_: UserLicense?) {
        // Refuses a null license; write nullable values through nullSafe.
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("subscription")
        nullableSubscriptionAdapter.toJson(writer, value.subscription)
        writer.name("activated_on")
        nullableStringAdapter.toJson(writer, value.activatedOn)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserLicense)"
}
