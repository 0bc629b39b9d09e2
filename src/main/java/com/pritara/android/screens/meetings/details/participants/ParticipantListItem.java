/*
 * Abstract supertype for entries shown in the participant list.
 */
package com.pritara.android.screens.meetings.details.participants;

public abstract class ParticipantListItem {
}
