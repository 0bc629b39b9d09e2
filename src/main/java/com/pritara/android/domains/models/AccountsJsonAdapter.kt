/*
 * Converts Accounts to and from JSON with the keys uuid, meeting and account. No constructor
 * parameter has a default, so fromJson needs no bit mask and no reflection. A key missing from the
 * input simply leaves its property null. The nested account object is passed to whatever Account
 * adapter the Moshi instance supplies.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class AccountsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Accounts>() {
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "meeting",
            "account")

    /**
     * Used for both uuid and meeting, since both are nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "uuid")

    private val nullableAccountAdapter: JsonAdapter<Account?> =
            moshi.adapter(Account::class.java, emptySet(), "account")

    /**
     * A capacity of 30 matches the length of GeneratedJsonAdapter(Accounts).
     */
    public override fun toString(): String = buildString(30) {
            append("GeneratedJsonAdapter(").append("Accounts").append(')') }

    public override fun fromJson(reader: JsonReader): Accounts {
        var uuid: String? = null
        var meeting: String? = null
        var account: Account? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may arrive in any order, and a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> uuid = nullableStringAdapter.fromJson(reader)
                1 -> meeting = nullableStringAdapter.fromJson(reader)
                2 -> account = nullableAccountAdapter.fromJson(reader)
                -1 -> {
                    // Drops both the unknown name and its value, so the next hasNext check sees
                    // the following entry.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Accounts(
            uuid = uuid,
            meeting = meeting,
            account = account
        )
    }

    public override fun toJson(writer: JsonWriter, `value`: Accounts?) {
        // A null value throws instead of producing JSON null.
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        nullableStringAdapter.toJson(writer, `value`.uuid)
        writer.name("meeting")
        nullableStringAdapter.toJson(writer, `value`.meeting)
        writer.name("account")
        nullableAccountAdapter.toJson(writer, `value`.account)
        writer.endObject()
    }
}
