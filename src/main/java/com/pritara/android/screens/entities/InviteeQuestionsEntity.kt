/*
 * Describes one invitee question by its order, role, and enabled and required flags; the class can
 * be serialized by both kotlinx and Java.
 */
package com.pritara.android.screens.entities

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class InviteeQuestionsEntity(
    val order: Int,
    val role: String,
    val isEnabled: Boolean,
    val isRequired: Boolean
) : java.io.Serializable
