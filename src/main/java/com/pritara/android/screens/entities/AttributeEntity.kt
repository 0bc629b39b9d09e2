/*
 * Pairs a purpose and an outcome with a meeting UUID that may be null, marked for both
 * serialization mechanisms.
 */
package com.pritara.android.screens.entities

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class AttributeEntity(
    val meetingUuid: String?,
    val purpose: PurposeEntity,
    val outcome: OutcomeEntity
) : java.io.Serializable
