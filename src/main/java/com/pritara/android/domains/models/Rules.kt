/*
 * Filter criteria model in which every criterion is an optional list of strings, mapped to a JSON
 * key that often differs from the property name. Because every field defaults to null, a missing
 * key leaves its criterion null. Values stay strings even for the numeric-looking duration and
 * amount bounds, so callers must convert them themselves.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The generated Moshi adapter applies the Json names below and uses the null defaults for absent
 * keys.
 */
@JsonClass(generateAdapter = true)
data class Rules(

    @Json(name = "is_call")
    val call: List<String>? = null,

    @Json(name = "team_uuid")
    val teams: List<String>? = null,

    @Json(name = "user_email")
    val users: List<String>? = null,

    @Json(name = "accounts")
    val companies: List<String>? = null,

    @Json(name = "is_internal")
    val externalOnly: List<String>? = null,

    @Json(name = "is_call_answered")
    val callAns: List<String>? = null,

    @Json(name = "custom_category")
    val categories: List<String>? = null,

    @Json(name = "organizer_email")
    val organizers: List<String>? = null,

    @Json(name = "meeting_type_uuid")
    val purposes: List<String>? = null,

    @Json(name = "meeting_outcome_uuid")
    val outcomes: List<String>? = null,

    @Json(name = "call_direction")
    val callDirections: List<String>? = null,

    @Json(name = "shared_meetings_only")
    val sharedOnly: List<String>? = null,

    @Json(name = "crm_opportunity_stage_now")
    val stageNow: List<String>? = null,

    @Json(name = "recording_duration__gte")
    val durationMin: List<String>? = null,

    @Json(name = "recording_duration__lte")
    val durationMax: List<String>? = null,

    @Json(name = "recording_duration__isnull")
    val recordedOnly: List<String>? = null,

    @Json(name = "crm_opportunity_stage_during")
    val stageDuring: List<String>? = null,

    @Json(name = "crm_opportunity_amount_now__gte")
    val amountMin: List<String>? = null,

    @Json(name = "crm_opportunity_amount_now__lte")
    val amountMax: List<String>? = null

)
