/*
 * Lists per-feature plans, each optional and defaulting to null. The three scheduler properties
 * are bound through @Json to snake_case keys, so their JSON names differ from the Kotlin names.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)
data class FeaturePlansV2(
    val copilot: PlanWithAddOn? = null,
    val snippets: PlanWithAddOn? = null,
    val comments: PlanWithAddOn? = null,
    val playlists: PlanWithAddOn? = null,
    val recording: PlanWithAddOn? = null,
    val scorecards: PlanWithAddOn? = null,
    val transcription: PlanWithAddOn? = null,
    @Json(name = "scheduler_group") val schedulerGroup: PlanWithAddOn? = null,
    @Json(name = "scheduler_one_on_one") val schedulerOne: PlanWithAddOn? = null,
    @Json(name = "scheduler_round_robin") val schedulerRobin: PlanWithAddOn? = null
): Serializable
