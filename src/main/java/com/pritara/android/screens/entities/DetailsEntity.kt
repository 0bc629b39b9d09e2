/*
 * Holds a details screen's meeting or snippet state in a form that both kotlinx.serialization and
 * Java serialization can carry.
 */
package com.pritara.android.screens.entities

import androidx.annotation.Keep
import com.pritara.android.screens.enums.MeetingType
import com.pritara.android.screens.enums.PlayFlow
import com.pritara.android.screens.enums.TabType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property except playFlow has a default, so encoded data can omit it; accessRequire and
 * tabType are var, so changing them after construction also changes equals and hashCode.
 */
@Serializable
@Keep
data class DetailsEntity(
    val size: Int = 0,
    val playFlow: PlayFlow,
    @SerialName(value = "public") val `public`: Boolean = false,
    val blocked: Boolean = false,
    val notFound: Boolean = false,
    val commentId: String? = null,
    val deepLinkUrl: String? = null,
    val meetingUuid: String? = null,
    val snippetUuid: String? = null,
    var accessRequire: Boolean = false,
    var tabType: TabType = TabType.ANALYSIS,
    val meetingEntity: MeetingEntity? = null,
    val snippetEntity: SnippetEntity? = null,
    val meetingType: MeetingType = MeetingType.MEETING
) : java.io.Serializable
