/*
 * Holds one scheduling page as read from JSON, with its owner, booking settings, members, invitee
 * questions and locked sections as nested models. Moshi fills it through a generated adapter; each
 * property is nullable, so a key that is absent or null in the JSON gives null rather than a parse
 * failure.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Scheduler(
    val uuid: String?,
    val name: String?,
    val slug: String?,
    val user: Person?,
    val created: String?,
    val location: String?,
    val modified: String?,
    val booking: Booking?,
    val description: String?,
    @Json(name = "views") val views: Int?,
    @Json(name = "page_type") val pageType: Int?,
    @Json(name = "is_default") val isDefault: Boolean?,
    @Json(name = "is_enabled") val isEnabled: Boolean?,
    @Json(name = "event_title") val eventTitle: String?,
    @Json(name = "public_link") val publicLink: String?,
    @Json(name = "public_slug") val publicSlug: String?,
    @Json(name = "events_booked") val eventsBooked: Int?,
    @Json(name = "location_type") val locationType: Int?,
    @Json(name = "redirect_url") val redirectUrl: String?,
    @Json(name = "internal_name") val internalName: String?,
    @Json(name = "is_managed_page") val managedPage: Boolean?,
    @Json(name = "round_robin_type") val roundRobinType: Int?,
    @Json(name = "meeting_type") var meetingType: TypeOutCome?,
    @Json(name = "default_duration") val defaultDuration: Int?,
    @Json(name = "page_description") val pageDescription: String?,
    @Json(name = "add_info_to_redirect_url") val addInfo: Boolean?,
    @Json(name = "availability_type") val availabilityType: String?,
    @Json(name = "page_members") val pageMembers: List<GroupMember>?,
    @Json(name = "sections_locked") val locked: Map<String, Boolean>?,
    @Json(name = "is_master_managed_page") val masterManaged: Boolean?,
    @Json(name = "allow_multiple_duration") val multiDuration: Boolean?,
    @Json(name = "is_crm_ownership_checked") val crmOwnershipChecked: Boolean?,
    @Json(name = "invitee_questions") val inviteeQuestions: List<InviteeQuestions>?,
    @Json(name = "round_robin_reschedule_preference") val roundRobinPreference: Int?
) : Serializable
