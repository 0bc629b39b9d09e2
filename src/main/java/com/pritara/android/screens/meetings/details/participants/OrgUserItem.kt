/*
 * Participant list row for one OrgUserEntity, kept apart from attendee rows.
 */
package com.pritara.android.screens.meetings.details.participants

import com.pritara.android.screens.entities.OrgUserEntity

data class OrgUserItem(val entity: OrgUserEntity):ParticipantListItem()
