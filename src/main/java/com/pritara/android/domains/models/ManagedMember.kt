/*
 * Holds one member record as exchanged in JSON, with snake_case keys mapped to properties; every
 * property is nullable, so an absent key becomes null.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Tells Moshi to use the adapter class named ManagedMemberJsonAdapter instead of reflection.
 */
@JsonClass(generateAdapter = true)
data class ManagedMember(
    val uuid:String?,
    val email:String?,
    val timezone:String?,
    @Json(name = "last_name")
    val lastName:String?,
    @Json(name = "is_active")
    val isActive:Boolean?,
    @Json(name = "first_name")
    val firstName:String?,
    @Json(name = "profile_pic")
    var profilePic:String?,
    @Json(name = "calendar_integration")
    val calEnabled:Boolean?
 ) : Serializable
