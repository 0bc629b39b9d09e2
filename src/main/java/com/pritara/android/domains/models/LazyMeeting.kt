/*
 * Holds a meeting's identifier, integration flag and type, plus four optional parts that default
 * to null; Moshi generates its JSON adapter and the class can be Java-serialized.
 */
package com.pritara.android.domains.models

import com.pritara.android.screens.entities.AttributeEntity
import com.pritara.android.screens.entities.CompanyEntity
import com.pritara.android.screens.entities.MeetingStates
import com.pritara.android.screens.entities.RecordingThumbnail
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class LazyMeeting(
    val meetingUuid: String?,
    val integration: Boolean,
    val integrationType: String,
    val company: CompanyEntity? = null,
    val attributes: AttributeEntity? = null,
    val recordingThumbnail: RecordingThumbnail? = null,
    val meetingStates: MeetingStates? = null
): Serializable
