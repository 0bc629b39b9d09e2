/*
 * Holds a start and end string, the days they apply to, and an optional group member.
 */
package com.pritara.android.screens.entities

import androidx.annotation.Keep
import java.io.Serializable as JavaSerializable
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class OpeningHoursEntity(
    val end: String,
    val start: String,
    val days: List<String>,
    val groupMember: GrpMemberEntity?,
) : JavaSerializable
