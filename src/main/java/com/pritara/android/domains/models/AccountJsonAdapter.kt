/*
 * Converts Account to and from JSON objects with the keys uuid, company and crm_account, passing
 * each value to a nullable adapter taken once from Moshi when the adapter is built. fromJson reads
 * keys in any order and skips unknown ones. It keeps a bit mask of whether crm_account appeared,
 * because only that parameter has a default. When the key is missing, it builds the object through
 * Kotlin's default-arguments constructor, which it finds by reflection and caches. toJson visits
 * the three properties in a fixed order.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import kotlin.jvm.internal.DefaultConstructorMarker

public class AccountJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Account>() {
    /**
     * The index that selectName returns is the position in this list: 0 is uuid, 1 company, 2
     * crm_account, and -1 is any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "company",
            "crm_account")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "uuid")

    private val nullableCompanyAdapter: JsonAdapter<Company?> =
            moshi.adapter(Company::class.java, emptySet(), "company")

    private val nullableCrmAccountAdapter: JsonAdapter<CrmAccount?> =
            moshi.adapter(CrmAccount::class.java, emptySet(), "crmAccount")

    @Volatile
    private var constructorRef: Constructor<Account>? = null

    /**
     * A capacity of 29 is the exact length of GeneratedJsonAdapter(Account): 21 + 7 + 1
     * characters.
     */
    public override fun toString(): String = buildString(29) {
            append("GeneratedJsonAdapter(").append("Account").append(')') }

    public override fun fromJson(reader: JsonReader): Account {
        var uuid: String? = null
        var company: Company? = null
        var crmAccount: CrmAccount? = null
        // Every bit is set; bit 2 stands for the third parameter, crmAccount, and is cleared once
        // its key is seen.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key is read again, and its later value wins.
            when (reader.selectName(options)) {
                0 -> uuid = nullableStringAdapter.fromJson(reader)
                1 -> company = nullableCompanyAdapter.fromJson(reader)
                2 -> {
                    crmAccount = nullableCrmAccountAdapter.fromJson(reader)
                    // 0xfffffffb is -1 with bit 2 cleared. This marks crmAccount as supplied even
                    // when its JSON value is null.
                    mask = mask and 0xfffffffb.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"uuid":"a","crm_account":null} leaves mask at 0xfffffffb, so the plain
        // constructor runs, while {"uuid":"a"} keeps mask at -1 and takes the else branch.
        if (mask == 0xfffffffb.toInt()) {
            return Account(
                uuid = uuid,
                company = company,
                crmAccount = crmAccount
            )
        } else {
            val localConstructor: Constructor<Account> = this.constructorRef ?:
                    Account::class.java.getDeclaredConstructor(String::class.java, Company::class.java,
                    CrmAccount::class.java, Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java).also { this.constructorRef = it }
            // The set bit 2 makes the constructor use crmAccount's default of null; the trailing
            // null fills the DefaultConstructorMarker parameter.
            return localConstructor.newInstance(
                uuid,
                company,
                crmAccount,
                mask,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, `value`: Account?) {
        // A null Account throws here instead of being written as JSON null.
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        nullableStringAdapter.toJson(writer, `value`.uuid)
        writer.name("company")
        nullableCompanyAdapter.toJson(writer, `value`.company)
        writer.name("crm_account")
        nullableCrmAccountAdapter.toJson(writer, `value`.crmAccount)
        writer.endObject()
    }
}
