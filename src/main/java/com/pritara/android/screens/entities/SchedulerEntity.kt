/*
 * Holds one scheduler page record in a form that kotlinx.serialization can encode and decode, and
 * that Java serialization can also write. Most fields are fixed once built, but isEnabled,
 * purpose, booking and shared are var and can be changed in place after decoding.
 */
package com.pritara.android.screens.entities

import androidx.annotation.Keep
import java.io.Serializable

@kotlinx.serialization.Serializable
@Keep
data class SchedulerEntity(
    val views: Int,
    val booked: Int,
    val uuid: String,
    val name: String,
    val slug: String,
    val pageType: Int,
    val team: Boolean,
    val email: String,
    val creator: Boolean,
    val managed: Boolean,
    val addInfo: Boolean,
    val userName: String,
    val modified: String,
    val locationType: Int,
    val isDefault: Boolean,
    var isEnabled: Boolean,
    val publicLink: String,
    val publicSlug: String,
    val description: String,
    val redirectUrl: String,
    val internalName: String,
    val managedPage: Boolean,
    val userProfile: String?,
    val managedState: String,
    val roundRobinType: Int?,
    val defaultDuration: Int,
    val multiDuration: Boolean,
    val masterManaged: Boolean,
    var purpose: PurposeEntity,
    var booking: BookingEntity,
    val pageDescription: String,
    var shared: Boolean = false,
    val availabilityType: String,
    val roundRobinPreference: Int?,
    val crmOwnershipChecked: Boolean,
    val locked: Map<String, Boolean>?,
    val inviteeQuestions: List<InviteeQuestionsEntity>,
    val groupMembers: List<GrpMemberEntity> = emptyList(),
    val managedMembers: List<ManagedMemberEntity> = emptyList(),
) : Serializable
