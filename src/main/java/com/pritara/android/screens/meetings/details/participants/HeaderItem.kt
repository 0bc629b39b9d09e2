/*
 * Participant list row that holds a single org string.
 */
package com.pritara.android.screens.meetings.details.participants

data class HeaderItem(val org: String):ParticipantListItem()
