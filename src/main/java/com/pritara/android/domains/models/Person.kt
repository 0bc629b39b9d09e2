/*
 * Holds one person's profile and status as exchanged in JSON. Every property is nullable, and the
 * Json annotations map the snake_case keys onto these properties.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Only the last two properties have defaults, so they are the only ones the adapter must track as
 * present or absent when decoding.
 */
@JsonClass(generateAdapter = true)
data class Person(
    val uuid: String?,
    var email: String?,
    val comment: String?,
    val position: String?,
    @Json(name = "last_name")
    var lastName: String?,
    @Json(name = "is_active")
    val isActive: Boolean?,
    @Json(name = "first_name")
    var firstName: String?,
    @Json(name = "person_name")
    val personName: String?,
    @Json(name = "common_name")
    val commonName: String?,
    @Json(name = "profile_pic")
    var profilePic: String?,
    @Json(name = "job_function")
    val jobFunction: String?,
    @Json(name = "response_status")
    val responseStatus: String?,
    @Json(name = "shared_via_playlist")
    val sharedViaPlaylist: Boolean? = null,
    @Json(name = "shared_via_same_domain")
    val sharedViaSameDomain: Boolean? = null,
) : Serializable
