/*
 * Converts UserSetting to and from a JSON object. fromJson walks the object's keys, matches each
 * one against the options table, and passes the value to a shared nullable String or Boolean
 * adapter; it builds the object only after the reader has closed it. toJson writes all eight keys
 * back in a fixed order. The options table, the when branches and the written names must stay in
 * step, because each key's index in options decides which field it fills.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserSettingJsonAdapter(moshi: Moshi) : JsonAdapter<UserSetting>() {
  /**
   * Index order here is the contract with the when in fromJson, because selectName returns a key's
   * position; for example, "crm_integration" gives 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid",
      "crmProviderUuid", "crm_integration", "zoho_integration", "copper_integration",
      "hubspot_integration", "zendesksell_integration", "pipedrive_integration")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "uuid")

  /**
   * javaObjectType selects the boxed Boolean, so a JSON null reads back as a Kotlin null instead
   * of failing as a primitive would.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "crmIntegration")

  override fun fromJson(reader: JsonReader): UserSetting {
    var uuid: String? = null
    var crmProviderUuid: String? = null
    var crmIntegration: Boolean? = null
    var zohoIntegration: Boolean? = null
    var copperIntegration: Boolean? = null
    var hubspotIntegration: Boolean? = null
    var zendeskIntegration: Boolean? = null
    var pipedriveIntegration: Boolean? = null
    reader.beginObject()
    // Keys may arrive in any order, and a key seen twice overwrites its earlier value, so the last
    // one wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> uuid = nullableStringAdapter.fromJson(reader)
        1 -> crmProviderUuid = nullableStringAdapter.fromJson(reader)
        2 -> crmIntegration = nullableBooleanAdapter.fromJson(reader)
        3 -> zohoIntegration = nullableBooleanAdapter.fromJson(reader)
        4 -> copperIntegration = nullableBooleanAdapter.fromJson(reader)
        5 -> hubspotIntegration = nullableBooleanAdapter.fromJson(reader)
        6 -> zendeskIntegration = nullableBooleanAdapter.fromJson(reader)
        7 -> pipedriveIntegration = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Keys that were absent stay null here, since no local is given a default.
    return UserSetting(
        uuid = uuid,
        crmProviderUuid = crmProviderUuid,
        crmIntegration = crmIntegration,
        zohoIntegration = zohoIntegration,
        copperIntegration = copperIntegration,
        hubspotIntegration = hubspotIntegration,
        zendeskIntegration = zendeskIntegration,
        pipedriveIntegration = pipedriveIntegration
    )
  }

  override fun toJson(writer: JsonWriter, value_: UserSetting?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null properties still pass through their adapters, so the writer's serializeNulls setting
    // decides whether they appear as null or are dropped.
    writer.beginObject()
    writer.name("uuid")
    nullableStringAdapter.toJson(writer, value_.uuid)
    writer.name("crmProviderUuid")
    nullableStringAdapter.toJson(writer, value_.crmProviderUuid)
    writer.name("crm_integration")
    nullableBooleanAdapter.toJson(writer, value_.crmIntegration)
    writer.name("zoho_integration")
    nullableBooleanAdapter.toJson(writer, value_.zohoIntegration)
    writer.name("copper_integration")
    nullableBooleanAdapter.toJson(writer, value_.copperIntegration)
    writer.name("hubspot_integration")
    nullableBooleanAdapter.toJson(writer, value_.hubspotIntegration)
    writer.name("zendesksell_integration")
    nullableBooleanAdapter.toJson(writer, value_.zendeskIntegration)
    writer.name("pipedrive_integration")
    nullableBooleanAdapter.toJson(writer, value_.pipedriveIntegration)
    writer.endObject()
  }

  /**
   * Capacity 33 is the label's exact length: 21 characters for the prefix with its opening
   * parenthesis, 11 for UserSetting and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("UserSetting").append(')')
  }
}
