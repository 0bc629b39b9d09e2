/*
 * Participant list row for one PersonEntity; only these are counted as attendees.
 */
package com.pritara.android.screens.meetings.details.participants

import com.pritara.android.screens.entities.PersonEntity

data class AttendeeItem(val entity: PersonEntity):ParticipantListItem()
