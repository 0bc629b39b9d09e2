/*
 * Bundles a start, duration, meeting UUID and milliseconds flag together.
 */
package com.pritara.android.domains.models

data class SnippetSummaryParams(
    val start: Long,
    val duration: Double,
    val meetingUuid: String,
    val milliseconds: Boolean
)
