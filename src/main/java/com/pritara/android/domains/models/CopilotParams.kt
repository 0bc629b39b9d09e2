/*
 * Holds a context type, 0 unless given, and an optional meeting uuid.
 */
package com.pritara.android.domains.models

data class CopilotParams(
    val contextType: Int = 0,
    val meetingUuid: String?,
)
