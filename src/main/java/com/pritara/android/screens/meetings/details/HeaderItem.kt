/*
 * Details-list row that heads a transcript section with its speaker and start time.
 */
package com.pritara.android.screens.meetings.details

data class HeaderItem(
    val day: String,
    val date: String,
    val position: Int,
    val start: Double?
) : DetailsState()
