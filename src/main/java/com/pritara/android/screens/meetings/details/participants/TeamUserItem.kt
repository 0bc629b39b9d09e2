/*
 * Wraps a TeamUserEntity as a participant-list row with generated value equality.
 */
package com.pritara.android.screens.meetings.details.participants

import com.pritara.android.screens.entities.TeamUserEntity

data class TeamUserItem(
    val entity: TeamUserEntity
) : ParticipantListItem()
